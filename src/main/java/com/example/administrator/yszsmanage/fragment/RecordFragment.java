/*
 * Shows a paged list of inspection records for one shop, filtered by change status, and reloads it
 * each time the fragment becomes visible. The constructor turns a type code into a status list and
 * stores it with the shop id in the arguments, and initView reads both back. setListener builds
 * the row adapter over the shared list field. Every fetch goes through initDate, which posts the
 * page, page size and filter as JSON; setDate parses the reply and either replaces or appends rows
 * depending on isRefresh. The pull-to-refresh and load-more listeners set isRefresh and pageNum
 * before each call to initDate.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.StayAcceptedActivity;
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

public class RecordFragment extends BaseFragment{

    @BindView(R.id.lv_record)
    ListView lvRecord;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data)
    RelativeLayout no_data;
    /**
     * Preference store that supplies ORG_ID, TOKEN and PHONE; it is assigned in initView, so
     * initDate and setDate must not run before that.
     */
    private SPUtils instance;
    /**
     * Page to request, starting at 1; load-more adds one and a failed load-more takes it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * 1 means the next successful reply replaces list (a page-1 fetch), 0 means it is appended
     * (load-more).
     */
    private int isRefresh;
    private CommonAdapter commonAdapter;
    /**
     * Rows shown by the adapter; setDate is the only place that fills or clears it, and the item
     * click reads the same index.
     */
    private List<RecordBean.DataBean.DataBeans>list = new ArrayList<>();
    /**
     * Change-status codes sent as the changeStatus filter, e.g. [10, 40] for type 1.
     */
    private List<Integer>state = new ArrayList<>();
    private String orgId;

    /**
     * Used when the framework recreates the fragment; it then depends on the arguments saved by
     * the two-argument constructor.
     */
    public RecordFragment() {
    }

    public RecordFragment(int type, String orgId) {
        //未整改记录，整改记录，已整改记录
        this.orgId = orgId;
        // Type 1 asks for codes 10 and 40, type 2 for 20 and type 3 for 30; any other type leaves
        // the filter empty.
        switch (type){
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
        // The framework keeps arguments when it recreates a fragment but not constructor fields,
        // which is why initView reads orgId and state back from this bundle.
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        bundle.putIntegerArrayList("state", new ArrayList<>(state));
        setArguments(bundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the page becomes visible after the fragment is resumed, so the bound
        // views already exist; becoming hidden routes to onPause.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs only while the visible hint is true. It resets to page 1 in replace mode,
        // and autoRefresh also fires the onRefresh listener, which resets the same fields and
        // calls initDate.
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
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    protected void initView() {
        super.initView();
        // getArguments() is null if the no-argument constructor was used and no arguments were
        // set, so this line would throw.
        orgId = getArguments().getString("orgId");
        state = getArguments().getIntegerArrayList("state");
        instance = SPUtils.getInstance();
        refreshLayout.autoRefresh();//第一次进入触发自动刷新
        initSwipeRefreshLayout();
    }

    @Override
    protected void setListener() {
        super.setListener();
        commonAdapter = new CommonAdapter(getContext(),list,R.layout.record_item_layout) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                // Each value passes through StringUtils.nullString before display; the
                // inspection_time view shows the checking user's name.
                holder.setText(R.id.shop_name, StringUtils.nullString(list.get(position).getShopName()));
                holder.setText(R.id.inspector, StringUtils.nullString(list.get(position).getInspectOrgName()));
                holder.setText(R.id.inspection_time, StringUtils.nullString(list.get(position).getCheckUserName()));
                holder.setText(R.id.time, StringUtils.nullString(list.get(position).getCreateDate()));
                // Org types 1 and 2 each get their own inspection-level label; every other value
                // shows the self-check label.
                if (1 == list.get(position).getInspectOrgType()){
                    holder.setText(R.id.inspection_level,StringUtils.nullString("监管巡查"));
                }else if (2 == list.get(position).getInspectOrgType()){
                    holder.setText(R.id.inspection_level,StringUtils.nullString("市场巡查"));
                }else {
                    holder.setText(R.id.inspection_level,StringUtils.nullString("自查"));
                }

                // Statuses are compared as strings, so a null status falls to the last branch.
                // Every branch sets the rectified badge's visibility, because ListView reuses row
                // views and a reused row would otherwise keep the previous row's badge. Status 10
                // shows the awaiting-rectification badge, 40 shows the failed-rectification badge
                // in another colour, and 20 and any other value hide it.
                if ("10".equals(list.get(position).getChangeStatus())){
                    holder.setText(R.id.rectified_status,StringUtils.nullString("待整改"));
                    holder.setVisible(R.id.rectified,true);
                    holder.setText(R.id.rectified,"待整改");
                    holder.setTextColor(R.id.rectified,0xff145ea7);
                }else if ("20".equals(list.get(position).getChangeStatus())){
                    holder.setText(R.id.rectified_status,StringUtils.nullString("待验收"));
                    holder.setVisible(R.id.rectified,false);
                }else if ("40".equals(list.get(position).getChangeStatus())){
                    holder.setText(R.id.rectified_status,StringUtils.nullString("待整改"));
                    holder.setVisible(R.id.rectified,true);
                    holder.setText(R.id.rectified,"整改不通过");
                    holder.setTextColor(R.id.rectified,0xffdf0404);
                }else {
                    holder.setText(R.id.rectified_status,StringUtils.nullString("验收通过"));
                    holder.setVisible(R.id.rectified,false);
                }
            }
        };
        lvRecord.setAdapter(commonAdapter);
        lvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the acceptance screen with type 1 and the clicked record's id, taking the
                // row from list at the clicked position.
                startActivity(new Intent(getActivity(),StayAcceptedActivity.class).putExtra("type",1).putExtra("id",list.get(i).getId()));
            }
        });
    }
    /**
     * Builds a body like {pageNum:1, pageSize:10, params:{inspectOrgId:<stored ORG_ID>,
     * shopId:orgId, changeStatus:[10,40]}} and posts it uncached, with the stored token as a
     * bearer header. The reply arrives later, so isRefresh and pageNum must be set before the
     * call.
     */
    private void initDate(){
        Map<String ,Object>map = new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);

        Map<String ,Object>map1 = new HashMap<>();
        map1.put("inspectOrgId",instance.getString("ORG_ID"));
        map1.put("shopId",orgId);
        map1.put("changeStatus",state);
        map.put("params",map1);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        OkGo.<String>post("https://inspect.example/api/inspect/inspect-detail/findInspectDetailsForQuery")//
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer "+instance.getString("TOKEN"))//
                .upRequestBody(body)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess："+response.body());
                        // The reply can arrive after the fragment is detached, and the views are
                        // not touched then. no_data is shown first, and setDate hides it only when
                        // a 200 reply leaves rows in list.
                        if (!isAdded()) return;
                        no_data.setVisibility(View.VISIBLE);
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        // Undoes the step of a failed load-more: for example, pageNum 3 goes back
                        // to 2, so the next load-more asks for page 3 again. This runs before the
                        // isAdded check, so the counter is corrected even when the fragment is
                        // detached.
                        if (isRefresh == 0 && pageNum > 1) {
                            pageNum--;
                        }
                        if (!isAdded()) return;
                        no_data.setVisibility(View.VISIBLE);
                        ToastUtils.show(getContext(),getString(R.string.err_http),false);
                    }
                });
    }

    /**
     * Reads code from the JSON reply and acts on it. A body that does not parse, a missing code,
     * or a code that is not an Integer (the cast) throws, and the exception is caught and printed.
     * Codes other than the five listed are ignored.
     */
    private void setDate(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code){
                case 200:
                    // A page-1 reply replaces the rows; a load-more reply is appended after them.
                    if (isRefresh == 1){
                        list.clear();
                    }
                    RecordBean mRecordBean = new Gson().fromJson(body, RecordBean.class);
                    list.addAll(mRecordBean.getData().getData());
                    if (list.size()!=0){
                        no_data.setVisibility(View.GONE);
                    }else {
                        no_data.setVisibility(View.VISIBLE);
                    }
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 400:
                    ToastUtils.show(getContext(),"密码有误",false);
                    break;
                case 500:
                    ToastUtils.show(getContext(),getString(R.string.tv_err),false);
                    break;
                case 601:
                    ToastUtils.show(getContext(),msg,false);
                    break;
                case 401:
                    // A 401 reply asks the user to log in again: the dialog shows the stored
                    // PHONE, and its click opens LoginActivity and calls
                    // ActivityCollector.finishAll().
                    DialogUtils.showDialog(getActivity(),instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(getContext(),LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initSwipeRefreshLayout() {
        //设置 Header 为 Material样式
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent),getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after 2000 ms whatever the request does; only the reply
                // updates the list.
                refreshLayout.finishRefresh(2000);
                isRefresh = 1;
                pageNum = 1;
                initDate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                isRefresh = 0;
                // Each pull-up asks for the next page; onError steps it back if the request fails.
                pageNum=pageNum+1;
                initDate();
            }
        });
    }

}
