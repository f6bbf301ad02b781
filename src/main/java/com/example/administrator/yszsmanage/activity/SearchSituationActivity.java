/*
 * Searches shop inspection records for one inspection task and lists the matches, in one of two
 * modes picked by the intent's type extra: "0" shows spot-check records with contacts, and any
 * other value shows patrol records with a checked or unchecked status. initView reads the extras
 * and loads once with an empty shop name, and each non-empty edit of the title bar's search box
 * sends a new query through initDate. Its success callbacks pass the body to setData, which parses
 * it, refills the list for the current mode and notifies the adapter built in setListener. The
 * requestSeq counter lets only the newest request update the screen.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.SituationPatrolBean;
import com.example.administrator.yszsmanage.bean.SpotCheckRecordBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchSituationActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.lv_situation)
    ListView lvSituation;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    private SPUtils spUtils;
    private CommonAdapter commonAdapter;
    /**
     * Holds spot-check rows when type is "0". setData clears and refills it in place, and the
     * adapter reads rows from it by position.
     */
    private List<SpotCheckRecordBean.DataBean> list = new ArrayList<>();
    /**
     * Holds patrol rows for any other type and is kept up to date the same way as list.
     */
    private List<SituationPatrolBean.DataBean> lists = new ArrayList<>();
    /**
     * Read once in initView. setListener and setData both branch on it, so it must be set before
     * either runs.
     */
    private String type;
    private String id;
    private EditText centerSearchEditText;
    /**
     * Counts the requests started by initDate. A success callback acts only if its own number
     * still equals this value.
     */
    private int requestSeq;

    @Override
    protected void setTitleBar() {
        centerSearchEditText = titlebar.getCenterSearchEditText();
        centerSearchEditText.setHint("请输入搜索内容");
        centerSearchEditText.setTextSize(13);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action 1 closes the screen, and other actions are ignored.
                if (action == 1) {
                    SearchSituationActivity.this.finish();
                }
            }
        });
        centerSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text starts a search, so clearing the box leaves the previous
                // results on screen. Each keystroke starts its own request, which is why initDate
                // numbers them.
                if (!"".equals(s.toString())) {
                    initDate(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        // Any type other than "0", including a missing extra (null), picks the patrol heading.
        if ("0".equals(type)) {
            text.setText("联系人");
        } else {
            text.setText("完成情况");
        }
        // The first load sends an empty shop name, which the text watcher never does.
        initDate("");
    }

    private void initDate(String shopName) {
        // Example: typing two letters quickly starts requests 1 and 2. If response 1 arrives after
        // request 2 began, seq is 1 while requestSeq is 2, so it is dropped.
        final int seq = ++requestSeq;
        showWaitingDialog(getString(R.string.tv_please_wait));
        if ("0".equals(type)) {
            OkGo.<String>get("https://service.example/api/inspect/inspect-detail/findInspectDetailByDoneId")
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("access_token", spUtils.getString("TOKEN"))
                    .params("doneId", id)
                    .params("shopName", shopName)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            KLog.e("店铺抽查情况：" + response.body());
                            // The stale check comes before hideWaitingDialog, so the dialog opened
                            // by the newer request stays up until that request answers.
                            if (seq != requestSeq) return;
                            hideWaitingDialog();
                            setData(response.body());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Error callbacks do not compare seq, so any failed request hides the
                            // dialog and shows the network error toast.
                            KLog.e("onError：" + response.body());
                            hideWaitingDialog();
                            ToastUtils.show(SearchSituationActivity.this, getString(R.string.err_http), false);
                        }
                    });
        } else {
            // Patrol mode calls a different endpoint with the same parameters, including the task
            // id sent as doneId.
            OkGo.<String>get("https://service.example/api/inspect/inspect-detail/findInspectDetailBySendId")
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("access_token", spUtils.getString("TOKEN"))
                    .params("doneId", id)
                    .params("shopName", shopName)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            KLog.e("店铺巡查情况：" + response.body());
                            if (seq != requestSeq) return;
                            hideWaitingDialog();
                            setData(response.body());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            KLog.e("onError：" + response.body());
                            hideWaitingDialog();
                            ToastUtils.show(SearchSituationActivity.this, getString(R.string.err_http), false);

                        }
                    });
        }
    }


    private void setData(String data) {
        try {
            // A body that is not valid JSON throws here and is handled by the catch below.
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");
            // A missing or non-integer code throws and lands in the catch below. The catch prints
            // the trace and shows an error message.
            int code = (int) jsonObject.get("code");
            // Codes other than 200, 400, 401, 500 and 601 match no case, which leaves the shown
            // rows unchanged.
            switch (code) {
                case 200:
                    // Both lists are cleared even though each mode uses only one, so every
                    // successful reply fully replaces the shown rows.
                    list.clear();
                    lists.clear();
                    Gson gson = new Gson();
                    if ("0".equals(type)) {
                        SpotCheckRecordBean bean = gson.fromJson(data, SpotCheckRecordBean.class);
                        // If the reply has no data field, addAll throws. The catch then runs with
                        // the list already cleared.
                        list.addAll(bean.getData());
                        // llLayout is shown only when the reply holds no rows and is hidden
                        // otherwise.
                        if (list.size() == 0) {
                            llLayout.setVisibility(View.VISIBLE);
                        } else {
                            llLayout.setVisibility(View.GONE);
                        }
                    } else {
                        SituationPatrolBean bean = gson.fromJson(data, SituationPatrolBean.class);
                        lists.addAll(bean.getData());
                        if (lists.size() == 0) {
                            llLayout.setVisibility(View.VISIBLE);
                        } else {
                            llLayout.setVisibility(View.GONE);
                        }
                    }
                    // Needed after the in-place refill so the ListView redraws from the changed
                    // list.
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(SearchSituationActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    // Code 601 shows the server's own msg text, while the other codes show fixed
                    // text.
                    ToastUtils.show(SearchSituationActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // Session expired: mark as logged out and send the user back to login
                    spUtils.put("LOGIN_TYPE", false);
                    // The dialog is given the stored phone. Its click callback starts
                    // LoginActivity and then calls ActivityCollector.finishAll.
                    DialogUtils.showDialog(SearchSituationActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(SearchSituationActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Refreshing here keeps the ListView in step when the lists were cleared before the
            // failure.
            commonAdapter.notifyDataSetChanged();
            ToastUtils.show(SearchSituationActivity.this, getString(R.string.tv_err), false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serch_situation;
    }

    @Override
    protected void setListener() {
        super.setListener();
        if ("0".equals(type)) {
            // setListener must run after initView has set type. With type still null it would
            // build the patrol adapter while a spot-check request is sent. setData also needs this
            // adapter to exist before any response is handled.
            commonAdapter = new CommonAdapter(SearchSituationActivity.this, list, R.layout.situation_item_layout) {
                @Override
                public void convert(ViewHolder holder, Object item, int position) {
                    // Rows are read from list by position rather than from item. The status column
                    // shows the contact in a neutral color.
                    holder.setText(R.id.shop_name, StringUtils.nullString(list.get(position).getNameCn()));
                    holder.setText(R.id.time, StringUtils.nullString(list.get(position).getCreateTime()));
                    holder.setText(R.id.statue, StringUtils.nullString(list.get(position).getContact()));
                    holder.setTextColorRes(R.id.statue, R.color.lightblack);
                }
            };
        } else {
            commonAdapter = new CommonAdapter(SearchSituationActivity.this, lists, R.layout.situation_item_layout) {
                @Override
                public void convert(ViewHolder holder, Object item, int position) {
                    holder.setText(R.id.shop_name, StringUtils.nullString(lists.get(position).getNameCn()));
                    holder.setText(R.id.time, StringUtils.nullString(lists.get(position).getCreateDate()));
                    // Only a status exactly equal to the checked label turns green. Any other
                    // value shows the unchecked label in red.
                    if ("已检查".equals(StringUtils.nullString(lists.get(position).getStatus()))) {
                        holder.setText(R.id.statue, "已检查");
                        holder.setTextColorRes(R.id.statue, R.color.navygreen);

                    } else {
                        holder.setText(R.id.statue, "未检查");
                        holder.setTextColorRes(R.id.statue, R.color.navyred);
                    }
                }
            };
        }
        lvSituation.setAdapter(commonAdapter);
    }
}
