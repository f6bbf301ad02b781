/*
 * Shows a paged list of inspection records for the organization stored in preferences, with
 * pull-to-refresh and load-more. The refresh layout's listeners set the page number and the
 * isRefresh mode, then initDate posts a JSON query with the stored token. setDate parses the
 * reply, dispatches on its code, and either replaces or extends the shared list that the adapter
 * built in setListener renders. A failed load-more rolls pageNum back so the same page is asked
 * for again. Tapping a row opens RecordActivity for that shop's id.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.InspectionRecordBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class InspectionRecordActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.lv_inspection)
    ListView lvInspection;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data)
    RelativeLayout no_data;

    /**
     * Preferences helper assigned in initView; it supplies ORG_ID, TOKEN and PHONE for the
     * requests and the session dialog.
     */
    private SPUtils instance;
    /**
     * One-based page index sent with each query; reset to 1 on refresh and raised by one on
     * load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * 1 while the current request is a pull-to-refresh, so a good reply replaces the list; 0 for
     * load-more, so a good reply appends and a failed one undoes the page increment.
     */
    private int isRefresh;
    private CommonAdapter commonAdapter;
    /**
     * Backing list shared by the adapter, the item click handler and setDate; it is changed in
     * place so the adapter's reference stays valid across pages.
     */
    private List<InspectionRecordBean.DataBean.ContentBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_record;
    }

    @Override
    protected void initView() {
        super.initView();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 is the only title bar action handled; it closes the screen.
                if (action == 1) {
                    finish();
                }
            }
        });
        instance = getSPUtils();
        // Requests the initial refresh; the loading itself happens in the OnRefreshListener that
        // initSwipeRefreshLayout registers.
        refreshLayout.autoRefresh();
        initSwipeRefreshLayout();
    }

    @Override
    protected void setListener() {
        super.setListener();
        RequestOptions options = new RequestOptions().error(R.drawable.iv_picture_default)
                .placeholder(R.drawable.iv_picture_default);
        commonAdapter = new CommonAdapter<InspectionRecordBean.DataBean.ContentBean>(this,
                list, R.layout.inspection_item_layout) {
            @Override
            public void convert(ViewHolder holder, InspectionRecordBean.DataBean.ContentBean o, int position) {
                holder.setText(R.id.time, StringUtils.nullString(list.get(position).getCreateDate()));
                holder.setText(R.id.shop_name, StringUtils.nullString(list.get(position).getShopName()));
                holder.setText(R.id.shop_address, StringUtils.nullString(list.get(position).getShopAddress()));
                holder.setText(R.id.contacts, StringUtils.nullString(list.get(position).getShopManager()));
                holder.setText(R.id.contact_number, StringUtils.nullString(list.get(position).getShopPhone()));
                Glide.with((Context) mContext)
                        .load(list.get(position).getShopImg())
                        .apply(options)
                        .into((ZQImageViewRoundOval) holder.getView(R.id.shop_img));
            }
        };
        lvInspection.setAdapter(commonAdapter);
        lvInspection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shop id is sent under the extra key orgId, not shopId.
                startActivity(new Intent(InspectionRecordActivity.this,
                        RecordActivity.class).putExtra("orgId", list.get(position).getShopId()));
            }
        });
    }

    private void initDate() {
        Map<String, Object> map = new HashMap<>();
        // Request body shape: {"pageNum":n,"pageSize":10,"params":{"inspectOrgId":ORG_ID}},
        // serialized with Gson.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("inspectOrgId", instance.getString("ORG_ID"));
        map.put("params", map1);
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        String postBody = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MEDIA_TYPE, postBody);
        // NO_CACHE makes every refresh or page request go to the network instead of returning a
        // stored response.
        OkGo.<String>post("https://api.example/api/inspect/inspect-detail/findInspectShopForQuery")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + instance.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 KLog.e("onSuccess：" + response.body());
                                 // The empty view is shown first and only hidden by setDate when a
                                 // 200 reply leaves the list non-empty, so any other code or a
                                 // null content array leaves it visible.
                                 no_data.setVisibility(View.VISIBLE);
                                 setDate(response.body());
                             }

                             @Override
                             public void onError(Response<String> response) {
                                 no_data.setVisibility(View.VISIBLE);
                                 // Undo the load-more increment so the next pull asks for the same
                                 // page: pageNum 2 fails and drops back to 1, and the next
                                 // load-more requests 2 again. A failed refresh keeps pageNum at 1
                                 // and the old rows.
                                 if (isRefresh == 0) pageNum--;
                                 KLog.e("onError：" + response.body());
                                 ToastUtils.show(InspectionRecordActivity.this, getString(R.string.err_http), false);
                             }
                         }
                );
    }

    private void setDate(String body) {
        try {
            // Expects a JSON object with an integer code and an optional msg; a missing code or a
            // non-JSON body throws and is only logged, leaving the list unchanged.
            JSONObject json = new JSONObject(body);
            String msg = json.optString("msg");
            int code = (int) json.get("code");
            if (code != 200 && isRefresh == 0) pageNum--;
            switch (code) {
                case 200:
                    InspectionRecordBean fromJson = new Gson().fromJson(body, InspectionRecordBean.class);
                    List<InspectionRecordBean.DataBean.ContentBean> content = fromJson.getData().getContent();
                    // With null content the list is untouched and, since onSuccess already showed
                    // it, the empty view stays visible.
                    if (content == null) break;
                    // Old rows are dropped only here, after a successful refresh reply, so a
                    // failed refresh keeps showing the previous data.
                    if (isRefresh == 1) list.clear();
                    list.addAll(content);
                    if (list.size() != 0) no_data.setVisibility(View.GONE);
                    else no_data.setVisibility(View.VISIBLE);
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(InspectionRecordActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    // 601 shows the server's own msg text, while 500 and 400 show fixed messages.
                    ToastUtils.show(InspectionRecordActivity.this, msg, false);
                    break;
                case 400:
                    ToastUtils.show(InspectionRecordActivity.this, "密码有误", false);
                    break;
                case 401:
                    // 401 is treated as an expired session: a dialog is shown, and its click opens
                    // LoginActivity and finishes every activity held by ActivityCollector.
                    DialogUtils.showDialog(this, instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String tel) {
                            startActivity(new Intent(InspectionRecordActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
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
        materialHeader.setColorSchemeColors(
                getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the header animation after two seconds, independently of when the request
                // completes.
                refreshlayout.finishRefresh(2000);
                isRefresh = 1;
                pageNum = 1;
                initDate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                isRefresh = 0;
                // The page is incremented before the request; onError and non-200 replies undo it.
                pageNum = pageNum + 1;
                initDate();
            }
        });
    }

}
