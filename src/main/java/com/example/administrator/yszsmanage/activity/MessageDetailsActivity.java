/*
 * Shows one message's details and lets the user answer a pending message with one of its action
 * buttons. initView reads the message id, status, type and action list from the launching intent,
 * setListener turns those into buttons, and initData fetches the message text and status so that
 * setData can fill the views. Tapping a button either sends the action at once through doAction or
 * first asks for a reason in a dialog, and a 200 reply from doAction closes the screen. Both
 * replies share the same code handling, where 401 marks the user logged out and offers a way back
 * to the login screen.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.base.BaseDialog;
import com.example.administrator.yszsmanage.bean.NewsBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailsActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg_type)
    TextView tvMsgType;
    @BindView(R.id.tv_create_date)
    TextView tvCreateDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_state)
    RelativeLayout rl_state;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.see)
    TextView see;
    @BindView(R.id.recyc)
    RecyclerView recyc;

    @BindView(R.id.tv_reasons_refusal)
    TextView tv_reasons_refusal;

    @BindView(R.id.id_tv_news)
    TextView id_tv_news;

    @BindView(R.id.ll_tv_reasons_refusal)
    LinearLayout ll_tv_reasons_refusal;

    private SPUtils spUtils;
    /**
     * Actions parsed from the intent's action extra; setListener copies them into action only for
     * a waiting message whose type is not GOTO.
     */
    List<NewsBean.DataBeanX.DataBean.ActionBean> list = new ArrayList<>();

    /**
     * messageReciveId comes from the intent and identifies the message in both the fetch and the
     * action request; actionUrl is stored from the server reply.
     */
    private String messageReciveId, actionUrl, msg;
    /**
     * Taken from the intent, not from the server, and read by setListener to choose which buttons
     * to show.
     */
    private String actionStatus;
    private String actionType;

    @Override
    protected void initView() {
        // setListener and initData read the fields set here, so this must run before them.
        Intent intent = getIntent();
        messageReciveId = intent.getStringExtra("messageReciveId");
        actionStatus = intent.getStringExtra("actionStatus");
        actionType = intent.getStringExtra("actionType");
        // Any non-null status, even DONE, gets the second heading text; only a missing extra gets
        // the first.
        if (actionStatus == null) {
            id_tv_news.setText("消息详情");
        } else {
            id_tv_news.setText("代办消息");
        }
        String action = intent.getStringExtra("action");
        // Without an action extra the list stays empty, so a waiting message shows no buttons.
        if (action != null) {
            try {
                JSONArray jsonArray = new JSONArray(action);
                // optString returns an empty string for a missing key, so an entry lacking a field
                // still becomes a bean with that field set to "".
                for (int i = 0; i < jsonArray.length(); i++) {
                    NewsBean.DataBeanX.DataBean.ActionBean actionBean = new NewsBean.DataBeanX.DataBean.ActionBean();
                    String actionCode = jsonArray.getJSONObject(i).optString("actionCode");
                    String actionEditor = jsonArray.getJSONObject(i).optString("actionEditor");
                    String actionId = jsonArray.getJSONObject(i).optString("actionId");
                    String actionText = jsonArray.getJSONObject(i).optString("actionText");
                    String messageId = jsonArray.getJSONObject(i).optString("messageId");

                    actionBean.setActionCode(actionCode);
                    actionBean.setActionEditor(actionEditor);
                    actionBean.setActionId(actionId);
                    actionBean.setActionText(actionText);
                    actionBean.setMessageId(messageId);

                    list.add(actionBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        msg = intent.getStringExtra("msg");

        //获取sp
        spUtils = getSPUtils();

    }

    @Override
    protected void setTitleBar() {
        titlebar.setListener((view, action, tag) -> {
            // Only action code 1 from the title bar closes the screen; other title bar events are
            // ignored.
            if (action == 1) {
                finish();
            }
        });
    }

    /**
     * Items the adapter displays; onItemClick indexes this list by position, so it must stay
     * aligned with what the adapter shows.
     */
    List<NewsBean.DataBeanX.DataBean.ActionBean> action = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Override
    protected void setListener() {
        // Any status other than WAITING, including a null one, shows a single one-column item
        // marked as handled; that item has no action code and no editor.
        if (!"WAITING".equals(actionStatus)) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            recyc.setLayoutManager(layoutManager);
            NewsBean.DataBeanX.DataBean.ActionBean actionBean = new NewsBean.DataBeanX.DataBean.ActionBean();
            actionBean.setActionText("已处理");
            action.add(actionBean);
        } else {
            // For a waiting message, a GOTO type or an empty action list adds nothing, so no
            // button appears; otherwise the grid gets one column per action so all of them share
            // one row, e.g. three actions give three columns.
            if (!"GOTO".equals(actionType)) {
                int size = list.size();
                if (size != 0) {
                    GridLayoutManager layoutManager = new GridLayoutManager(this, size);
                    recyc.setLayoutManager(layoutManager);
                    action.addAll(list);
                }
            }
        }

        //设置适配器

        CommonAdapter<NewsBean.DataBeanX.DataBean.ActionBean> adapter = new CommonAdapter<NewsBean.DataBeanX.DataBean.ActionBean>(this, action, R.layout.item_news_tv) {
            @Override
            public void convert(ViewHolder holder, NewsBean.DataBeanX.DataBean.ActionBean actionBean) {
                // Positive answers get white text on the gradient background; every other text,
                // including the handled marker, gets the grey style.
                if ("是".equals(actionBean.getActionText()) || "同意".equals(actionBean.getActionText()) || "确定".equals(actionBean.getActionText())) {
                    holder.setTextColorRes(R.id.tv_user_name, R.color.white);
                    holder.setBackgroundRes(R.id.tv_user_name, R.drawable.bt_gradient);
                } else {
                    holder.setTextColorRes(R.id.tv_user_name, R.color.word_shallow);
                    holder.setBackgroundRes(R.id.tv_user_name, R.drawable.bt_hui);
                }
                holder.setText(R.id.tv_user_name, actionBean.getActionText());
            }
        };
        recyc.setAdapter(adapter);
        //设置监听
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                // Actions whose editor is CONTENT_DIALOG need typed text, so they go through the
                // dialog; any other action is sent at once with an empty params value.
                if ("CONTENT_DIALOG".equals(action.get(position).getActionEditor())) {
                    showDialog(messageReciveId, action.get(position).getActionCode());
                } else {
                    doAction(messageReciveId, action.get(position).getActionCode(), "");
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Fetches the message with the token as the access_token query parameter, and NO_CACHE makes
     * every visit ask the server again; a network or HTTP failure only shows a toast and leaves
     * the views empty.
     */
    @Override
    protected void initData() {
        //获取数据
        OkGo.<String>get("https://api.example/api/message/message-recive/getMessage")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("messageReciveId", messageReciveId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        KLog.e("消息详情：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(MessageDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setData(String data) {
        try {
            // A body that is not JSON, or a code that is not an integer, throws here and is caught
            // below, leaving the screen as it was.
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");

            int code = (int) jsonObject.get("code");
            // Codes other than those listed are ignored with no message.
            switch (code) {
                case 200://正确
                    JSONObject dataObject = jsonObject.getJSONObject("data");

                    String title = dataObject.optString("title");
                    String msgType = dataObject.optString("messageType");
                    String createDate = dataObject.optString("createDate");
                    String content = dataObject.optString("content");
                    // These locals shadow the fields of the same names, so the server's status and
                    // type change only the views here and not the buttons built in setListener.
                    String actionStatus = dataObject.optString("actionStatus");
                    String actionResult = dataObject.optString("actionResult");
                    String reasonsRefusal = dataObject.optString("reasonsRefusal");
                    String actionType = dataObject.optString("actionType");
                    actionUrl = dataObject.optString("actionUrl");


                    //设置数据
                    tvTitle.setText(StringUtils.nullString(title));
                    tvMsgType.setText(StringUtils.nullString(msgType));
                    tvCreateDate.setText(StringUtils.nullString(createDate));
                    tvContent.setText(StringUtils.nullString(content));

                    // WAITING shows the pending section; NONE sets the status label but keeps it
                    // hidden; DONE sets and shows it; any other value hides both.
                    if ("WAITING".equals(actionStatus)) {
                        rl_state.setVisibility(View.VISIBLE);
                        tv_state.setVisibility(View.GONE);
                    } else if ("NONE".equals(actionStatus)) {
                        setActionStatus(actionResult);
                        tv_state.setVisibility(View.GONE);
                        rl_state.setVisibility(View.GONE);
                    } else if ("DONE".equals(actionStatus)) {
                        setActionStatus(actionResult);
                        tv_state.setVisibility(View.VISIBLE);
                        rl_state.setVisibility(View.GONE);
                    } else {
                        tv_state.setVisibility(View.GONE);
                        rl_state.setVisibility(View.GONE);
                    }

                    // The refusal reason is filled on every 200 reply, but its row only becomes
                    // visible when setActionStatus sees N.
                    tv_reasons_refusal.setText(StringUtils.nullString(reasonsRefusal));

                    break;
                case 601:
                    ToastUtils.show(MessageDetailsActivity.this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(MessageDetailsActivity.this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(MessageDetailsActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // 401 stores false under LOGIN_TYPE and shows a dialog with the saved phone;
                    // the dialog's click opens the login screen and calls
                    // ActivityCollector.finishAll.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(MessageDetailsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(MessageDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setActionStatus(String actionResult) {
        // Y, N and P each get their own label, and any other value, including an empty one, gets
        // the unknown label; Y uses the green style and the rest the red one, and only N reveals
        // the refusal reason row, which nothing here hides again.
        if ("Y".equals(actionResult)) {
            tv_state.setBackgroundResource(R.drawable.bt_news_yes);
            tv_state.setText("已同意");
            tv_state.setTextColor(getResources().getColor(R.color.c19AC59));
        } else if ("N".equals(actionResult)) {
            tv_state.setBackgroundResource(R.drawable.bt_news_no);
            tv_state.setText("已驳回");
            tv_state.setTextColor(getResources().getColor(R.color.cE43A3A));
            ll_tv_reasons_refusal.setVisibility(View.VISIBLE);
        } else if ("P".equals(actionResult)) {
            tv_state.setBackgroundResource(R.drawable.bt_news_no);
            tv_state.setTextColor(getResources().getColor(R.color.cE43A3A));
            tv_state.setText("已放弃");
        } else {
            tv_state.setBackgroundResource(R.drawable.bt_news_no);
            tv_state.setText("未知状态");
            tv_state.setTextColor(getResources().getColor(R.color.cE43A3A));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_details;
    }


    /**
     * @param messageId  消息ID
     * @param actionCode 动作码
     */
    private void showDialog(String messageId, String actionCode) {
        BaseDialog baseDialog = new BaseDialog(this, R.style.BaseDialog, R.layout.dialog_reject_layout);
        Button bt_one = baseDialog.findViewById(R.id.bt_one);
        Button bt_two = baseDialog.findViewById(R.id.bt_two);

        EditText ed_correction = baseDialog.findViewById(R.id.ed_correction);
        TextView current_word_count = baseDialog.findViewById(R.id.current_word_count);

        ed_correction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the full current length, e.g. typing 12 characters shows 12; spaces count
                // here although the sent text is trimmed.
                int length = ed_correction.getText().toString().length();
                current_word_count.setText("" + length);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // With both cancel paths turned off, the dialog closes only through bt_one or bt_two.
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.setCancelable(false);
        bt_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialog.dismiss();
            }
        });
        bt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String trim = ed_correction.getText().toString().trim();
                // Blank or all-space input keeps the dialog open with a prompt; otherwise the
                // trimmed text is sent and the dialog closes without waiting for the reply.
                if ("".equals(trim)) {
                    Toast.makeText(MessageDetailsActivity.this, "请输入驳回理由", Toast.LENGTH_SHORT).show();
                } else {
                    doAction(messageId, actionCode, trim);
                    baseDialog.dismiss();
                }
            }
        });
        baseDialog.show();
    }

    /**
     * Sends the chosen action for one message; unlike the fetch, the token goes in a Bearer
     * Authorization header, and params carries the typed reason or an empty string when none was
     * asked for.
     */
    private void doAction(String messageId, String actionCode, String trim) {
        OkGo.<String>get("https://api.example/api/message/message-action/doAction")
                .cacheMode(CacheMode.NO_CACHE)
                .params("messageReciveId", messageId)
                .params("actionCode", actionCode)
                .params("params", trim)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        KLog.e("处理消息：" + response.body());
                        setMesData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(MessageDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Same code handling as setData, except that a 200 reply closes the screen instead of filling
     * views.
     */
    private void setMesData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");

            switch (code) {
                case 200:
                    finish();
                    break;
                case 601:
                    ToastUtils.show(MessageDetailsActivity.this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(MessageDetailsActivity.this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(MessageDetailsActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(MessageDetailsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(MessageDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
