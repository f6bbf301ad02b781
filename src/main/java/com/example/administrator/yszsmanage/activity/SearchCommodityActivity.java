/*
 * Shows a searchable, paged list of goods fetched from a remote data endpoint, with the user's
 * area code, token and ids read from local storage. Each non-empty edit of the title-bar search
 * field and each pull-to-refresh asks for page one, and load-more asks for the next page. The
 * fields goodsName, pageNum and isRefresh carry the query, page and mode from these triggers into
 * getEmployeesData and then into setDate. setDate replaces or extends the shared list and notifies
 * the adapter built in setListener. Tapping a row opens a detail screen with that row's goods id.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.CommodityBean;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索商品页面
 */
public class SearchCommodityActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.lv_shop_certificate)
    ListView lvShopCertificate;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private EditText centerSearchEditText;
    /**
     * Created in setListener; setDate calls notifyDataSetChanged on it, so it must exist before
     * any response is handled.
     */
    private CommonAdapter commonAdapter;

    private SPUtils spUtils;
    /**
     * The same instance backs the adapter, so changes here show on screen once the adapter is
     * notified; it is cleared on refresh and appended to on load-more.
     */
    private List<CommodityBean> list = new ArrayList<>();
    private String goodsName;//商品名称
    /**
     * Read once in initView from the stored ORG_LEVEL_CODE and sent as areaCode with every
     * request.
     */
    private String levelAreaCode;//区域代码--->首先需要获取行政区域

    /**
     * Set to 1 by a new query or a pull-to-refresh and to 0 by load-more; setDate reads it when a
     * response arrives to decide whether to clear the list first.
     */
    private int isRefresh = 0;//是否是刷新 0：加载 1：是刷新
    /**
     * One-based, reset to 1 for a refresh or new query, incremented by load-more, and stepped back
     * when a load-more request fails.
     */
    private int pageNum = 1;//页码
    private int pageSize = 10;//一页展示的个数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_commodity;
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();//初始化本地存储

        levelAreaCode = spUtils.getString("ORG_LEVEL_CODE");//获取行政区域
        initSwipeRefreshLayout();
    }

    /**
     * 设置SwipeRefreshLayout
     */
    private void initSwipeRefreshLayout() {
        // 设置进度条的颜色主题
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The indicator is closed after a fixed 2000 ms delay, whether or not the request
                // has finished.
                refreshlayout.finishRefresh(2000);
                isRefresh = 1;
                pageNum = 1;
                getEmployeesData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                isRefresh = 0;
                // After page 1 has loaded, the first load-more requests page 2, the next page 3,
                // and so on.
                pageNum++;
                getEmployeesData();
            }
        });
    }


    @Override
    protected void setTitleBar() {
        //初始化搜索
        centerSearchEditText = titlebar.getCenterSearchEditText();
        centerSearchEditText.setHint("请输入商品名称搜索");
        centerSearchEditText.setTextSize(13);

        //添加返回按钮监听
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action code 1 closes the screen; other title-bar actions are ignored.
                if (action == 1) {
                    finish();
                }
            }
        });

        centerSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every non-empty change starts a fresh page-one search, so typing "ab" sends two
                // requests. Clearing the field sends nothing and only shows the empty layout; the
                // old items stay in the list while it is hidden.
                if (!"".equals(s.toString())) {
                    goodsName = s.toString();
                    isRefresh = 1;
                    pageNum = 1;
                    getEmployeesData();
                } else {
                    llLayout.setVisibility(View.VISIBLE);
                    lvShopCertificate.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getEmployeesData() {

        // The dialog is hidden in both the success and the error callback.
        showWaitingDialog("请求中。。。");

        // NO_CACHE makes every call go to the network; the stored token goes in as a Bearer
        // Authorization header, and pageNo and pageSize select the page.
        GetRequest<String> params = OkGo.<String>get("https://data.example/api/datafactory/data-view/fetch-json")//
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("areaCode", levelAreaCode)//
                .params("producingAreaCode", "")//
                .params("saveCondition", "")//
                .params("dn", "查询辖区店铺的商品")//
                .params("goodsName", goodsName)//
                .params("pageNo", pageNum)//当前页
                .params("pageSize", pageSize)//每页个数
                .params("userId", spUtils.getString("USER_ID"))//用户ID
                .params("orgId", spUtils.getString("ORG_ID"));//机构ID

        // Query, page and mode are captured at send time because typing, refreshing or loading
        // more can change the fields while this request is in flight.
        final String requestName = goodsName;
        final int requestPage = pageNum;
        final boolean loadMore = isRefresh == 0;
        params.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("地址和保存条件查询商品：" + response.body());
                hideWaitingDialog();

                // A response for an older query is dropped. For example, if results for "a" arrive
                // after the user has typed "ab", they are ignored and cannot overwrite the list.
                if (!TextUtils.equals(requestName, goodsName)) {
                    return;
                }
                setDate(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                hideWaitingDialog();
                // The page is rolled back only for a failed load-more, and only if no later
                // trigger has changed pageNum since. If page 3 fails, pageNum returns to 2, so the
                // next load-more asks for page 3 again.
                if (loadMore && requestPage == pageNum) {
                    pageNum--;
                }
                ToastUtils.show(SearchCommodityActivity.this, getString(R.string.err_http), false);
            }
        });

    }

    private void setDate(String response) {
        try {

            // This reads the current isRefresh field at response time, not the mode captured when
            // the request was sent.
            if (isRefresh == 1) {
                list.clear();
            }

            JSONObject jsonObject = new JSONObject(response);
            // getJSONArray and getString throw when a key is missing, which leads to the catch
            // below. Rows added before the failing one stay in the list.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {

                String goodsId = jsonArray.getJSONObject(i).getString("goods_id");//商品ID
                String orgName = jsonArray.getJSONObject(i).getString("org_name");//机构名称
                String goods_name = jsonArray.getJSONObject(i).getString("goods_name");//商品名称
                String producing_area = jsonArray.getJSONObject(i).getString("producing_area");//商品产地
                String goods_img_url = jsonArray.getJSONObject(i).getString("goods_img_url");//商品图片

                CommodityBean commodityBean = new CommodityBean();
                commodityBean.setGoodsId(StringUtils.nullString(goodsId));
                commodityBean.setGoodsName(StringUtils.nullString(goods_name));
                commodityBean.setOrgName(StringUtils.nullString(orgName));
                commodityBean.setDetailAddress(StringUtils.nullString(producing_area));
                commodityBean.setGoodsImgUrl(StringUtils.nullString(goods_img_url));
                list.add(commodityBean);
            }


            // An empty first page shows the placeholder layout. A load-more that adds nothing
            // leaves the size unchanged, so a non-empty list stays visible.
            if (list.size() == 0) {
                llLayout.setVisibility(View.VISIBLE);
                lvShopCertificate.setVisibility(View.GONE);
            } else {
                llLayout.setVisibility(View.GONE);
                lvShopCertificate.setVisibility(View.VISIBLE);
            }
            commonAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ToastUtils.toastCenter(SearchCommodityActivity.this, getString(R.string.tv_err));

            llLayout.setVisibility(View.VISIBLE);
            lvShopCertificate.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        //商品图片
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15));


        commonAdapter = new CommonAdapter<CommodityBean>(this, list, R.layout.item_commodity_layout) {
            @Override
            public void convert(ViewHolder holder, CommodityBean commodityBean, int position) {
                // Row data is read from the list by position; it is the same list the adapter was
                // given.
                holder.setText(R.id.commodity_name, StringUtils.nullString(list.get(position).getGoodsName()));//商品名称
                holder.setText(R.id.price, "产地：" + StringUtils.nullString(list.get(position).getDetailAddress()));//产地
                holder.setText(R.id.shop_name, "所属店铺：" + StringUtils.nullString(list.get(position).getOrgName()));//所属店铺


                //加载商品图片
                List<String> url = StringUtils.StringListArray(list.get(position).getGoodsImgUrl());
                if (url.size() != 0) {
                    Glide.with(mContext)
                            .load(url.get(0))
                            .apply(options)
                            .error(R.drawable.iv_picture_default)
                            .placeholder(R.drawable.iv_picture_default)
                            .into((ImageView) holder.getView(R.id.commodity_img));
                } else {
                    // With no image entry, the default drawable is set directly, so a recycled row
                    // does not keep the previous item's picture.
                    holder.setImageResource(R.id.commodity_img, R.drawable.iv_picture_default);
                }
            }
        };

        lvShopCertificate.setAdapter(commonAdapter);
        lvShopCertificate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchCommodityActivity.this, GoodsInfoDetailsActivity.class);
                // The clicked position indexes the list directly to get the goods id passed to the
                // detail screen.
                intent.putExtra("goodsId", list.get(position).getGoodsId());
                startActivity(intent);
            }
        });

    }

}
