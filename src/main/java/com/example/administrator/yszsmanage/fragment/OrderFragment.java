/*
 * Shows one tab of the user's orders as a paged list from the mall server, filtered by an
 * order-state string. Pulling down reloads the list and pulling up extends it. Becoming visible or
 * resuming resets to page 1 and calls getShoppingGoods, and setShoppingGoodsData parses the reply,
 * merges it into the shared data list and notifies commonAdapter. Each row's buttons depend on
 * that order's own state and either open other screens or call updateOrderState,
 * deleteOrderLogistics or findIsClient. A successful state change triggers an automatic refresh,
 * so the order moves to the tab for its new state; the reply handlers treat codes 200, 601, 500
 * and 401 the same way.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.CustomerServiceChatActivity;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.OrderGoodsDetailsActivity;
import com.example.administrator.yszsmanage.activity.SettlementActivity;
import com.example.administrator.yszsmanage.activity.SettlementGoodsActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.OrderBean;
import com.example.administrator.yszsmanage.bean.ServiceMallProductsBean;
import com.example.administrator.yszsmanage.bean.findIsClientBean;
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
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.lv_supplier)
    ListView lvSupplier;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in setListener over the data list. Every response handler calls notifyDataSetChanged
     * on it, so it has to exist before the first reply is parsed.
     */
    private CommonAdapter commonAdapter;
    /**
     * One-based page to request next. It is reset to 1 on refresh and incremented on load-more, so
     * after two pull-ups it is 3.
     */
    private int pageNum = 1;
    /**
     * Fixed page size sent with every list request.
     */
    private int pageSize = 10;
    /**
     * Backing list shared with commonAdapter. It is only cleared, appended to or shrunk in place
     * and never reassigned, because the adapter holds this same reference.
     */
    private List<OrderBean.DataBeanX.DataBean> data = new ArrayList<>();
    /**
     * SPUtils store holding the token, user id, organisation id and phone read by the requests and
     * dialogs below.
     */
    private SPUtils instance;
    /**
     * 1 means the pending request replaces the list (refresh) and 0 means it appends (load more).
     * setShoppingGoodsData and the error path both read it.
     */
    private int isRefresh;//是否是下拉刷新
    /**
     * Filter sent as the orderState query parameter. initView restores it from the arguments, so
     * the value also reaches fragments rebuilt through the no-argument constructor.
     */
    private String orderState;//订单的状态

    /**
     * Used by the framework when it recreates the fragment; the filter then comes only from the
     * saved arguments.
     */
    public OrderFragment() {
    }

    /**
     * Keeps the filter in both the field and the arguments bundle under "orderState", the key
     * initView reads back.
     */
    public OrderFragment(String orderState) {
        super();
        this.orderState = orderState;
        Bundle bundle = new Bundle();
        bundle.putString("orderState", orderState);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        // The arguments are read instead of the constructor field because they are kept when the
        // system rebuilds the fragment.
        orderState = getArguments().getString("orderState");
        instance = SPUtils.getInstance();
        initSwipeRefreshLayout();
    }

    /**
     * A view pager changing tabs only flips this hint and does not resume the fragment. Routing
     * the hint into onResume and onPause is what loads a tab when it is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed keeps onResume from running before the view exists. If a tab becomes visible
        // earlier, the real onResume handles it by checking the hint.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible tab fetches, so neighbouring tabs kept alive by the pager do not each
        // send a request.
        if (getUserVisibleHint()) {
            isRefresh = 1;
            pageNum = 1;
            getShoppingGoods();
            // autoRefresh plays the header animation and fires the refresh listener, which also
            // resets to page 1 and fetches.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 下拉刷新
     */
    private void initSwipeRefreshLayout() {
        // Both scheme colors are the same accent, so the spinner does not cycle through colors.
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the header after a 2000 ms delay, independent of the request; the list
                // updates whenever the response arrives.
                refreshLayout.finishRefresh(2000);
                isRefresh =1;
                pageNum = 1;
                getShoppingGoods();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Same fixed 2000 ms close for the footer, not tied to the request finishing.
                refreshLayout.finishLoadMore(2000);
                isRefresh =0;
                // With pages 1 and 2 shown, pageNum becomes 3. onError rolls this back if the
                // request fails.
                pageNum++;
                getShoppingGoods();
            }
        });
    }

    private void getShoppingGoods() {
        // The token travels here as the access_token query parameter, whereas updateOrderState and
        // getFindIsClient send it in a bearer Authorization header.
        OkGo.<String>get("https://api.mall.example/api/kst/order/getShoppingOrderLogistics")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("clientUserId", instance.getString("USER_ID"))
                .params("orgId", instance.getString("ORG_ID"))
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("orderState", orderState)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询订单：" + response.body());
                        // OkGo delivers this callback on the main thread, so the parser can update
                        // views and the adapter directly.
                        setShoppingGoodsData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Undoes the increment of a failed load-more so the next pull-up asks for
                        // the same page again: page 3 fails, pageNum drops to 2, and the next
                        // pull-up requests 3. A failed refresh leaves pageNum at 1.
                        if (isRefresh == 0 && pageNum > 1) {
                            pageNum--;
                        }
                        // The reply can arrive after the user has left the screen, and getString
                        // and getActivity need an attached fragment.
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.error), false);
                    }
                });
    }

    private void setShoppingGoodsData(String json) {
        try {
            // A body that is not JSON, has no "code", or holds a non-integer code throws here. The
            // catch at the end swallows it and the list stays unchanged.
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            // Codes other than the four listed are ignored with no feedback.
            switch (code) {
                case 200://成功
                    // A refresh replaces the list; a load-more keeps the shown rows and appends
                    // the new page.
                    if (isRefresh == 1) {
                        data.clear();
                    }
                    OrderBean orderBean = new Gson().fromJson(json, OrderBean.class);
                    List<OrderBean.DataBeanX.DataBean> dataBeans = orderBean.getData().getData();
                    // An order with no goods list gets one goods entry built from its library
                    // record with quantity 1. This lets the row adapter and the re-buy loops
                    // iterate getTbOrderGoodsList in the same way for every row.
                    for (int i = 0; i < dataBeans.size(); i++) {
                        if (dataBeans.get(i).getTbOrderGoodsList() == null) {
                            OrderBean.DataBeanX.DataBean.TbLibraryBean tbLibrary = dataBeans.get(i).getTbLibrary();
                            OrderBean.DataBeanX.DataBean.TbOrderGoodsListBean list = new OrderBean.DataBeanX.DataBean.TbOrderGoodsListBean();
                            List<OrderBean.DataBeanX.DataBean.TbOrderGoodsListBean> beans = new ArrayList<>();
                            list.setGoodsId(tbLibrary.getLibraryId());
                            list.setGoodsImgUrl(tbLibrary.getLibraryCover());
                            list.setGoodsName(tbLibrary.getLibraryName());
                            list.setSellPrice(tbLibrary.getLibraryPrice());
                            list.setSellNum(1);
                            beans.add(list);
                            dataBeans.get(i).setTbOrderGoodsList(beans);
                        }
                    }

                    data.addAll(dataBeans);
                    String json1 = new Gson().toJson(data);
                    // The empty view is chosen from the merged list, so an empty later page keeps
                    // the existing rows visible.
                    if (data.size() == 0) {
                        ll_null.setVisibility(View.VISIBLE);
                        lvSupplier.setVisibility(View.GONE);
                    } else {
                        ll_null.setVisibility(View.GONE);
                        lvSupplier.setVisibility(View.VISIBLE);
                    }

                    commonAdapter.notifyDataSetChanged();
                    break;
                case 601:
                    ToastUtils.show(getContext(), msg, false);
                    break;
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 401:
                    // The dialog shows the stored phone. Its button opens LoginActivity and asks
                    // ActivityCollector to finish all activities.
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String userName) {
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
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // Rows render from data by position, not from the item argument. Each row gets its own
        // nested goods adapter and click handlers that capture that position.
        commonAdapter = new CommonAdapter(getContext(), data, R.layout.item_order_layout) {
            @Override
            public void convert(ViewHolder holder, Object item, int position) {
                // Final so the nested adapter and the click handlers below can read it.
                final List<OrderBean.DataBeanX.DataBean.TbOrderGoodsListBean> goodsList = data.get(position).getTbOrderGoodsList();

                holder.setText(R.id.tv_supplier_org_name, data.get(position).getSupplierOrgName());
                holder.setText(R.id.tv_sum_price, "总价：￥" + Arith.doubletToString(data.get(position).getSumPrice()));
                holder.setText(R.id.tv_actual_pay_price, "实付款：￥" + Arith.doubletToString(data.get(position).getActualPayPrice()));

                // This local state comes from the order itself and shadows the tab filter field.
                // Both the labels below and the confirm click handler branch on it.
                final String orderState = data.get(position).getOrderState();
                // State maps to status label and confirm button: 0 pay now plus cancel, 1 contact
                // seller, 2 confirm receipt, 3 cancelled with buy again plus delete, 4 completed
                // plus delete. Any other value shows unknown-status text.
                if("0".equals(orderState)){
                    holder.setVisible(R.id.tv_cancellation_order,true);
                    holder.setVisible(R.id.tv_delete,false);
                    holder.setText(R.id.tv_order_state, "待付款");
                    holder.setText(R.id.tv_confirm, "立即付款");
                }else if ("1".equals(orderState)){
                    holder.setVisible(R.id.tv_cancellation_order,false);
                    holder.setVisible(R.id.tv_delete,false);
                    holder.setText(R.id.tv_order_state, "待发货");
                    holder.setText(R.id.tv_confirm, "联系商家");
                }else if("2".equals(orderState)){
                    holder.setVisible(R.id.tv_cancellation_order,false);
                    holder.setVisible(R.id.tv_delete,false);
                    holder.setText(R.id.tv_order_state, "待收货");
                    holder.setText(R.id.tv_confirm, "确认收货");
                }else if("3".equals(orderState)){
                    holder.setVisible(R.id.tv_cancellation_order,false);
                    holder.setVisible(R.id.tv_delete,true);
                    holder.setText(R.id.tv_order_state, "已取消");
                    holder.setText(R.id.tv_confirm, "再次购买");
                }else if ("4".equals(orderState)){
                    // A completed order whose genre is "1" offers a file download instead of buy
                    // again. The confirm handler makes the same test to pick its action.
                    if("1".equals(data.get(position).getOrderGenre())){
                        holder.setVisible(R.id.tv_cancellation_order,false);
                        holder.setVisible(R.id.tv_delete,true);
                        holder.setText(R.id.tv_order_state, "已完成");
                        holder.setText(R.id.tv_confirm, "下载文件");
                    }else{
                        holder.setVisible(R.id.tv_cancellation_order,false);
                        holder.setVisible(R.id.tv_delete,true);
                        holder.setText(R.id.tv_order_state, "已完成");
                        holder.setText(R.id.tv_confirm, "再次购买");
                    }

                }else{
                    holder.setVisible(R.id.tv_cancellation_order,false);
                    holder.setVisible(R.id.tv_delete,false);
                    holder.setText(R.id.tv_order_state, "未知状态");
                    holder.setText(R.id.tv_confirm, "未知状态");
                }

                ListViewForScrollView listViewForScrollView = holder.getView(R.id.item_lv_goods);
                // A new inner adapter is built on every bind, because convert runs again each time
                // the row is reused for another order.
                CommonAdapter adapter = new CommonAdapter(getContext(), goodsList, R.layout.item_order_goods_layout) {
                    @Override
                    public void convert(ViewHolder holder, Object item, int position1) {
                        // The URL passes through StringUtils.StringList before loading. The
                        // default picture is shown while loading and when loading fails.
                        Glide.with(mContext)
                                .load(StringUtils.StringList(goodsList.get(position1).getGoodsImgUrl()))
                                .placeholder(R.drawable.iv_picture_default)
                                .error(R.drawable.iv_picture_default)
                                .into((ImageView) holder.getView(R.id.iv_goods_img));
                        holder.setText(R.id.tv_goods_name, goodsList.get(position1).getGoodsName());
                        holder.setText(R.id.tv_price, "￥"+Arith.doubletToString(goodsList.get(position1).getSellPrice()));
                        holder.setText(R.id.tv_sell_num,"*"+String.valueOf(goodsList.get(position1).getSellNum()));

                    }
                };
                listViewForScrollView.setAdapter(adapter);
                listViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    }
                });
                // Opens order details keyed by orderLogisticsId, the same id the delete request
                // uses.
                holder.setOnClickListener(R.id.rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(getActivity(), OrderGoodsDetailsActivity.class);
                        intent1.putExtra("orderLogisticsId", data.get(position).getOrderLogisticsId());
                        startActivity(intent1);
                    }
                });
                //删除
                holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The TipsUtils callback receives the label of the pressed button, and
                        // only the positive label "是" goes on to delete.
                        TipsUtils.showDialog(getActivity(),"提示",  "确认删除订单吗？","否","是");
                        TipsUtils.setOnclickListener(new TipsUtils.OnclickListener() {
                            @Override
                            public void onClick(String userName) {
                                if("是".equals(userName)){
                                    // Deletion is keyed by orderLogisticsId. On success setDelete
                                    // removes the row at the position captured when this row was
                                    // bound.
                                    OkGo.<String>get("https://api.mall.example/api/kst/order/deleteOrderLogistics")
                                            .tag(getActivity())
                                            .cacheMode(CacheMode.NO_CACHE)
                                            .params("access_token", instance.getString("TOKEN"))
                                            .params("orderLogisticsId", data.get(position).getOrderLogisticsId())
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(Response<String> response) {
                                                    KLog.e("企业标签：" + response.body());
                                                    setDelete(response.body(),position);
                                                }

                                                @Override
                                                public void onError(Response<String> response) {
                                                    KLog.e("onError：" + response.body());
                                                    if (!isAdded()) return;
                                                    ToastUtils.show(getActivity(), getString(R.string.err_http), false);
                                                }
                                            });
                                }
                            }
                        });

                    }
                });
                //取消订单
                holder.setOnClickListener(R.id.tv_cancellation_order, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancels without a confirmation dialog by posting state "3", which the
                        // list shows as cancelled. Success triggers a reload.
                        updateOrderState(data.get(position).getOrderId(),"3");
                    }
                });
                holder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Branches on the order's own state captured at bind time, matching the
                        // button label set above.
                        if("0".equals(orderState)){//立即支付
                            Intent intent = new Intent(getActivity(), SettlementGoodsActivity.class);
                            // The settlement screen receives the order id and the total sum price,
                            // and buyAddress is passed empty.
                            intent.putExtra("orderId", data.get(position).getOrderId());
                            intent.putExtra("price", data.get(position).getSumPrice());
                            intent.putExtra("buyAddress", "");
                            startActivity(intent);
                        }else if ("1".equals(orderState)){//联系商家
                            // Looks up customer-service staff for the seller's organisation;
                            // setData opens a chat with the first entry returned.
                            getFindIsClient(data.get(position).getSupplierOrgId());
                        }else if("2".equals(orderState)){//确认收货
                            TipsUtils.showDialog(getActivity(),"提示",  "确认收货","否","是");
                            TipsUtils.setOnclickListener(new TipsUtils.OnclickListener() {
                                @Override
                                public void onClick(String userName) {
                                    if("是".equals(userName)){
                                        // State "4" is shown as completed, so after the reload the
                                        // order leaves the awaiting-receipt list.
                                        updateOrderState(data.get(position).getOrderId(),"4");
                                    }
                                }
                            });
                        }else if("3".equals(orderState)){//重新购买
                            // Rebuilds a cart from the order's goods, turning each quantity into a
                            // string for ServiceMallProductsBean. The cart goes to
                            // SettlementActivity as JSON with the supplier id and name, so an
                            // order with two goods lines yields a two-element array.
                            List<ServiceMallProductsBean> mlist = new ArrayList<>();
                            for(int j = 0;j<data.get(position).getTbOrderGoodsList().size();j++){
                                ServiceMallProductsBean bean = new ServiceMallProductsBean();
                                bean.setGoodsId(data.get(position).getTbOrderGoodsList().get(j).getGoodsId());
                                bean.setGoodsImgurl(data.get(position).getTbOrderGoodsList().get(j).getGoodsImgUrl());
                                bean.setGoodsName(data.get(position).getTbOrderGoodsList().get(j).getGoodsName());
                                bean.setSellNum(String.valueOf( data.get(position).getTbOrderGoodsList().get(j).getSellNum()));
                                bean.setSellPrice(data.get(position).getTbOrderGoodsList().get(j).getSellPrice());
                                mlist.add(bean);
                            }
                            Intent intent = new Intent(getContext(), SettlementActivity.class);
                            String s = new Gson().toJson(mlist);
                            Log.e("s==",s);
                            intent.putExtra("list",s);
                            intent.putExtra("supplierOrgId",data.get(position).getSupplierOrgId());
                            intent.putExtra("supplierOrgName",data.get(position).getSupplierOrgName());
                            startActivity(intent);
                        }else if("4".equals(orderState)){//下载文件或再次购买
                            if("1".equals(data.get(position).getOrderGenre())){

                                String documentAddress = data.get(position).getTbLibrary().getDocumentAddress();
                                // The file name is the text after the last slash, so a path ending
                                // in "/docs/a.pdf" gives "a.pdf". Without a slash, lastIndexOf
                                // returns -1, and -1 + 1 = 0 keeps the whole string.
                                String addDocumentAddress =documentAddress.substring(documentAddress.lastIndexOf("/")+1);
                                Log.e("addDocumentAddress",addDocumentAddress);

                                // 单文件下载方式
                                GetRequest<File> fileRequest = OkGo.<File>get(data.get(position).getTbLibrary().getDocumentAddress()).tag(this);
                                // FileCallback saves the body under that file name. These
                                // callbacks only log and toast, so the saved path appears only in
                                // the log.
                                fileRequest.execute(new FileCallback(addDocumentAddress) {

                                    @Override
                                    public void onStart(Request<File, ? extends Request> request) {
                                        Log.e("onStart","下载中");
                                    }

                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        String absolutePath = response.body().getAbsolutePath();
                                        Toast.makeText(mContext, "下载完成", Toast.LENGTH_SHORT).show();
                                        Log.e("absolutePath",absolutePath);
                                    }

                                    @Override
                                    public void onError(Response<File> response) {
                                        Log.e("onError","下载出错");
                                        Toast.makeText(mContext, "下载出错", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void downloadProgress(Progress progress) {
                                        System.out.println(progress);
                                    }
                                });

                            }else{
                                // Same cart rebuild as the cancelled-order branch, used for
                                // completed orders of any genre other than "1".
                                List<ServiceMallProductsBean> mlist = new ArrayList<>();
                                for(int j = 0;j<data.get(position).getTbOrderGoodsList().size();j++){
                                    ServiceMallProductsBean bean = new ServiceMallProductsBean();
                                    bean.setGoodsId(data.get(position).getTbOrderGoodsList().get(j).getGoodsId());
                                    bean.setGoodsImgurl(data.get(position).getTbOrderGoodsList().get(j).getGoodsImgUrl());
                                    bean.setGoodsName(data.get(position).getTbOrderGoodsList().get(j).getGoodsName());
                                    bean.setSellNum(String.valueOf( data.get(position).getTbOrderGoodsList().get(j).getSellNum()));
                                    bean.setSellPrice(data.get(position).getTbOrderGoodsList().get(j).getSellPrice());

                                    mlist.add(bean);
                                }
                                Intent intent = new Intent(getContext(), SettlementActivity.class);
                                String s = new Gson().toJson(mlist);
                                Log.e("s==",s);
                                intent.putExtra("list",s);
                                intent.putExtra("supplierOrgId",data.get(position).getSupplierOrgId());
                                intent.putExtra("supplierOrgName",data.get(position).getSupplierOrgName());
                                startActivity(intent);
                            }

                        }else{
                            Toast.makeText(mContext, "未知状态", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            }
        };
        // Attaching here makes the list render whatever data holds once notifyDataSetChanged is
        // called.
        lvSupplier.setAdapter(commonAdapter);
    }

    /**
     * 删除
     */
    private void setDelete(String json,int position) {
        // Called from the delete request's success callback, with the row position captured at
        // bind time.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200://成功
                    // Removes the row in place from the shared list and redraws it without
                    // fetching from the server again.
                    data.remove(position);
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 400:
                    // Code 400 shows a fixed password-error toast rather than the server message.
                    Toast.makeText(getActivity(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 601:
                    ToastUtils.show(getActivity(), msg, false);
                    break;
                case 500:
                    ToastUtils.show(getActivity(), getString(R.string.tv_err), false);
                    break;
                case 401:
                    // Unlike the order-list handler, this 401 branch also stores LOGIN_TYPE as
                    // false before prompting.
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String userName) {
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

    /** 修改订单状态*/
    private void updateOrderState(String orderId,String state) {
        // The body is JSON such as {"orderId":"42","orderState":"3"} for a cancel. The token goes
        // in a bearer Authorization header, not a query parameter.
        Map<String,Object> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("orderState",state);
        String s = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),s);
        OkGo.<String>post("https://api.mall.example/api/kst/order/updateOrderState")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + instance.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("添加订单：" + response.body());
                        setUpdateOrderStateData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.err_http), false);
                    }
                });
    }

    private void setUpdateOrderStateData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200://成功
                    // autoRefresh fires the refresh listener, which reloads page 1. The changed
                    // order then drops out of this tab's list or shows its new label.
                    refreshLayout.autoRefresh();
                    break;
                case 601:
                    ToastUtils.show(getContext(), msg, false);
                    break;
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 401:
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String userName) {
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

    /** 获取客服 信息 给供应商*/
    private void getFindIsClient(String orgId) {
        // Sends only the supplier organisation id and the bearer token; setData handles the reply.
        OkGo.<String>get("https://api.mall.example/api/admin/staff/findIsClient")
                .params("orgId", orgId)
                .headers("Authorization", "Bearer " + instance.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取客服信息" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.err_http), false);
                    }
                });
    }

    private void setData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200://成功
                    findIsClientBean bean = new Gson().fromJson(json, findIsClientBean.class);
                    // Only the first staff entry is used. Its user id, real name and organisation
                    // id become the chat screen's extras, with an empty friend image URL.
                    if(bean.getData().size() != 0){
                        Intent intent = new Intent(getActivity(), CustomerServiceChatActivity.class);
                        intent.putExtra("userId", bean.getData().get(0).getUserId());
                        intent.putExtra("frendImgUrl", "");
                        intent.putExtra("orgName", bean.getData().get(0).getRealname());
                        intent.putExtra("orgId", bean.getData().get(0).getOrgId());
                        startActivity(intent);
                    }else{
                        Toast.makeText(getActivity(), "没有客服", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 400:
                    Toast.makeText(getActivity(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 601:
                    ToastUtils.show(getActivity(), msg, false);
                    break;
                case 500:
                    ToastUtils.show(getActivity(), getString(R.string.tv_err), false);
                    break;
                case 401:
                    // Same 401 handling as setDelete: LOGIN_TYPE is cleared before the re-login
                    // dialog.
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String userName) {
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



}
