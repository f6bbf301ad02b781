/*
 * Shows a payment-completed screen with a two-column grid of mall goods, loaded page by page from
 * a remote endpoint, plus buttons that return to the mall home page or open the order. The
 * base-class hooks do the setup: initView reads the order id and wires pull-to-refresh and
 * load-more, setListener builds the adapter over the shared data list and the button handlers, and
 * initData asks for the first page. Every request goes through getShoppingGoods, and
 * setShoppingGoodsData parses each success body. The pageNum and isRefresh fields are shared state
 * that decide which page is requested and whether the result replaces or extends the list.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import org.json.JSONObject;

/**
 * @description 支付完成
 */
public class PaymentCompletedActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.rv_service_mall)
    RecyclerView rvServiceMall;
    /**
     * Built in setListener over the data list. setShoppingGoodsData calls notifyDataSetChanged on
     * it, so it must exist before the first successful response is parsed.
     */
    private CommonAdapter<MallHomePageBean.DataBeanX.DataBean> commodityAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_back_home_page)
    TextView tv_back_home_page;
    /**
     * One-based page index sent to the server. A refresh resets it to 1, a load-more raises it
     * before the request, and onError lowers it again after a failed load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * 1 means the next successful page replaces the list, and 0 means it is appended. It starts at
     * 0, so the first load from initData appends to the empty list.
     */
    private int isRefresh;
    /**
     * Shared by the adapter and the item click handler, so an adapter position indexes straight
     * into this list.
     */
    private List<MallHomePageBean.DataBeanX.DataBean> data = new ArrayList<>();
    private SPUtils spUtils;
    @BindView(R.id.tv_view_order)
    TextView tv_view_order;
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_completed;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Stays null if the caller sent no extra. It is handed on unchanged as "orderLogisticsId"
        // when the order button is tapped.
        orderId = intent.getStringExtra("orderId");
        spUtils = getSPUtils();
        initSwipeRefreshLayout();
    }

    private void initSwipeRefreshLayout() {
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed after 2000 ms whatever happens to the request, so a slow
                // response can arrive after it has disappeared.
                refreshLayout.finishRefresh(2000);
                isRefresh = 1;
                // Restarting at page 1 together with isRefresh 1 makes the first page replace the
                // whole list.
                pageNum = 1;
                getShoppingGoods(null);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                isRefresh = 0;
                // Raised before the request. If page 3 fails, onError sets it back to 2, so the
                // next load-more asks for page 3 again.
                pageNum++;
                getShoppingGoods(null);
            }
        });
    }

    @Override
    protected void setTitleBar() {
        //设置标题栏监听
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // Only action 2 is handled, and it closes the screen. Every other action is
                    // ignored.
                    case 2:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        getShoppingGoods(null);
    }

    @Override
    protected void setListener() {
        rvServiceMall.setLayoutManager(new GridLayoutManager(this, 2));
        commodityAdapter = new CommonAdapter<MallHomePageBean.DataBeanX.DataBean>(this, data, R.layout.item_service_mall) {
            @Override
            public void convert(ViewHolder holder, MallHomePageBean.DataBeanX.DataBean dataBean) {
                // The image address comes through StringUtils.StringList. The default picture
                // shows while loading and on failure.
                Glide.with(mContext)
                        .load(StringUtils.StringList(dataBean.getGoodsImgUrl()))
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into((ImageView) holder.getView(R.id.commodity_img));
                holder.setText(R.id.commodity_name, StringUtils.nullString(dataBean.getGoodsName()));
                holder.setText(R.id.tv_sell_price, Arith.doubletToString(dataBean.getSellPrice()));
                holder.setText(R.id.tv_brand, "品牌：" + StringUtils.nullStringNothing(dataBean.getBrand()));
                holder.setText(R.id.tv_goods_classification, "分类：" + StringUtils.nullStringNothing(dataBean.getGoodsClassification()));
            }
        };
        rvServiceMall.setAdapter(commodityAdapter);
        commodityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(PaymentCompletedActivity.this, ShoppingCartItemDetailsActivity.class);
                // Reads from the same list that backs the adapter, so the position matches the
                // tapped cell.
                intent.putExtra("goodsId", data.get(position).getGoodsId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        tv_back_home_page.setOnClickListener(view -> {
            // Opens the mall activity, posts a MessageEvent for any subscribers, then closes this
            // screen so it is not left on the back stack.
            goTo(ServiceMallActivity.class);
            EventBus.getDefault().post(new MessageEvent("返回首页", ""));
            finish();
        });
        tv_view_order.setOnClickListener(view -> {
            Intent intent = new Intent(this, OrderGoodsDetailsActivity.class);
            intent.putExtra("orderLogisticsId", orderId);
            startActivity(intent);
        });
    }

    /**
     * 获取服务商城商品信息
     */
    private void getShoppingGoods(String name) {
        // Sends the stored token, the current page and size, and name, which is null in every call
        // shown here.
        OkGo.<String>get("https://api.example/api/kst/goods/getShoppingGoods")
                .cacheMode(CacheMode.NO_CACHE)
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
                        // Rolls back only a failed load-more. A failed refresh or first load stays
                        // at page 1, so the page never drops below 1.
                        if (isRefresh == 0 && pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.show(PaymentCompletedActivity.this, getString(R.string.error), false);
                    }
                });
    }

    /**
     * 解析数据
     */
    private void setShoppingGoodsData(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String msg = object.optString("msg");
            // If "code" is missing or is not an integer, get or the cast throws, and the catch
            // below shows the generic error toast.
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    // On a refresh the old goods are cleared first, so the new page replaces them
                    // instead of duplicating them.
                    if (isRefresh == 1) {
                        data.clear();
                    }
                    // The whole body is parsed again with Gson. If the nested data list is
                    // missing, addAll throws and the catch handles it.
                    MallHomePageBean serviceMallBean = new Gson().fromJson(json, MallHomePageBean.class);
                    data.addAll(serviceMallBean.getData().getData());
                    commodityAdapter.notifyDataSetChanged();
                    break;
                case 401:
                    // Shows a dialog with the stored phone value. Its click opens login and
                    // finishes every activity held by ActivityCollector.
                    DialogUtils.showDialog(PaymentCompletedActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String call) {
                            startActivity(new Intent(PaymentCompletedActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    // 601 shows the server's own msg and 500 shows a fixed error string. Any other
                    // code changes nothing on screen.
                    ToastUtils.show(PaymentCompletedActivity.this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(PaymentCompletedActivity.this, getString(R.string.tv_err), false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(PaymentCompletedActivity.this, getString(R.string.error), false);
        }
    }
}
