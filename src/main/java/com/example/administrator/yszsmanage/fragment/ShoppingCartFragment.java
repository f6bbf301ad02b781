/*
 * Shows the user's shopping cart grouped by supplier store, and lets them check items from one
 * store at a time, change quantities, delete items, move them to favorites and go to checkout.
 * onResume and the refresh and load-more listeners set pageNum and isRefresh, then
 * getAllShoppingCar fetches a page, and setShoppingGoodsData either replaces or appends to the
 * shared data list that both the store adapter and the per-store item adapters render. Each check
 * or quantity change edits the beans in data directly, then totalPrice re-sums the checked lines
 * before the list is redrawn. Delete and favorite requests both end in setDeleteShoppingCarData,
 * which reloads page one on success. Every response handler uses the same code switch: 200
 * success, 401 re-login prompt, 500 generic error, 601 server message.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.SettlementActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.ServiceMallProductsBean;
import com.example.administrator.yszsmanage.bean.ShoppingCartBean;
import com.example.administrator.yszsmanage.utils.Arith;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.TipsUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fragment host for the cart screen; it is also the single click listener for the bottom action
 * views, dispatched by view id in onClick.
 */
public class ShoppingCartFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.lv_supplier)
    ListView lvSupplier;
    @BindView(R.id.bt_delete_number)
    Button btDeleteNumber;
    @BindView(R.id.ll_sell_price)
    LinearLayout ll_sell_price;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_clean)
    TextView tv_clean;
    @BindView(R.id.tv_move_to_collection)
    TextView tv_move_to_collection;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_number_goods)
    TextView tvNumberGoods;
    @BindView(R.id.rl_cb_store)
    RelativeLayout rlCbStore;

    /**
     * One-based page requested from the cart endpoint: reset to 1 by refresh, onResume and
     * successful deletes, raised by load-more, and lowered again when a load-more request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Mode flag read by setShoppingGoodsData and onError: 1 means the next successful page
     * replaces data, 0 means it is appended and a failure undoes the page step.
     */
    private int isRefresh;
    /**
     * One entry per store group, each holding its own item list. The outer adapter keeps this same
     * list object, so it is cleared and refilled in place rather than reassigned.
     */
    private List<ShoppingCartBean.DataBeanX.DataBean> data = new ArrayList<>();
    /**
     * Built in setListener; setShoppingGoodsData and the item click handlers call
     * notifyDataSetChanged on it, so it must exist before a cart response is handled.
     */
    private CommonAdapter commonBaseAdapter;
    /**
     * Store id and name taken from the last store or item check click, and handed to
     * SettlementActivity with the checked items.
     */
    String supplierOrgId, supplierOrgName;
    /**
     * Set in initView; every request reads the token and user or org ids from it, and the 401
     * dialog reads the stored phone.
     */
    private SPUtils instance;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    protected void setTitleBar() {
        // The right-hand label text is the only record of the manage toggle state; there is no
        // separate flag.
        final TextView rightTextView = titlebar.getRightTextView();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 closes the host activity; action 3 is the right-hand text click that
                // toggles manage mode.
                if (action == 1) {
                    getActivity().finish();
                }
                if (action == 3) {
                    // In manage mode the checkout button and price row hide and the delete row
                    // shows; a second click swaps the label back and restores the checkout
                    // controls.
                    if ("管理".equals(rightTextView.getText().toString().trim())) {
                        rightTextView.setText("完成");
                        btDeleteNumber.setVisibility(View.GONE);
                        ll_sell_price.setVisibility(View.GONE);
                        ll_delete.setVisibility(View.VISIBLE);
                    } else {
                        rightTextView.setText("管理");
                        btDeleteNumber.setVisibility(View.VISIBLE);
                        ll_sell_price.setVisibility(View.VISIBLE);
                        ll_delete.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Must run before initSwipeRefreshLayout can trigger a request, because getAllShoppingCar
        // reads the token and ids from instance.
        instance = SPUtils.getInstance();
        initSwipeRefreshLayout();
    }

    /**
     * Wires the pull-down refresh and pull-up load-more gestures to getAllShoppingCar with the
     * matching paging mode.
     */
    private void initSwipeRefreshLayout() {
        //下拉刷新
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The indicator is closed after a fixed 2000 ms delay, independent of when or
                // whether the request finishes.
                refreshlayout.finishRefresh(2000);
                // Refresh reloads from page one and marks the result to replace the whole list.
                isRefresh = 1;
                pageNum = 1;
                getAllShoppingCar();
            }
        });
        //上啦加载事件
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page and appends; for example pageNum 1 becomes 2,
                // and onError sets it back to 1 if the request fails.
                refreshlayout.finishLoadMore(2000);
                isRefresh = 0;
                pageNum++;
                getAllShoppingCar();
            }
        });
    }

    /**
     * Reloads page one every time the fragment becomes visible, for example after returning from
     * checkout. The total label is zeroed first, so stale totals are not shown while the request
     * runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        isRefresh = 1;
        pageNum = 1;
        tvNumberGoods.setText("0");
        getAllShoppingCar();
    }

    /**
     * 获取购物车列表
     */
    private void getAllShoppingCar() {
        // Sends the token, user id, org id and paging values with caching off; the raw body is
        // parsed by setShoppingGoodsData.
        OkGo.<String>get("https://shop-api.example/api/kst/shopping-car/getAllShoppingCar")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("userId", instance.getString("USER_ID"))
                .params("orgId", instance.getString("ORG_ID"))
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取购物车列表：" + response.body());
                        setShoppingGoodsData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Only a failed load-more undoes the pageNum increment, so the next pull
                        // asks for the same page again; a failed refresh stays on page 1.
                        if (isRefresh == 0) {
                            pageNum--;
                        }
                        // Skips the toast when the fragment is detached, because getString and
                        // getActivity need an attached fragment.
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.error), false);
                    }
                });
    }

    @Override
    protected void setListener() {
        // Outer adapter with one row per store. Each bind also builds a fresh inner adapter over
        // that store's item list, so item rows reflect the bean state at bind time.
        commonBaseAdapter = new CommonAdapter(getContext(), data, R.layout.item_shopping_cart_layout) {
            @Override
            public void convert(ViewHolder holder, Object o, final int position) {
                holder.setText(R.id.tv_goods_name, StringUtils.nullString(data.get(position).getGoodsOrgName()));
                //店铺全选
                if (data.get(position).isCheck()) {
                    holder.setImageResource(R.id.iv_check, R.mipmap.iv_cb_store_y);
                } else {
                    holder.setImageResource(R.id.iv_check, R.mipmap.iv_cb_store_n);
                }
                // Store check click. Selection is limited to one store: the clicked store's check
                // flips, and every other store and all of its items are unchecked.
                holder.setOnClickListener(R.id.iv_check, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        supplierOrgId = data.get(position).getGoodsOrgId();
                        supplierOrgName = data.get(position).getGoodsOrgName();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getGoodsOrgId().equals(data.get(position).getGoodsOrgId())) {
                                // The clicked store's flag flips inside the loop on the entry
                                // whose store id matches it.
                                if (data.get(position).isCheck()) {
                                    data.get(position).setCheck(false);
                                } else {
                                    data.get(position).setCheck(true);
                                }
                                for (int m = 0; m < data.get(position).getTbShoppingCarDTOList().size(); m++) {
                                    //改变子条目的选择状态
                                    if (data.get(position).isCheck()) {
                                        // When the store becomes checked, items whose goodsState
                                        // is "1" stay unchecked, matching the item click, which
                                        // refuses that state. When the store is unchecked, all its
                                        // items are cleared.
                                        if ("1".equals(data.get(position).getTbShoppingCarDTOList().get(m).getGoodsState())) {
                                            data.get(position).getTbShoppingCarDTOList().get(m).setCheck(false);
                                        } else {
                                            data.get(position).getTbShoppingCarDTOList().get(m).setCheck(true);
                                        }
                                    } else {
                                        data.get(position).getTbShoppingCarDTOList().get(m).setCheck(false);
                                    }
                                }
                            } else {
                                data.get(i).setCheck(false);
                                for (int x = 0; x < data.get(i).getTbShoppingCarDTOList().size(); x++) {
                                    data.get(i).getTbShoppingCarDTOList().get(x).setCheck(false);
                                }
                            }
                        }
                        // The total is recomputed from the updated flags first, then the rows are
                        // redrawn so the icons match.
                        totalPrice();
                        notifyDataSetChanged();
                    }
                });
                // Each store row holds its own inner list view; the adapter set here replaces any
                // adapter from an earlier bind of this row.
                ListViewForScrollView itemLvGoods = holder.getView(R.id.item_lv_goods);
                // Kept final so the item click handlers below can read and change the same bean
                // list that the store row shows.
                final List<ShoppingCartBean.DataBeanX.DataBean.TbShoppingCarDTOListBean> tbShoppingCarDTOList = data.get(position).getTbShoppingCarDTOList();
                itemLvGoods.setAdapter(new CommonAdapter(getContext(), tbShoppingCarDTOList, R.layout.item_goods_cart_layout) {
                    @Override
                    public void convert(ViewHolder holder, Object o, final int childPosition) {
                        holder.setText(R.id.tv_goods_name, StringUtils.nullString(tbShoppingCarDTOList.get(childPosition).getGoodsName()));
                        Glide.with(mContext).load(StringUtils.StringList(tbShoppingCarDTOList.get(childPosition).getGoodsImgurl())).placeholder(R.drawable.iv_picture_default).error(R.drawable.iv_picture_default).into((ImageView) holder.getView(R.id.iv_goods_img));
                        // The unit price is formatted through Arith.doubletToString; the line
                        // total is not shown per item, only summed in totalPrice.
                        holder.setText(R.id.tv_price, "￥" + Arith.doubletToString(tbShoppingCarDTOList.get(childPosition).getSellPrice()));
                        holder.setText(R.id.number, String.valueOf(tbShoppingCarDTOList.get(childPosition).getGoodsNum()));
                        //子选框选择状态
                        if (tbShoppingCarDTOList.get(childPosition).isCheck()) {
                            holder.setImageResource(R.id.iv_check, R.mipmap.iv_cb_store_y);
                        } else {
                            holder.setImageResource(R.id.iv_check, R.mipmap.iv_cb_store_n);
                        }
                        //子选择框单击事件
                        holder.setOnClickListener(R.id.iv_check, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("1".equals(tbShoppingCarDTOList.get(childPosition).getGoodsState())) {
                                    Toast.makeText(mContext, "该商品已下架", Toast.LENGTH_SHORT).show();
                                } else {
                                    supplierOrgId = data.get(position).getGoodsOrgId();
                                    supplierOrgName = data.get(position).getGoodsOrgName();
                                    for (int i = 0; i < data.size(); i++) {
                                        // Stores other than the clicked item's store are cleared,
                                        // along with all of their items, so checked items never
                                        // span two stores after this handler.
                                        if (tbShoppingCarDTOList.get(childPosition).getGoodsOrgId().equals(data.get(i).getGoodsOrgId())) {
                                            if (tbShoppingCarDTOList.get(childPosition).isCheck()) {
                                                tbShoppingCarDTOList.get(childPosition).setCheck(false);
                                            } else {
                                                tbShoppingCarDTOList.get(childPosition).setCheck(true);
                                            }
                                            // Counts the checked items in this store; the store
                                            // box is checked only when every item is. For example,
                                            // with 3 items and 2 checked the count is 2, not 3, so
                                            // the store stays unchecked; checking the third makes
                                            // 3 == 3 and checks it.
                                            int isCheck = 0;
                                            for (int y = 0; y < tbShoppingCarDTOList.size(); y++) {
                                                if (tbShoppingCarDTOList.get(y).isCheck()) {
                                                    isCheck++;
                                                }
                                            }
                                            if (tbShoppingCarDTOList.size() == isCheck) {
                                                data.get(position).setCheck(true);
                                            } else {
                                                data.get(position).setCheck(false);
                                            }
                                        } else {
                                            data.get(i).setCheck(false);
                                            for (int x = 0; x < data.get(i).getTbShoppingCarDTOList().size(); x++) {
                                                data.get(i).getTbShoppingCarDTOList().get(x).setCheck(false);
                                            }
                                        }
                                    }
                                    totalPrice();
                                    // The outer adapter is redrawn, not the inner one, because the
                                    // store checkbox and other stores' rows may have changed too;
                                    // rebinding the outer rows rebuilds the inner adapters.
                                    commonBaseAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.number, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens a dialog for typing an exact quantity for this item bean.
                                showNumberDialog(tbShoppingCarDTOList.get(childPosition));
                            }
                        });
                        //减少数量
                        holder.setOnClickListener(R.id.reduce_img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Quantity floor is 1. At 1 only a toast shows and nothing
                                // changes; for example 3 becomes 2 and a server update is sent,
                                // while 1 stays 1.
                                int goodsNum = tbShoppingCarDTOList.get(childPosition).getGoodsNum();
                                if (goodsNum == 1) {
                                    Toast.makeText(mContext, "最小数量不能小于1", Toast.LENGTH_SHORT).show();
                                } else {
                                    tbShoppingCarDTOList.get(childPosition).setGoodsNum(goodsNum - 1);
                                    totalPrice();
                                    // The local count and total are updated before the server
                                    // call. A failed update is only reported by a toast and leaves
                                    // the local count as changed.
                                    updateShoppingCar(tbShoppingCarDTOList.get(childPosition).getShoppingCarId(), tbShoppingCarDTOList.get(childPosition).getGoodsNum());
                                    // Inside the inner adapter this redraws only the current
                                    // store's items, which is enough because no check state
                                    // changed.
                                    notifyDataSetChanged();
                                }
                            }
                        });
                        //增加数量
                        holder.setOnClickListener(R.id.plus_img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // No upper limit is applied here; each click adds 1 locally and
                                // sends the new count to the server.
                                int goodsNum = tbShoppingCarDTOList.get(childPosition).getGoodsNum();
                                tbShoppingCarDTOList.get(childPosition).setGoodsNum(goodsNum + 1);
                                totalPrice();
                                updateShoppingCar(tbShoppingCarDTOList.get(childPosition).getShoppingCarId(), tbShoppingCarDTOList.get(childPosition).getGoodsNum());
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        };
        // All four bottom actions go through this fragment's onClick, which dispatches by view id.
        lvSupplier.setAdapter(commonBaseAdapter);
        tv_clean.setOnClickListener(this);
        tv_move_to_collection.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        btDeleteNumber.setOnClickListener(this);
    }

    /**
     * 修改购物车数量
     */
    private void updateShoppingCar(String shoppingCarId, int goodsNum) {
        OkGo.<String>get("https://shop-api.example/api/kst/shopping-car/updateShoppingCar")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("shoppingCarId", shoppingCarId)
                .params("addOrSubtract", goodsNum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("修改购物车数量：" + response.body());
                        setUpdateShoppingCarData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.error), false);
                    }
                });
    }

    /**
     * A 200 response needs no action because the local bean already holds the new count. 401 shows
     * the re-login dialog, whose click opens LoginActivity and finishes every activity tracked by
     * ActivityCollector.
     */
    private void setUpdateShoppingCarData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            // The cast throws if code is missing or not an integer; that error and any JSON parse
            // error are caught and only printed, so nothing is shown to the user.
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    break;
                case 401:
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(getContext(), msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a cart page response. On 200 the page's store groups are added to data, and other
     * codes share the same handling as the update response.
     */
    private void setShoppingGoodsData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Refresh mode clears first, so page one replaces the list; in load-more mode
                    // page two is appended after page one's groups.
                    if (isRefresh == 1) {
                        data.clear();
                    }
                    // The JSON is parsed a second time with Gson into beans, and the store list
                    // sits at data.data in the response.
                    ShoppingCartBean shoppingCartBean = new Gson().fromJson(json, ShoppingCartBean.class);
                    data.addAll(shoppingCartBean.getData().getData());
                    // The empty-cart view follows the combined list size, so an empty later page
                    // does not hide rows that are already loaded.
                    if (data.size() == 0) {
                        ll_null.setVisibility(View.VISIBLE);
                    } else {
                        ll_null.setVisibility(View.GONE);
                    }
                    commonBaseAdapter.notifyDataSetChanged();
                    // The total is recomputed from the new beans, whose check flags come from the
                    // parsed JSON.
                    totalPrice();
                    break;
                case 401:
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(getContext(), msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Clean and delete share deleteShoppingCar: clean passes "1" and needs no selection,
        // delete passes "0" and needs at least one checked item.
        switch (v.getId()) {
            case R.id.tv_clean:
                deleteShoppingCar("1");
                break;
            case R.id.tv_move_to_collection:
                moveToCollection();
                break;
            case R.id.tv_delete:
                deleteShoppingCar("0");
                break;
            case R.id.bt_delete_number:
                settlement();
                break;
        }
    }

    /**
     * 移入收藏夹
     */
    private void moveToCollection() {
        List<String> list = new ArrayList<>();
        boolean flag = false;
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getTbShoppingCarDTOList().size(); j++) {
                if (data.get(i).getTbShoppingCarDTOList().get(j).isCheck()) {
                    list.add(data.get(i).getTbShoppingCarDTOList().get(j).getGoodsId());
                    flag = true;
                }
            }
        }
        if (!flag) {
            Toast.makeText(getContext(), "请选择要收藏的商品", Toast.LENGTH_SHORT).show();
        } else {
            // The joined ids are computed before the dialog, so the request sends the selection as
            // it was when the action was clicked.
            String sorts = StringUtils.Sorts(list);
            TipsUtils.showDialog(getContext(), "提示", "加入收藏提示确认", "否", "是");
            TipsUtils.setOnclickListener(new TipsUtils.OnclickListener() {
                @Override
                public void onClick(String string) {
                    if ("是".equals(string)) {
                        OkGo.<String>get("https://shop-api.example/api/kst/user-collection-goods/addFavorites")
                                .cacheMode(CacheMode.NO_CACHE)
                                .params("access_token", instance.getString("TOKEN"))
                                .params("orgId", instance.getString("ORG_ID"))
                                .params("userId", instance.getString("USER_ID"))
                                .params("list", sorts)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        KLog.e("收藏：" + response.body());
                                        // The favorites response reuses the delete handler, so
                                        // success shows the server message and reloads the cart
                                        // from page one.
                                        setDeleteShoppingCarData(response.body());
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        KLog.e("onError：" + response.body());
                                        if (!isAdded()) return;
                                        ToastUtils.show(getActivity(), getString(R.string.error), false);
                                    }
                                });
                    }
                }
            });
        }
    }

    /**
     * 结算
     */
    private void settlement() {
        List<ServiceMallProductsBean> list = new ArrayList<>();
        int j = 0;
        for (int i = 0; i < data.size(); i++) {
            for (int m = 0; m < data.get(i).getTbShoppingCarDTOList().size(); m++) {
                if (data.get(i).getTbShoppingCarDTOList().get(m).isCheck()) {
                    ServiceMallProductsBean serviceMallProductsBean = new ServiceMallProductsBean();
                    serviceMallProductsBean.setGoodsId(data.get(i).getTbShoppingCarDTOList().get(m).getGoodsId());
                    serviceMallProductsBean.setGoodsImgurl(data.get(i).getTbShoppingCarDTOList().get(m).getGoodsImgurl());
                    serviceMallProductsBean.setGoodsName(data.get(i).getTbShoppingCarDTOList().get(m).getGoodsName());
                    serviceMallProductsBean.setSellNum(String.valueOf(data.get(i).getTbShoppingCarDTOList().get(m).getGoodsNum()));
                    serviceMallProductsBean.setSellPrice(data.get(i).getTbShoppingCarDTOList().get(m).getSellPrice());
                    list.add(serviceMallProductsBean);
                    j++;
                }
            }
        }
        if (j == 0) {
            Toast.makeText(getContext(), "请选择商品", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getContext(), SettlementActivity.class);
            String json = new Gson().toJson(list);
            Log.e("s==", json);
            intent.putExtra("list", json);
            intent.putExtra("supplierOrgId", supplierOrgId);
            intent.putExtra("supplierOrgName", supplierOrgName);
            intent.putExtra("buyAddress", "1");
            startActivity(intent);
        }
    }

    /**
     * 删除商品
     */
    private void deleteShoppingCar(final String clear) {
        List<String> list = new ArrayList<>();
        boolean flag = false;
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getTbShoppingCarDTOList().size(); j++) {
                if (data.get(i).getTbShoppingCarDTOList().get(j).isCheck()) {
                    list.add(data.get(i).getTbShoppingCarDTOList().get(j).getShoppingCarId());
                    flag = true;
                }
            }
        }
        String sorts;
        String name;
        if ("1".equals(clear)) {
            sorts = "";
            name = "清除无效";
        } else {
            if (!flag) {
                Toast.makeText(getContext(), "请选择要删除的商品", Toast.LENGTH_SHORT).show();
                return;
            } else {
                sorts = StringUtils.Sorts(list);
                name = "删除";
            }
        }
        // The dialog text is the chosen action name joined to a fixed suffix; only the "是" answer
        // sends the request.
        TipsUtils.showDialog(getContext(), "提示", name + "提示确认", "否", "是");
        TipsUtils.setOnclickListener(new TipsUtils.OnclickListener() {
            @Override
            public void onClick(String string) {
                if ("是".equals(string)) {
                    // Zeroes the total label before the request; a successful delete reloads the
                    // list, which recomputes it.
                    tvNumberGoods.setText(Arith.doubletToString(0));
                    OkGo.<String>get("https://shop-api.example/api/kst/shopping-car/deleteShoppingCar")
                            .cacheMode(CacheMode.NO_CACHE)
                            .params("access_token", instance.getString("TOKEN"))
                            .params("clear", clear)
                            .params("shoppingCarIds", sorts)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    KLog.e("清空购物车：" + response.body());
                                    setDeleteShoppingCarData(response.body());
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    KLog.e("onError：" + response.body());
                                    if (!isAdded()) return;
                                    ToastUtils.show(getActivity(), getString(R.string.error), false);
                                }
                            });
                }
            }
        });
    }

    /**
     * Shared result handler for delete and favorites. On 200 it shows the server message and
     * reloads page one in replace mode; 401, 500 and 601 are handled as in the other handlers, and
     * parse errors are printed only.
     */
    private void setDeleteShoppingCarData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    ToastUtils.show(getContext(), msg, true);
                    isRefresh = 1;
                    pageNum = 1;
                    getAllShoppingCar();
                    break;
                case 401:
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(getContext(), msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 要结算的总价
     */
    private void totalPrice() {
        double totalPrice = 0;
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getTbShoppingCarDTOList().size(); j++) {
                if (data.get(i).getTbShoppingCarDTOList().get(j).isCheck()) {
                    totalPrice = totalPrice + (data.get(i).getTbShoppingCarDTOList().get(j).getSellPrice() * data.get(i).getTbShoppingCarDTOList().get(j).getGoodsNum());
                }
            }
        }
        tvNumberGoods.setText(Arith.doubletToString(totalPrice));
    }

    /**
     * Popup for typing a quantity. The view with id bt_two is bound to bt_one and confirms, and
     * the view with id bt_one is bound to bt_close and dismisses.
     */
    private void showNumberDialog(final ShoppingCartBean.DataBeanX.DataBean.TbShoppingCarDTOListBean tbShoppingCarDTOListBean) {
        View view = View.inflate(getContext(), R.layout.dialog_input_content_layout, null);
        Button bt_one = view.findViewById(R.id.bt_two);
        Button bt_close = view.findViewById(R.id.bt_one);
        final EditText ed_correction = view.findViewById(R.id.ed_correction);
        final PopupLayout popupLayout = PopupLayout.init(getContext(), view);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupLayout.dismiss();
            }
        });
        bt_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = ed_correction.getText().toString().trim();
                int count;
                // Empty, non-numeric or out-of-int-range text fails to parse and becomes 0, so it
                // is rejected like 0 or a negative number. For example, "5" is accepted, while "",
                // "abc" and "0" show the minimum toast and keep the popup open.
                try {
                    count = Integer.parseInt(number);
                } catch (NumberFormatException e) {
                    // empty or non-numeric input counts as invalid
                    count = 0;
                }
                if (count < 1) {
                    Toast.makeText(getActivity(), "最小数量不能小于1", Toast.LENGTH_SHORT).show();
                } else {
                    // The bean is updated first, so the server call, the total and the outer
                    // redraw all read the new count; the popup closes only on valid input.
                    tbShoppingCarDTOListBean.setGoodsNum(count);
                    popupLayout.dismiss();
                    updateShoppingCar(tbShoppingCarDTOListBean.getShoppingCarId(), tbShoppingCarDTOListBean.getGoodsNum());
                    totalPrice();
                    commonBaseAdapter.notifyDataSetChanged();
                }
            }
        });
        popupLayout.show(PopupLayout.POSITION_CENTER);
    }
}
