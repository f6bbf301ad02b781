/*
 * Shows a paged list of inspection records for the given planId, filtered by change-status codes
 * chosen from a position. The constructor turns the position into codes and stores them with
 * planId and type in the arguments, which initView reads back. A resume while visible, a
 * pull-to-refresh or a load-more calls initDate, which posts a JSON query for the current page.
 * setDate then parses the reply and either replaces or extends the list the adapter renders.
 * isRefresh and pageNum are shared by these callbacks and decide whether a reply clears the list
 * and whether a failed page is rolled back.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.RecordDetailsActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.RecordBean;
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
import com.lzy.okgo.request.PostRequest;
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

import org.json.JSONObject;

public class SpotCheckRecordFragment extends BaseFragment {
    private CommonAdapter commonAdapter;
    private SPUtils instance;
    /**
     * Is 1 while a request replaces the list (resume or pull-to-refresh) and 0 while it appends a
     * load-more page; it is read again when the reply or error arrives.
     */
    private int isRefresh;
    /**
     * The 1-based page number sent to the server, reset to 1 on refresh, incremented on load-more
     * and decremented again if that request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The rows the adapter shows; convert and the click handler both index this list by position
     * instead of using the item argument.
     */
    private List<RecordBean.DataBean.DataBeans> list = new ArrayList<>();
    /**
     * Status codes sent as changeStatus; the constructor fills this, and initView takes it back
     * from the arguments.
     */
    private List<Integer> state = new ArrayList<>();
    private String planId;
    private String type;


    @BindView(R.id.lv_record)
    ListView lvRecord;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    public SpotCheckRecordFragment() {
    }

    /**
     * Maps the position to status codes: 0 gives an empty list, 1 gives [10, 40], 2 gives [20] and
     * 3 gives [30]; any other position also leaves the list empty, since the field starts empty.
     */
    public SpotCheckRecordFragment(int position, String planId, String type) {
        this.planId = planId;
        this.type = type;
        switch (position) {
            case 0:
                state.clear();
                break;
            case 1:
                state.clear();
                state.add(10);
                state.add(40);
                break;
            case 2:
                state.clear();
                state.add(20);
                break;
            case 3:
                state.clear();
                state.add(30);
                break;
        }
        // The values go into the arguments Bundle because a fragment the system rebuilds uses the
        // no-argument constructor and keeps only its arguments; the status list is copied into a
        // new ArrayList for putIntegerArrayList.
        Bundle bundle = new Bundle();
        bundle.putString("planId", planId);
        bundle.putString("type", type);
        bundle.putIntegerArrayList("state", new ArrayList<>(state));
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spot_check_record;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while already resumed re-runs onResume, so the list reloads each time
        // the fragment is shown; a fragment that is not yet resumed loads in its own onResume.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment loads, so hidden instances send no request; a load here restarts
        // from page 1 and replaces the list.
        if (getUserVisibleHint()) {
            isRefresh = 1;
            pageNum = 1;
            initDate();
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {
        super.initView();
        planId = getArguments().getString("planId");
        type = getArguments().getString("type");
        // Restores the values the constructor put in the arguments, replacing the field
        // initialisers; this must happen before initDate reads planId and state.
        state = getArguments().getIntegerArrayList("state");
        instance = SPUtils.getInstance();
        initSwipeRefreshLayout();
    }

    @Override
    protected void setListener() {
        super.setListener();
        commonAdapter = new CommonAdapter(getContext(), list, R.layout.check_record_item_layout) {
            // Labels each row by the record's changeStatus: "20" shows awaiting acceptance, "10"
            // or "40" shows awaiting rectification, and any other value, null included, shows
            // passed. A type of "1" puts spot-check wording before the time, and any other type
            // puts patrol wording there.
            @Override
            public void convert(ViewHolder holder, Object item, int position) {
                holder.setText(R.id.shop_name, StringUtils.nullString(list.get(position).getShopName()));
                if ("1".equals(type)) {
                    holder.setText(R.id.time, "抽查时间：" + StringUtils.nullString(list.get(position).getCreateDate()));
                } else {
                    holder.setText(R.id.time, "巡查时间：" + StringUtils.nullString(list.get(position).getCreateDate()));
                }
                if ("20".equals(list.get(position).getChangeStatus())) {
                    holder.setText(R.id.statue, "待验收");
                    holder.setBackgroundRes(R.id.statue, R.drawable.bg_nayblue_3);
                } else if ("10".equals(list.get(position).getChangeStatus()) || "40".equals(list.get(position).getChangeStatus())) {
                    holder.setText(R.id.statue, "待整改");
                    holder.setBackgroundRes(R.id.statue, R.drawable.tv_document_bg_two);
                } else {
                    holder.setText(R.id.statue, "已通过");
                    holder.setBackgroundRes(R.id.statue, R.drawable.tv_document_bg_one);
                }
            }
        };
        lvRecord.setAdapter(commonAdapter);
        // Opens the details screen with the tapped record's id; position indexes the same list the
        // adapter shows.
        lvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getActivity(),RecordDetailsActivity.class)
                        .putExtra("id",list.get(position).getId()));
            }
        });
    }

    /**
     * 查询检查记录
     */
    private void initDate() {
        // Gson turns this map into the JSON body. For example, page 1, size 10 and codes [10, 40]
        // give a body like {"pageNum":1,"pageSize":10,"changeStatus":[10,40],...}, and an empty
        // status list is sent as [].
        Map params = new HashMap();
        params.put("pageNum", pageNum);//当前页数
        params.put("pageSize", pageSize);//每页显示记录个数
        params.put("orgId", instance.getString("ORG_ID"));//orgId
        params.put("doneId", planId);
        params.put("changeStatus", state);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String s = gson.toJson(params);
        RequestBody body = RequestBody.create(JSON, s);

        // The saved token goes in a Bearer Authorization header, and caching is off so each call
        // reaches the server.
        OkGo.<String>post("https://api.example/api/inspect/inspect-detail/findInspectDetailsForQuery")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + instance.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // A transport failure shows a toast and steps a load-more's page back; the
                        // list stays as it was.
                        if (isRefresh == 0) {
                            pageNum--;
                        }
                        // getString needs the fragment attached, so a failure that arrives after
                        // it is detached shows no toast; the page rollback above still happens.
                        if (!isAdded()) return;
                        ToastUtils.show(getContext(), getString(R.string.err_http), false);
                    }
                });
    }

    private void setDate(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            // get returns the parsed value as an Object, so a missing or non-integer code throws
            // and lands in the catch below, and nothing is shown for that reply.
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Only a refresh clears the list; a load-more reply appends, so page 2 adds
                    // records 11 to 20 after the first ten.
                    if (isRefresh == 1) list.clear();
                    Gson gson = new Gson();
                    RecordBean entity = gson.fromJson(response, RecordBean.class);
                    list.addAll(entity.getData().getData());
                    // llLayout is shown only when no records remain after the merge, and hidden
                    // otherwise.
                    if (list.size() != 0) {
                        llLayout.setVisibility(View.GONE);
                    } else {
                        llLayout.setVisibility(View.VISIBLE);
                    }
                    commonAdapter.notifyDataSetChanged();//刷新adapter
                    break;
                case 400:
                    ToastUtils.show(getContext(), "密码有误", false);
                    break;
                case 401:
                    // A 401 reply shows a dialog with the saved phone; choosing an item starts the
                    // login screen and then calls ActivityCollector.finishAll.
                    DialogUtils.showDialog(getContext(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String item) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    // A 601 reply shows the server's own msg text, and codes not listed here are
                    // ignored.
                    ToastUtils.show(getContext(), msg, false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefreshLayout() {
        this.materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //2000ms后结束刷新
                refreshLayout.finishRefresh(2000);
                // The animation ends on a fixed 2000 ms timer, however long the reply takes, while
                // the request restarts at page 1 and replaces the list.
                isRefresh = 1;
                pageNum = 1;
                initDate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // Moves to the next page and appends: pageNum 2 becomes 3 and asks for records 21
                // to 30, and onError steps it back if the request fails.
                isRefresh = 0;
                pageNum++;
                initDate();
            }
        });
    }
}
