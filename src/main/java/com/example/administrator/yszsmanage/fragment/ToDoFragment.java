/*
 * Shows the signed-in user's pending messages as a paged list and sends the action chosen on a row
 * back to the server. getInitMessage posts orgId, pageNum and pageSize to the list endpoint.
 * setDate merges the reply into the shared data list that the ListView adapter reads, and the
 * isRefresh flag set before each request tells it whether to clear the list first or append a
 * page. Resume, pull-to-refresh and a successful action each reload from page 1, while load-more
 * asks for the next page. Action taps go through doAction, sometimes after showDialog collects a
 * reason, and setData reacts to the code in the server's reply.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.MessageDetailsActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseDialog;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.NewsBean;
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
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ToDoFragment extends BaseFragment {

    @BindView(R.id.lv_to_do)
    ListView lvToDo;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Shared-preferences helper; it supplies ORG_ID once in initView and the TOKEN used in the
     * Authorization header of every request.
     */
    private SPUtils instance;
    private String org_id;
    /**
     * ListView adapter over data; it is built in setListener and redrawn by setDate after each
     * successful page.
     */
    private CommonAdapter seeAdapter;

    /**
     * Rows currently shown. The same list instance is handed to seeAdapter, so it is cleared and
     * appended in place rather than replaced.
     */
    private List<NewsBean.DataBeanX.DataBean> data = new ArrayList<>();
    /**
     * 1 means the next successful list reply replaces the rows (page 1); 0 means it is appended
     * after the rows already held.
     */
    private int isRefresh = 0;//是否刷新标志
    /**
     * Page last requested, starting at 1; load-more raises it before asking, and a failed
     * load-more lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_to_do;
    }


    @Override
    protected void initView() {
        instance = SPUtils.getInstance();
        // Read once here, so every list request made during this fragment's lifetime uses this
        // organization id.
        org_id = instance.getString("ORG_ID");
        //设置下拉刷新
        initSwipeRefreshLayout();
    }

    @Override
    protected void setListener() {
        // Each row shows the date, title and content of one message plus a small grid of its
        // action buttons or a single result label, and that grid is rebuilt every time the row is
        // bound.
        seeAdapter = new CommonAdapter<NewsBean.DataBeanX.DataBean>(getActivity(), data, R.layout.answer_agency_list) {
            @Override
            public void convert(ViewHolder holder, NewsBean.DataBeanX.DataBean dataBean, int position) {
                // Starts as an empty list so the non-WAITING branch can add its single label; the
                // WAITING branch replaces it with the message's own actions.
                List<NewsBean.DataBeanX.DataBean.ActionBean> action=new ArrayList<>();
                holder.setText(R.id.answer_content, StringUtils.nullString(data.get(position).getCreateDate()));
                holder.setText(R.id.tv_date_of_communication, "来文日期：" + StringUtils.nullString(data.get(position).getCreateDate()));
                holder.setText(R.id.tv_title, "消息类型：" + StringUtils.nullString(data.get(position).getTitle()));
                holder.setText(R.id.tv_content, StringUtils.nullString(data.get(position).getContent()));
                RecyclerView recyc = holder.getView(R.id.recyc);
                String messageReciver_id = data.get(position).getMessageReciveId();
                String actionStatus = data.get(position).getActionStatus();
                String actionResult = data.get(position).getActionResult();
                // A message still WAITING offers its server-supplied actions; any other status
                // gets one read-only label for its recorded result.
                if ("WAITING".equals(actionStatus)){
                    action = data.get(position).getAction();
                    if (action!=null){
                        // The span count equals the number of actions so they sit in one row, e.g.
                        // three actions give three columns; an empty or null list falls back to 1
                        // because GridLayoutManager rejects a span count below 1.
                        if (action.size()==0){
                            recyc.setLayoutManager(new GridLayoutManager(getActivity(),1));//创建布局管理
                        }else
                        recyc.setLayoutManager(new GridLayoutManager(getActivity(),action.size()));//创建布局管理
                    }else
                        recyc.setLayoutManager(new GridLayoutManager(getActivity(),1));//创建布局

                }else {
                    NewsBean.DataBeanX.DataBean.ActionBean actionBean = new NewsBean.DataBeanX.DataBean.ActionBean();
                    // Maps the result code to a fixed label: Y, N and P each have their own text,
                    // and anything else, including null, gets the unknown label.
                    if ("Y".equals(actionResult)){
                        actionBean.setActionText("已同意");
                    }else if ("N".equals(actionResult)){
                        actionBean.setActionText("已驳回");
                    }else if ("P".equals(actionResult)){
                        actionBean.setActionText("已放弃");
                    }else{
                        actionBean.setActionText("未知");
                    }
                    recyc.setLayoutManager(new GridLayoutManager(getActivity(),1));//创建布局
                    action.add(actionBean);
                }

                // The anonymous click listener can only capture an effectively final variable, and
                // action is reassigned above, so the listener reads this copy instead.
                final List<NewsBean.DataBeanX.DataBean.ActionBean> finalAction = action;
                com.mcxtzhang.commonadapter.rv.CommonAdapter<NewsBean.DataBeanX.DataBean.ActionBean> adapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<NewsBean.DataBeanX.DataBean.ActionBean>(getActivity(), action, R.layout.item_news_tv) {
                    @Override
                    public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder viewHolder, NewsBean.DataBeanX.DataBean.ActionBean actionBean) {
                        // Pending actions are drawn in the accent color, finished result labels in
                        // the muted color.
                        if ("WAITING".equals(actionStatus))viewHolder.setTextColorRes(R.id.tv_user_name, R.color.colorAccent);
                        else viewHolder.setTextColorRes(R.id.tv_user_name, R.color.word_shallow);
                        viewHolder.setText(R.id.tv_user_name, actionBean.getActionText());
                    }
                };
                recyc.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                        // Actions whose editor is CONTENT_DIALOG need typed text and go through
                        // showDialog; all others are sent at once with an empty params value.
                        if ("CONTENT_DIALOG".equals(finalAction.get(position).getActionEditor())){
                            showDialog(messageReciver_id,finalAction.get(position).getActionCode());
                        }else {
                            doAction(messageReciver_id,finalAction.get(position).getActionCode(),"");
                        }
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                        return false;
                    }
                });
            }
        };
        lvToDo.setAdapter(seeAdapter);

        // Tapping the row itself, not one of its buttons, opens the detail screen with the receive
        // id, the status and the action list passed as a Gson JSON string.
        lvToDo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
                intent.putExtra("messageReciveId",data.get(i).getMessageReciveId());
                intent.putExtra("actionStatus",data.get(i).getActionStatus());
                intent.putExtra("action",new Gson().toJson(data.get(i).getAction()));
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a dialog that touching outside or pressing back cannot dismiss, so the user must
     * press one of its two buttons.
     */
    private void showDialog(String messageReciver_id,String actionCode){
        final BaseDialog baseDialog = new BaseDialog(getActivity(), R.style.BaseDialog, R.layout.dialog_reject_layout);
        final Button buttonOne = baseDialog.findViewById(R.id.bt_one);
        final Button buttonTwo = baseDialog.findViewById(R.id.bt_two);
        final EditText ed_correction = baseDialog.findViewById(R.id.ed_correction);
        final TextView current_word_count = baseDialog.findViewById(R.id.current_word_count);
        ed_correction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live character count of the whole field, untrimmed, e.g. two spaces
                // followed by "ab" counts 4.
                int editStart = ed_correction.getText().toString().length();
                current_word_count.setText(editStart + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        baseDialog.setCanceledOnTouchOutside(false);//点击dialog外部，dialog不消失
        baseDialog.setCancelable(false);//点击返回键不消失
        buttonOne.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //消失
                baseDialog.dismiss();
            }
        });

        buttonTwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Submitting needs non-blank text after trimming; blank input only shows a toast
                // and leaves the dialog open. The trimmed text is what gets sent.
                String trim = ed_correction.getText().toString().trim();
                if ("".equals(trim)){
                    Toast.makeText(getActivity(), "请输入驳回理由", Toast.LENGTH_SHORT).show();
                }else {
                    doAction(messageReciver_id,actionCode,trim);
                    //消失
                    baseDialog.dismiss();
                }

            }
        });
        //显示
        baseDialog.show();
    }

    /**
     * Sends the chosen action as query parameters on a GET with the stored bearer token; params
     * carries the dialog text or an empty string, and the reply goes to setData.
     */
    private void doAction(String messageReciver_id,String actionCode,String trim) {
        OkGo.<String>get("https://api.example/api/message/message-action/doAction")
                .params("messageReciveId", messageReciver_id)
                .params("actionCode", actionCode)
                .params("params", trim)
                .headers("Authorization","Bearer "+instance.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("处理消息："+response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        // The callback can arrive after the fragment is detached, when getString
                        // would throw, so the toast is skipped then.
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(),getString(R.string.err_http),false);
                    }
                });
    }

    /**
     * Parses the action reply. Because code is cast to Integer, a non-numeric code or a malformed
     * body ends in the catch block with nothing shown, and codes not listed below are ignored.
     */
    private void setData(String body) {
        try {
            JSONObject jsonObject=new JSONObject(body);
            String msg = jsonObject.optString("msg");
            Object code = jsonObject.get("code");
            switch ((Integer) code){
                case 200://请求成功
                    // On success the list reloads from page 1 and replaces its rows, so the
                    // handled message shows its new status.
                    isRefresh = 1;
                    pageNum = 1;
                    getInitMessage(pageNum);
                    break;
                case 500://网络问题
                    ToastUtils.show(getActivity(),getString(R.string.tv_err),false);
                    break;
                case 400://错误请求
                    Toast.makeText(getActivity(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401://未授权
                    // On 401 the stored LOGIN_TYPE flag is cleared and a dialog is shown; its
                    // click opens LoginActivity and finishes every activity tracked by
                    // ActivityCollector.
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String str) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                // For 601 the server's own msg text is shown.
                case 601:
                    ToastUtils.show(getActivity(),msg,false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads the first page and replaces the list, so the rows
        // match the server's current state.
        isRefresh = 1;
        pageNum = 1;
        getInitMessage(pageNum);
    }

    private void initSwipeRefreshLayout() {
        materialHeader.setColorSchemeColors(
                getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh header is told to close after 2000 ms whenever the reply lands; the
                // request runs alongside that delay.
                refreshLayout.finishRefresh(2*1000);
                isRefresh = 1;
                pageNum = 1;
                getInitMessage(pageNum);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more appends: isRefresh 0 keeps the existing rows, and pageNum moves
                // forward, e.g. from 1 to 2, before the request goes out.
                refreshLayout.finishLoadMore(2*1000);

                isRefresh = 0;
                pageNum++;
                getInitMessage(pageNum);
            }
        });
    }

    private void getInitMessage(int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("orgId",org_id);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        OkGo.<String>post("https://api.example/api/message/message-recive/findByUser")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer "+instance.getString("TOKEN"))
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("该用户下的代办："+response.body());
                        setDate(response.body());
                    }
                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        // A failed load-more rolls the page back, e.g. 2 to 1, so the next
                        // load-more asks for page 2 again; a failed refresh leaves pageNum at 1.
                        if (isRefresh == 0) {
                            ToDoFragment.this.pageNum--;
                        }
                    }
                });
    }

    /**
     * Parses a list page. As in setData, unlisted codes are ignored and parse or cast errors are
     * only printed.
     */
    private void setDate(String body) {
        try {
            JSONObject jsonObject=new JSONObject(body);
            String msg = jsonObject.optString("msg");
            Object code = jsonObject.get("code");
            switch ((Integer) code){
                case 200://请求成功
                    // Clearing only when isRefresh is 1 is what makes load-more add its rows after
                    // those already shown.
                    if (isRefresh==1){
                        data.clear();
                    }
                    NewsBean newsBean = new Gson().fromJson(body, NewsBean.class);
                    data.addAll(newsBean.getData().getData());
                    // The empty view replaces the list only when no rows are held after the merge,
                    // so an empty later page leaves earlier rows visible.
                    if (data.size()==0){
                        ll_null.setVisibility(View.VISIBLE);
                        lvToDo.setVisibility(View.GONE);
                    }else {
                        ll_null.setVisibility(View.GONE);
                        lvToDo.setVisibility(View.VISIBLE);
                    }

                    // data is the adapter's backing list, so this redraw is all it takes to show
                    // the merged rows.
                    seeAdapter.notifyDataSetChanged();

                    break;
                case 500://网络问题
                    ToastUtils.show(getActivity(),getString(R.string.tv_err),false);
                    break;
                case 400://错误请求
                    Toast.makeText(getActivity(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401://未授权
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String str) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(getActivity(),msg,false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
