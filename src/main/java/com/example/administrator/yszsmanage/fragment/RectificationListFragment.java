/*
 * Lists rectification records for the shop stored as ORG_ID, filtered by change status, with
 * pull-to-refresh paging and a reload each time the fragment becomes visible. The constructor
 * turns its type into a status list kept in the arguments, and initView reads that list back.
 * initDate posts a flat JSON query; setDate parses the reply into the shared list and notifies the
 * adapter built in setListener. The refresh and load-more listeners set isRefresh and pageNum
 * before each fetch, and tapping a row opens the detail screen for that record's id.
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

/**
 * 整改记录fragment
 */
public class RectificationListFragment extends BaseFragment {
    @BindView(R.id.lv_rectification_record)
    ListView lv_rectification_record;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page to request, starting at 1; load-more adds one and a failed load-more takes it back.
     */
    private int pageNum =1;
    private int pageSize = 10;
    private SPUtils instance;
    /**
     * Change-status codes sent as changeStatus, e.g. [20] for type 2.
     */
    List<Integer> stateList = new ArrayList<>();
    /**
     * Rows shown by the adapter; setDate clears or appends to it, and the item click reads it by
     * position.
     */
    private List<RecordBean.DataBean.DataBeans>list = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * 1 makes the next successful reply replace list, 0 makes it append.
     */
    private int isRefresh;
    /**
     * Holds the constructor's type; only the constructor's switch reads it.
     */
    private int state;

    /**
     * Used when the framework recreates the fragment; it then depends on the arguments saved by
     * the one-argument constructor.
     */
    public RectificationListFragment() {
    }

    public RectificationListFragment(int type) {
        //未整改记录，整改记录，已整改记录
        this.state = type;
        // Type 1 asks for codes 10 and 40, type 2 for 20 and type 3 for 30; any other type sends
        // an empty filter.
        switch (state) {
            case 1:
                stateList.clear();
                stateList.add(10);
                stateList.add(40);
                break;
            case 2:
                stateList.clear();
                stateList.add(20);
                break;
            case 3:
                stateList.clear();
                stateList.add(30);
                break;
        }
        // The list is stored as a copy in the arguments, which the framework keeps when it
        // recreates the fragment; constructor fields are not kept.
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("stateList", new ArrayList<>(stateList));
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
        return R.layout.fragment_rectification_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // Replaces the constructor's list with the one from the arguments; this throws if no
        // arguments were set.
        stateList = getArguments().getIntegerArrayList("stateList");
        instance = SPUtils.getInstance();
        initSwipeRefreshLayout();
    }

    @Override
    protected void setListener() {
        super.setListener();
        commonAdapter = new CommonAdapter(getContext(),list,R.layout.check_record_item_layout){
            @Override
            public void convert(ViewHolder holder, Object o, int position) {

                //待整改 10 待验收 20 已通过 30 整改不通过 40
                holder.setText(R.id.shop_name,StringUtils.nullString(list.get(position).getShopName()));
                holder.setText(R.id.time,"巡查时间："+StringUtils.nullString(list.get(position).getCreateDate()));

                // Status 20 gets its own label and background, 10 and 40 share the
                // awaiting-rectification look, and any other value, including null, shows as
                // passed. Every branch sets both text and background, because ListView reuses row
                // views.
                if ("20".equals(list.get(position).getChangeStatus())){
                    holder.setText(R.id.statue,"待验收");
                    holder.setBackgroundRes(R.id.statue,R.drawable.bg_nayblue_3);
                }else if ("10".equals(list.get(position).getChangeStatus()) || "40".equals(list.get(position).getChangeStatus())){
                    holder.setText(R.id.statue,"待整改");
                    holder.setBackgroundRes(R.id.statue,R.drawable.tv_document_bg_two);
                }else {
                    holder.setText(R.id.statue,"已通过");
                    holder.setBackgroundRes(R.id.statue,R.drawable.tv_document_bg_one);
                }
            }
        };
        lv_rectification_record.setAdapter(commonAdapter);
        lv_rectification_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the clicked record's id, taking the row from list at the clicked
                // position.
                startActivity(new Intent(getActivity(),RecordDetailsActivity.class).putExtra("id",list.get(i).getId()));
            }
        });
    }
    /**
     * Sends one flat object {pageNum, pageSize, shopId: stored ORG_ID, type: "1", changeStatus:
     * stateList}, e.g. page 2 of size 10 with [20], uncached and with the stored token as a bearer
     * header.
     */
    private void initDate(){
        Map<String ,Object>map = new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        map.put("shopId",instance.getString("ORG_ID"));
        map.put("type","1");
        map.put("changeStatus",stateList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        OkGo.<String>post("https://inspect.example/api/inspect/inspect-detail/findInspectDetailsForQuery")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer "+instance.getString("TOKEN"))//
                .upRequestBody(body)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess："+response.body());
                        // setDate handles every reply code; only a 200 reply changes ll_null.
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        // Undoes the step of a failed load-more: for example, pageNum 3 goes back
                        // to 2, so the next pull-up asks for page 3 again.
                        if (isRefresh == 0 && pageNum > 1) {
                            pageNum--;
                        }
                        if (!isAdded()) return;
                        ToastUtils.show(getContext(),getString(R.string.err_http),false);
                    }
                });
    }

    /**
     * Reads code from the JSON reply and acts on it. A body that does not parse, a missing code,
     * or a code that is not an Integer throws, and the exception is caught and printed. Unlisted
     * codes do nothing.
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
                        ll_null.setVisibility(View.GONE);
                    }else {
                        ll_null.setVisibility(View.VISIBLE);
                    }
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 400:
                    ToastUtils.show(getContext(),"密码有误",false);
                    break;
                case 500:
                    //服务器内部错误
                    ToastUtils.show(getContext(),getString(R.string.tv_err),false);
                    break;
                case 601:
                    ToastUtils.show(getContext(),msg,false);
                    break;
                case 401:
                    // A 401 reply shows a dialog with the stored PHONE; its click opens
                    // LoginActivity and calls ActivityCollector.finishAll().
                    DialogUtils.showDialog(getContext(),instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(getActivity(),LoginActivity.class));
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
                // The header closes after 2000 ms, independent of when the request returns.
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
                // Each pull-up asks for the next page; onError steps it back on failure.
                pageNum=pageNum+1;
                initDate();
            }
        });
    }
}
