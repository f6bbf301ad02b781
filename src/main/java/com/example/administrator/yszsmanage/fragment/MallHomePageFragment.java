/*
 * Shows the service mall's goods in a two-column grid, loaded page by page from a remote goods
 * endpoint and filtered by the text in the title bar's search box. Pull-to-refresh, the search
 * button and the keyboard search action all reset to page 1 and set isRefresh to 1, so the next
 * successful reply replaces the list. Pull-up load-more advances pageNum and sets isRefresh to 0,
 * so results are appended. getShoppingGoods sends the request and setShoppingGoodsData parses the
 * reply into the shared data list. commodityAdapter renders that same list, so tapping a cell
 * opens that item's details by goodsId.
 */
package com.example.administrator.yszsmanage.fragment;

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
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.ShoppingCartItemDetailsActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.MallHomePageBean;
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

import org.json.JSONObject;

/**
 * 服务商城页面
 */

public class MallHomePageFragment extends BaseFragment {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.rv_service_mall)
    RecyclerView rvServiceMall;
    /**
     * Created in setListener over the data list itself. setShoppingGoodsData changes data in place
     * and then notifies this adapter, so the list instance must stay the same object for the
     * adapter to keep seeing it.
     */
    private CommonAdapter<MallHomePageBean.DataBeanX.DataBean> commodityAdapter;
    private List<MallHomePageBean.DataBeanX.DataBean> data = new ArrayList<>();
    /**
     * A value of 1 means the next successful page replaces data, and 0 means it is appended. It
     * starts at 0, which is harmless for the first load because data is still empty.
     */
    private int isRefresh;
    /**
     * The 1-based page index sent as pageNum. For example, after two load-more gestures from a
     * fresh refresh it is 3, and a failed load-more steps it back by one.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private EditText centerSearchEditText;

    private SPUtils instance;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_home_page;
    }

    @Override
    protected void initView() {
        // Cached here because getShoppingGoods reads TOKEN from it and the 401 branch reads PHONE
        // from it.
        instance = SPUtils.getInstance();

        initSwipeRefreshLayout();

    }

    /**
     * 刷新框架
     */
    private void initSwipeRefreshLayout() {
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after a fixed 2000 ms delay rather than when the
                // request completes, so the spinner stops whether the reply is slow or fails.
                refreshLayout.finishRefresh(2000);
                isRefresh = 1;
                pageNum = 1;
                // Reads the current search box text, so a refresh keeps the active filter.
                // centerSearchEditText is assigned in setTitleBar and must exist before the user
                // can pull.
                getShoppingGoods(centerSearchEditText.getText().toString().trim());

            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                isRefresh = 0;
                // Advances the page before the request is sent. onError undoes this for a failed
                // load-more, so the next pull asks for the same page again.
                pageNum += 1;
                getShoppingGoods(centerSearchEditText.getText().toString().trim());
            }
        });
    }

    @Override
    protected void setTitleBar() {
        // Stores the search box so that the refresh, load-more and search paths can all read the
        // query from it.
        centerSearchEditText = titlebar.getCenterSearchEditText();
        centerSearchEditText.setHint("输入商品名称");
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                //左侧返回按钮
                if (action == 2) {
                    getActivity().finish();
                }
                //点击查询
                if (action == 3) {
                    isRefresh = 1;
                    pageNum = 1;
                    getShoppingGoods(centerSearchEditText.getText().toString().trim());
                }
                //软键盘查询
                if (action == 6) {
                    // The search only runs when ButtonUtlis.isFastClick returns true, which gates
                    // repeated keyboard submits.
                    if (ButtonUtlis.isFastClick()) {
                        titlebar.getSearchKey();
                        isRefresh = 1;
                        pageNum = 1;
                        getShoppingGoods(centerSearchEditText.getText().toString().trim());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first load passes a null name instead of the search box text. It keeps isRefresh at
        // its default 0, so the first page is appended to the still-empty list.
        getShoppingGoods(null);
    }

    /**
     * 获取商品列表信息
     */
    private void getShoppingGoods(String name) {
        //服务商城商品列表
        OkGo.<String>get("https://api.mall.example/api/kst/goods/getShoppingGoods")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("name", name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取服务商城列表：" + response.body());
                        // This callback only forwards the raw body; parsing and list updates
                        // happen in setShoppingGoodsData.
                        setShoppingGoodsData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Rolls back the pageNum increment from onLoadMore. For example, a failed
                        // load of page 3 leaves pageNum at 2. Refresh and search requests already
                        // use page 1 and are left alone.
                        if (isRefresh == 0 && pageNum > 1) {
                            pageNum--;
                        }
                        // The rollback above still happens, but the toast needs the fragment
                        // attached for getString and getActivity. A reply that arrives after the
                        // fragment is removed is only logged.
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.error), false);
                    }
                });
    }

    /**
     * 解析商品列表数据
     */
    private void setShoppingGoodsData(String body) {
        // A malformed body, a missing or non-integer code (the int cast throws), or a failure
        // inside a branch all end in the catch, which only prints the stack trace and shows
        // nothing to the user.
        try {
            //实例化JSONObject对象
            JSONObject jsonObject = new JSONObject(body);
            //获取msg字符串
            String msg = jsonObject.optString("msg");
            //获取code
            int code = (int) jsonObject.get("code");
            // Codes without a case here produce no visible effect.
            switch (code) {
                case 200:
                    // Refresh and search (isRefresh 1) replace the list. Load-more (isRefresh 0)
                    // appends the new page after the existing items.
                    if (isRefresh == 1) {
                        data.clear();
                    }
                    // The body is parsed twice: JSONObject reads code and msg, and Gson reads the
                    // typed goods list nested under data and then data again.
                    MallHomePageBean mallHomePageBean = new Gson().fromJson(body, MallHomePageBean.class);
                    data.addAll(mallHomePageBean.getData().getData());
                    // commodityAdapter is only assigned in setListener. A full notify redraws
                    // every visible cell.
                    commodityAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    // Shows the server-provided msg text as it is.
                    ToastUtils.show(getContext(), msg, false);
                    break;
                case 401:
                    // Shows a dialog with the stored phone. The dialog's click starts
                    // LoginActivity and then calls ActivityCollector.finishAll.
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String revisedPrice) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            ActivityCollector.finishAll();

                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        // Two cells per row.
        rvServiceMall.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Each cell shows an image from the URL StringUtils.StringList derives from goodsImgUrl,
        // with a default picture while loading and on failure. It also shows the name, the sell
        // price formatted by Arith.doubletToString, and the brand and classification after fixed
        // labels.
        commodityAdapter = new CommonAdapter<MallHomePageBean.DataBeanX.DataBean>(getContext(), data
                , R.layout.item_service_mall) {
            @Override
            public void convert(ViewHolder holder, MallHomePageBean.DataBeanX.DataBean dataBean) {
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
                Intent intent = new Intent(getActivity(), ShoppingCartItemDetailsActivity.class);
                // position indexes the same data list the adapter displays, so the goodsId passed
                // matches the tapped cell.
                intent.putExtra("goodsId", data.get(position).getGoodsId());
                startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }
}
