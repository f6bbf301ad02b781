/*
 * Shows the signed-in user's messages as a paged list with pull-to-refresh and load-more.
 * Resuming, pulling down or receiving a MessageEvent resets to page 1 in replace mode, while
 * load-more asks for the next page in append mode. getInitMessage posts the page request with the
 * stored org id and token, and setDate reads the returned code to fill the shared data list or
 * react to errors. The adapter built in setListener reads that same list, so it must exist before
 * any response arrives. Tapping a row opens its detail screen.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.MessageDetailsActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.NewsBean;
import com.example.administrator.yszsmanage.eventbus.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewsFragment extends BaseFragment {


    @BindView(R.id.lv_to_do)
    ListView lvToDo;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommonAdapter seeAdapter;
    /**
     * Backing list shared by the adapter and setDate; it is changed in place and never reassigned,
     * so the adapter always sees the current rows.
     */
    private List<NewsBean.DataBeanX.DataBean> data = new ArrayList<>();
    private SPUtils instance;
    private String org_id;
    /**
     * 1 makes the next successful response replace the list, 0 makes it append; every refresh path
     * sets 1 and load-more sets 0.
     */
    private int isRefresh = 0;
    /**
     * Next page to request: reset to 1 on refresh, raised by one per load-more and lowered again
     * when that load-more fails, e.g. 3 becomes 4, a failure returns it to 3, and the next pull
     * asks for page 4 again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    protected boolean isVisible;//当前Fragment是否可见


    //判断是否可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // EventBus registration follows visibility: becoming visible registers through onVisible
        // and lazyLoad, and being hidden unregisters, so refresh events reach the fragment only
        // while it is shown.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
        EventBus.getDefault().unregister(this);
    }

    protected void lazyLoad() {
        EventBus.getDefault().register(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Must run before any request, because getInitMessage reads org_id here and the token
        // through instance.
        instance = SPUtils.getInstance();
        org_id = instance.getString("ORG_ID");
        initSwipeRefreshLayout();
    }

    //使用EventBus，接受刷新页面通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Same reset as onResume and pull-to-refresh, so posting a MessageEvent reloads the first
        // page.
        isRefresh = 1;
        pageNum = 1;
        getInitMessage(1);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches page 1 every time the fragment resumes, replacing whatever rows were loaded
        // before.
        isRefresh = 1;
        pageNum = 1;
        getInitMessage(1);
    }


    private void initSwipeRefreshLayout() {
        //设置 Header 的颜色
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //延时2000毫秒后自动回弹完成刷新
                refreshlayout.finishRefresh(2000);
                // The spinner closes on a timer, not on the response, so it can close before or
                // after the data arrives.
                isRefresh = 1;
                pageNum = 1;
                getInitMessage(pageNum);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //延时2000毫秒后自动回弹完加载
                refreshlayout.finishLoadMore(2000);
                // Append mode: rows from the next page are added below the existing ones.
                isRefresh = 0;
                pageNum++;
                getInitMessage(pageNum);
            }
        });
    }

    private void getInitMessage(int pageNumber) {
        // Body is a JSON object, e.g. after one load-more {orgId, actionType "MSG", pageNum 2,
        // pageSize 10}.
        Map<String, Object> map = new HashMap<>();
        map.put("orgId",org_id);
        map.put("actionType", "MSG");
        map.put("pageNum", pageNumber);
        map.put("pageSize", pageSize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // Sent with the stored token as a bearer header and no caching, so each call reaches the
        // server; the raw body goes to setDate.
        OkGo.<String>post("https://api.example/api/message/message-recive/findByUser")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + instance.getString("TOKEN"))
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("该用户下的消息：" + response.body());
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Only a failed load-more undoes its page increment, since a refresh has
                        // already set page 1.
                        if (isRefresh == 0) {
                            pageNum--;
                        }
                        // getString needs an attached fragment, so a failure that arrives after
                        // detach stops here without a toast.
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.err_http), false);
                    }
                });
    }

    private void setDate(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // A missing or non-integer code throws into the catch below, which only logs, so
            // nothing on screen changes.
            int code = (int) jsonObject.get("code");
            // Branches on the server's own code field; codes not listed here fall through with no
            // change and no message.
            switch (code) {
                case 200:
                    // The list is cleared only inside a 200, so a failed refresh keeps the old
                    // rows.
                    if (isRefresh == 1) {
                        data.clear();
                    }
                    NewsBean newsBean = new Gson().fromJson(body, NewsBean.class);
                    data.addAll(newsBean.getData().getData());
                    // The empty view depends on the whole list, not the page: an empty page 3
                    // after 20 rows still shows the list.
                    if (data.size() == 0) {
                        ll_null.setVisibility(View.VISIBLE);
                        lvToDo.setVisibility(View.GONE);
                    } else {
                        ll_null.setVisibility(View.GONE);
                        lvToDo.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < data.size(); i++) {
                        if (("NEW").equals(data.get(i).getStatus())) {
                        }
                    }
                    // The adapter reads data directly, so this notify after the mutation is what
                    // redraws the rows.
                    seeAdapter.notifyDataSetChanged();
                    break;
                case 401:
                    // Marks the session as logged out before the dialog; confirming the dialog
                    // starts the login screen and then calls ActivityCollector.finishAll.
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String context) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(getActivity(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    // 601 shows the server's msg text as is.
                    ToastUtils.show(getActivity(), msg, false);
                    break;
                case 400:
                    Toast.makeText(getActivity(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }


    @Override
    protected void setListener() {
        // Built over the same list setDate fills; convert looks rows up in data by position
        // instead of using the item argument.
        seeAdapter = new CommonAdapter(getActivity(), data, R.layout.answer_news_list) {
            @Override
            public void convert(ViewHolder holder, Object item, int position) {
                // The unread marker is shown only when the row's status is NEW.
                if (("NEW").equals(data.get(position).getStatus())) {
                    holder.setVisible(R.id.is_read, true);
                } else {
                    holder.setVisible(R.id.is_read, false);
                }
                // Both answer_content and the date line show the creation date.
                holder.setText(R.id.answer_content, StringUtils.nullString(data.get(position).getCreateDate()));
                holder.setText(R.id.tv_date_of_communication, "来文日期：" + StringUtils.nullString(data.get(position).getCreateDate()));
                holder.setText(R.id.tv_title, "消息类型：" + StringUtils.nullString(data.get(position).getTitle()));
                holder.setText(R.id.tv_content, StringUtils.nullString(data.get(position).getContent()));

            }
        };
        lvToDo.setAdapter(seeAdapter);
        //listview item点击事件
        lvToDo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
                // Row position indexes data directly, the same way the adapter does; the detail
                // screen gets the row's messageReciveId and msg set to "1".
                intent.putExtra("messageReciveId", data.get(position).getMessageReciveId());
                intent.putExtra("msg", "1");
                startActivity(intent);
            }
        });

    }
}
