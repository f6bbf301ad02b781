/*
 * Shows a two-column grid of mall goods, fetched page by page from a remote endpoint and filtered
 * by a keyword. The keyword starts as the intent's goodsName extra and later comes from the title
 * bar's search box. Pull-to-refresh and title-bar search go back to page 1 and replace the list,
 * while pull-up moves to the next page and appends. Every fetch goes through getShoppingGoods, and
 * setShoppingGoodsData parses the reply into the shared data list behind the adapter. pageNum and
 * isRefresh are shared state that is read again when a response or error arrives. Tapping an item
 * opens its detail screen, and an EventBus message can close this screen.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.MallHomePageBean;
import com.example.administrator.yszsmanage.eventbus.MessageEvent;
import com.example.administrator.yszsmanage.utils.Arith;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 服务商城的商品列表
 */
public class ServiceMallProductsActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @BindView(R.id.rv_service_mall)
    RecyclerView rvServiceMall;

    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SPUtils spUtils;
    /**
     * Page asked for by the next fetch: refresh and search set it back to 1, load-more increments
     * it before fetching, and a failed load-more steps it back.
     */
    private int pageNum = 1;//默认加载第一页数据
    private int pageSize = 10;//默认加载10条数据
    /**
     * Backing list the adapter reads directly: a successful refresh response clears it, and every
     * successful response appends to it, so list positions match adapter positions.
     */
    private List<MallHomePageBean.DataBeanX.DataBean> data = new ArrayList<>();
    private CommonAdapter<MallHomePageBean.DataBeanX.DataBean> commodityAdapter;
    private EditText centerSearchEditText;

    private String goodsName;//跳转传递的搜索商品关键字
    /**
     * Read when the response arrives, so it reflects whichever trigger ran last.
     */
    private int isRefresh;  //1、表示 下拉刷新；    0、表示 上拉加载

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events while
        // the screen exists.
        EventBus.getDefault().register(this);

        spUtils = getSPUtils();

        goodsName = getIntent().getStringExtra("goodsName");
        // centerSearchEditText is assigned in setTitleBar, so setTitleBar must have run before
        // initView.
        centerSearchEditText.setText(StringUtils.nullString(goodsName));

        initSwipeRefreshLayout();
    }

    private void initSwipeRefreshLayout() {
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh indicator after a fixed 2000 ms delay rather than when the
                // request completes.
                refreshLayout.finishRefresh(2000);
                isRefresh = 1;  //1、表示 下拉刷新；    0、表示 上拉加载
                pageNum = 1;//刷新则重新加载第一页数据
                // Uses the trimmed text now in the search box, so a refresh keeps the active
                // filter.
                getShoppingGoods(centerSearchEditText.getText().toString().trim());
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                isRefresh = 0;  //1、表示 下拉刷新；    0、表示 上拉加载
                // Example: after pages 1 and 2 have loaded, pageNum becomes 3 and page 3 is
                // requested and appended.
                pageNum++;  //上拉加载累加

                getShoppingGoods(centerSearchEditText.getText().toString().trim());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_mall_products;
    }

    @Override
    protected void setTitleBar() {

        centerSearchEditText = titlebar.getCenterSearchEditText();
        centerSearchEditText.setHint("商品名称/分类/品牌");

        titlebar.setListener((view, action, tag) -> {
            // Action 2 closes the screen; actions 3 and 6 both restart the search from page 1 with
            // the box's current text.
            if (action == 2) {
                finish();
            }


            //右边搜索，部分键盘的回车键显示的是完成或者确认
            if (action == 3) {
                isRefresh = 1;  //1、表示 下拉刷新；    0、表示 上拉加载
                pageNum = 1; //刷新则重新加载第一页数据
                getShoppingGoods(centerSearchEditText.getText().toString().trim());
            }


            //搜索,部分机型回车键显示的是放大镜
            if (action == 6) {
                // Proceeds only when ButtonUtlis.isFastClick() returns true.
                if (ButtonUtlis.isFastClick()) {
                    titlebar.getSearchKey();

                    isRefresh = 1;  //1、表示 下拉刷新；    0、表示 上拉加载
                    pageNum = 1; //刷新则重新加载第一页数据
                    getShoppingGoods(centerSearchEditText.getText().toString().trim());
                }
            }

        });
    }

    @Override
    protected void initData() {

        // The first load uses the intent keyword directly with pageNum at its default of 1;
        // isRefresh is still 0 here, so the results are appended to the empty list.
        getShoppingGoods(goodsName);
    }

    /**
     * 上拉加载、下拉刷新、搜索调用这个获取商品接口
     */
    private void getShoppingGoods(String name) {
        // Sends the stored token, page, page size and keyword as query parameters; both callbacks
        // run after the request finishes and read pageNum and isRefresh as they are at that time.
        OkGo.<String>get("https://api.mall.example/api/kst/goods/getShoppingGoods")           // 请求方式和请求url
                .cacheMode(CacheMode.NO_CACHE)    // 用于数据缓存   不需要
                .params("access_token", spUtils.getString("TOKEN"))
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("name", name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取服务商城列表：" + response.body());
                        setShoppingGoodsData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Rolls back a failed load-more so the same page is asked for again: a
                        // failed request for page 3 puts pageNum back to 2, and the next pull-up
                        // requests 3 again. Refresh failures leave pageNum at 1.
                        if (isRefresh == 0 && pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.show(ServiceMallProductsActivity.this, getString(R.string.error), false);
                    }
                });

    }

    /**
     * 上拉加载、下拉刷新展示数据
     */
    private void setShoppingGoodsData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            // The cast throws if code is missing or not an integer; that and any JSON or Gson
            // failure fall into the catch below and are only printed.
            int code = (Integer) jsonObject.get("code");
            switch (code) {
                case 200:
                    // A refresh replaces the list and a load-more keeps it: 10 items plus a full
                    // second page give 20.
                    if (isRefresh == 1) {
                        data.clear();
                    }

                    Gson gson = new Gson();
                    MallHomePageBean mallHomePageBean = gson.fromJson(response, MallHomePageBean.class);
                    data.addAll(mallHomePageBean.getData().getData());
                    // commodityAdapter is created in setListener, which must have run before any
                    // successful response arrives.
                    commodityAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(ServiceMallProductsActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    // 业务异常显示msg
                    ToastUtils.show(ServiceMallProductsActivity.this, msg, false);
                    break;
                case 401:
                    // Shows a dialog with the stored phone number; its click handler opens
                    // LoginActivity and calls ActivityCollector.finishAll().
                    DialogUtils.showDialog(ServiceMallProductsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(ServiceMallProductsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {

        rvServiceMall.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter holds the same data list instance, so changes to data appear after
        // notifyDataSetChanged.
        commodityAdapter = new CommonAdapter<MallHomePageBean.DataBeanX.DataBean>(ServiceMallProductsActivity.this, data, R.layout.item_service_mall) {
            @Override
            public void convert(ViewHolder viewHolder, MallHomePageBean.DataBeanX.DataBean dataBean) {

                ImageView iv = viewHolder.getView(R.id.commodity_img);
                // Loads the image from the string returned by StringUtils.StringList and shows the
                // default picture while loading and on failure.
                Glide.with(mContext)
                        .load(StringUtils.StringList(dataBean.getGoodsImgUrl()))
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into(iv);

                viewHolder.setText(R.id.commodity_name, StringUtils.nullString(dataBean.getGoodsName()));
                viewHolder.setText(R.id.tv_sell_price, Arith.doubletToString(dataBean.getSellPrice()));
                viewHolder.setText(R.id.tv_brand, "品牌：" + StringUtils.nullStringNothing(dataBean.getBrand()));
                viewHolder.setText(R.id.tv_goods_classification, "分类：" + StringUtils.nullStringNothing(dataBean.getGoodsClassification()));

            }
        };

        rvServiceMall.setAdapter(commodityAdapter);
        //商品item点击跳转
        commodityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(ServiceMallProductsActivity.this, ShoppingCartItemDetailsActivity.class);
                // Position indexes data directly, which lines up because the adapter was built
                // over the same list.
                intent.putExtra("goodsId", data.get(position).getGoodsId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Closes this screen only when the posted message equals this exact string; all other
        // messages are ignored.
        if ("跳转".equals(messageEvent.getMessage())) {
            finish();
        }
    }

}
