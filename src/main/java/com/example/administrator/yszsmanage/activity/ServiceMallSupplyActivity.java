/*
 * Shows a two-column, paged grid of supply and demand listings fetched from a remote endpoint,
 * filtered by the title-bar search text and by a radio group choosing all, buy or sell. Every
 * trigger (search, pull-to-refresh, load-more, filter change) first sets isRefresh and pageNum,
 * then calls getAllSupplyDemandManage. A successful response goes to setAllSupplyDemandManageData,
 * which fills the shared data list that commodityAdapter renders. The code relies on setTitleBar
 * running before initView, which writes into centerSearchEditText, and on setListener creating the
 * adapter before any response is handled.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.SupplyAndDemandBean;
import com.example.administrator.yszsmanage.utils.ButtonUtlis;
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
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ServiceMallSupplyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.rv_service_mall)
    RecyclerView rvServiceMall;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rg_customer_is_business_license)
    RadioGroup rg_customer_is_business_license;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    /**
     * Preferences wrapper that supplies the TOKEN sent with each request and the PHONE shown in
     * the login dialog.
     */
    private SPUtils instance;
    /**
     * Name passed in through the Intent; it is used for the first query and prefilled into the
     * search box.
     */
    private String goodsName;
    /**
     * pageNum is a 1-based page index sent with each request; pageSize asks for 10 items per page.
     */
    private int pageNum = 1, pageSize = 10;
    private CommonAdapter<SupplyAndDemandBean.DataBeanX.DataBean> commodityAdapter;
    /**
     * Backing list shared with commodityAdapter and with the item click handler. Each page is
     * appended to it, and it is cleared only on a replacing load.
     */
    private List<SupplyAndDemandBean.DataBeanX.DataBean> data = new ArrayList<>();
    private EditText centerSearchEditText;
    /**
     * Set to 1 when a load should replace the list (search, refresh, filter change) and to 0 when
     * it should append the next page; it also decides whether a failed page is rolled back.
     */
    private int isRefresh;
    /**
     * Filter sent with every request: "" for all, "1" for buy, "2" for sell, set in
     * onCheckedChanged.
     */
    private String supplyDemandType = "";

    @Override
    protected void setTitleBar() {
        centerSearchEditText = (EditText) titlebar.getCenterSearchEditText();
        centerSearchEditText.setHint("供需名称");
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_BUTTON://左侧按钮
                        finish();
                        break;
                    case CommonTitleBar.ACTION_RIGHT_TEXT://搜索按钮
                        // A search always restarts from page 1 and replaces the list, even when
                        // the text is empty.
                        isRefresh = 1;
                        pageNum = 1;
                        getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                        break;
                    case CommonTitleBar.ACTION_SEARCH_SUBMIT:
                        //搜索键盘回车等操作
                        if (ButtonUtlis.isFastClick()) {
                            // Unlike the right-text button, submitting an empty search key shows a
                            // toast and sends no request.
                            if ("".equals(titlebar.getSearchKey())) {
                                Toast.makeText(ServiceMallSupplyActivity.this, "请输入商品名称", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                isRefresh = 1;
                                pageNum = 1;
                                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses the Intent extra, which may be null; every later request reads the
        // search box instead.
        getAllSupplyDemandManage(goodsName);
    }

    @Override
    protected void initView() {
        instance = SPUtils.getInstance();
        goodsName = getIntent().getStringExtra("goodsName");
        // StringUtils.nullString wraps the possibly null extra before it is put into the search
        // box.
        centerSearchEditText.setText(StringUtils.nullString(goodsName));
        initSwipeRefreshLayout();
    }

    /**
     * 初始化 SwipeRefreshLayout
     */
    private void initSwipeRefreshLayout() {
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header collapses after 2 seconds whether or not the request has finished.
                refreshLayout.finishRefresh(2000);//2秒后收起刷新
                isRefresh = 1;
                pageNum = 1;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);//2秒后收起刷新
                // Load-more advances the page before the request, for example from 1 to 2; if the
                // page fails, onError or setAllSupplyDemandManageData moves it back to 1.
                isRefresh = 0;
                pageNum++;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
            }
        });
    }

    /**
     * 获取全部供需列表
     */
    private void getAllSupplyDemandManage(String supplyDemandName) {
        // pageNum and supplyDemandType are read from the fields when the call is made, so callers
        // must set them first. supplyDemandState "0" and type "user" are fixed.
        OkGo.<String>get("https://api.example/api/kst/supply-demand-manage/getAllSupplyDemandManage")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("supplyDemandName", supplyDemandName)
                .params("supplyDemandState", "0")
                .params("type", "user")
                .params("supplyDemandType", supplyDemandType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取供需列表：" + response.body());
                        setAllSupplyDemandManageData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Only an appending load is rolled back, so the next load-more asks for
                        // the same page again; a replacing load stays on page 1.
                        if (isRefresh == 0) {
                            pageNum--;
                        }
                        ToastUtils.show(ServiceMallSupplyActivity.this, getString(R.string.error), false);
                    }
                });
    }

    /**
     * Parses the response body by its code field. A missing or non-integer code, or malformed
     * JSON, ends in the catch, where nothing is shown and pageNum is not rolled back.
     */
    private void setAllSupplyDemandManageData(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = (int) jsonObject.get("code");
            String msg = jsonObject.optString("msg");
            // Any non-200 code undoes the page advance of a load-more, for example page 3 answered
            // with 500 returns pageNum to 2.
            if (code != 200 && isRefresh == 0) {
                pageNum--;
            }
            switch (code) {
                case 200:
                    // The list is cleared only for a replacing load; a load-more appends the new
                    // page after the items already shown.
                    if (isRefresh == 1) {
                        data.clear();
                    }
                SupplyAndDemandBean supplyAndDemandBean = new Gson().fromJson(s, SupplyAndDemandBean.class);
                data.addAll(supplyAndDemandBean.getData().getData());
                commodityAdapter.notifyDataSetChanged();
                    // The empty placeholder depends on the merged list, so an empty later page
                    // keeps the earlier items visible.
                    if (data.size() == 0){
                        ll_null.setVisibility(View.VISIBLE);
                    }else {
                        ll_null.setVisibility(View.GONE);
                    }
                    break;
                // 401 shows a dialog with the stored phone; its listener opens LoginActivity and
                // finishes every activity held by ActivityCollector.
                case 401:
                    DialogUtils.showDialog(ServiceMallSupplyActivity.this, instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            //立即登录
                            startActivity(new Intent(ServiceMallSupplyActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                            return;
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(ServiceMallSupplyActivity.this, getString(R.string.tv_err), false);
                    break;
                // 601 shows the server's own msg; codes other than 200, 401, 500 and 601 show
                // nothing.
                case 601:
                    ToastUtils.show(ServiceMallSupplyActivity.this, msg, false);
                    break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void setListener() {
        rvServiceMall.setLayoutManager(new GridLayoutManager(this, 2));
        commodityAdapter = new CommonAdapter<SupplyAndDemandBean.DataBeanX.DataBean>(this, data, R.layout.item_supply_and_demand) {
            @Override
            public void convert(ViewHolder holder, SupplyAndDemandBean.DataBeanX.DataBean dataBean) {
                // The image URL comes from StringUtils.StringList on the listing's image field;
                // the default picture is shown while loading and if loading fails.
                Glide.with(mContext)
                        .load(StringUtils.StringList(dataBean.getSupplyDemandImgUrl()))
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into((ImageView) holder.getView(R.id.commodity_img));
                holder.setText(R.id.commodity_name, StringUtils.nullString(dataBean.getSupplyDemandName()));
                try {
                    // substring(5, 10) keeps characters 5 to 9, which for a value shaped like
                    // yyyy-MM-dd... is the MM-dd part. A null value, or one shorter than 10
                    // characters, throws and shows "无" instead.
                    holder.setText(R.id.tv_effectime_end,"有效期至：" + StringUtils.nullString(dataBean.getEffectimeEnd().substring(5, 10)));
                } catch (Exception e){
                    holder.setText(R.id.tv_effectime_end,"有效期至：无");
                }
            }
        };
        rvServiceMall.setAdapter(commodityAdapter);
        commodityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, final int position) {
                Intent intent = new Intent(ServiceMallSupplyActivity.this, SupplyAndDemandDetailsActivity.class);
                // The position indexes data directly, which is the same list the adapter displays.
                intent.putExtra("supplyDemandManageId", data.get(position).getSupplyDemandManageId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        rg_customer_is_business_license.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_mall_supply;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each option sets the type filter and restarts from page 1 with the current search text,
        // replacing the list.
        switch (checkedId) {
            case R.id.rb_all:
                supplyDemandType = "";
                isRefresh = 1;
                pageNum = 1;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                break;
            case R.id.rb_buy:
                supplyDemandType = "1";
                isRefresh = 1;
                pageNum = 1;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                break;
            case R.id.rb_sell:
                supplyDemandType = "2";
                isRefresh = 1;
                pageNum = 1;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                break;
        }
    }
}
