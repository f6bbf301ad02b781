/*
 * Shows one order, looked up by the orderLogisticsId intent extra, and drives one action button
 * from the order's state. initView reads the extra and the preferences wrapper, initData requests
 * the order, and setShoppingGoodsData parses the reply into the goods list, the text views and the
 * fields orderState, orderId, sumPrice, supplierOrgId, supplierOrgName and orderGenre. The click
 * handlers built in setListener read those fields, so they act only on what the last reply set.
 * setShoppingGoodsData also calls notifyDataSetChanged on the adapter that setListener creates.
 * State changes go through updateOrderState, whose success reply closes the screen.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.OrderGoodsDetailsBean;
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
import com.lzy.okgo.request.base.Request;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderGoodsDetailsActivity extends BaseActivity{
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.item_lv_goods)
    ListViewForScrollView itemLvGoods;
    @BindView(R.id.tv_logistics_no)
    TextView tv_logistics_no;
    @BindView(R.id.tv_sum_price)
    TextView tv_sum_price;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.rl_express_bill)
    RelativeLayout rl_express_bill;
    @BindView(R.id.tv_copy_order)
    TextView tv_copy_order;
    @BindView(R.id.tv_copy_express_bill)
    TextView tv_copy_express_bill;



    /**
     * Rows shown by the list adapter. setShoppingGoodsData fills it from the reply's goods list,
     * or with one row built from the library item when that list is null. It is also the source of
     * the re-buy lists sent to SettlementActivity.
     */
    private List<OrderGoodsDetailsBean.DataBean.TbOrderGoodsListBean> tbOrderGoodsList= new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Read from the intent in initView; it is the only query key the detail request sends besides
     * the token.
     */
    private String orderLogisticsId;
    /**
     * Whole parsed reply, kept so that the download branch of the action button can read the
     * library document address after parsing.
     */
    private OrderGoodsDetailsBean orderGoodsDetailsBean;
    /**
     * This field and the four below are copied from a 200 reply and read by the click handlers;
     * until then they hold null or 0.
     */
    private double sumPrice;
    private String orderState;
    private String supplierOrgId;
    private String supplierOrgName;
    /**
     * Package-private so that OrderCancelListener can pass it to updateOrderState when cancelling.
     */
    String orderId;
    private SPUtils spUtils;
    @BindView(R.id.tv_transaction_status)
    TextView tvTransactionStatus;
    @BindView(R.id.tv_cancellation_order)
    TextView tv_cancellation_order;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_create_date)
    TextView tv_create_date;
    @BindView(R.id.tv_pay_date)
    TextView tv_pay_date;
    @BindView(R.id.tv_last_update_date)
    TextView tv_last_update_date;
    @BindView(R.id.tv_actual_pay_price)
    TextView tv_actual_pay_price;
    @BindView(R.id.tv_order_end_time)
    TextView tv_order_end_time;
    @BindView(R.id.tv_update_date)
    TextView tv_update_date;
    @BindView(R.id.v_1)
    View v_1;
     @BindView(R.id.sc)
    ScrollView sc;
    @BindView(R.id.img_position)
    ImageView imgPosition;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll)
    LinearLayout ll;


    /**
     * Order kind from the reply. Kind "1" hides the express bill row, and once the order is done
     * the action button downloads the document at the reply's library address instead of
     * re-buying.
     */
    private String orderGenre;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_goods_details;
    }

    @Override
    protected void setTitleBar() {
        // Only the left text action is handled, and it closes the screen; other title bar actions
        // do nothing.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                //左边布局点击
                if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    finish();
                }

            }
        });
    }

    @Override
    protected void initView() {
        // Read before initData runs, because the detail request sends it as its orderLogisticsId
        // parameter.
        orderLogisticsId = getIntent().getStringExtra("orderLogisticsId");
        // Preferences wrapper that supplies TOKEN to every request below and PHONE to the re-login
        // dialogs.
        spUtils = getSPUtils();
    }

    @Override
    protected void initData() {
        // Fetches the order detail with the token as an access_token query parameter, whereas the
        // other two requests send it as a Bearer Authorization header. NO_CACHE makes each call go
        // to the network.
        OkGo.<String>get("https://api.shop.example/api/kst/order-logistics/selectOrderLogistics")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orderLogisticsId", orderLogisticsId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询订单详情："+response.body());
                        // All parsing and view updates happen in setShoppingGoodsData, on the
                        // callback thread OkGo uses for results.
                        setShoppingGoodsData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        // A transport or HTTP failure only shows a toast; the views keep their
                        // layout defaults and orderState stays null.
                        ToastUtils.show(OrderGoodsDetailsActivity.this,getString(R.string.error),false);
                    }
                });
    }

    @Override
    protected void setListener() {
        // The adapter reads rows by position from the tbOrderGoodsList field rather than from the
        // item argument. The field must therefore stay the same list object that was handed to the
        // adapter, and setShoppingGoodsData adds to it in place.
        commonAdapter=new CommonAdapter(this,tbOrderGoodsList,R.layout.item_order_goods_layout) {
            @Override
            public void convert(ViewHolder holder, Object o, int i) {
                // The image field passes through StringUtils.StringList before Glide loads it; the
                // default picture is shown while loading and on error.
                Glide.with(mContext).load(StringUtils.StringList(tbOrderGoodsList.get(i).getGoodsImgUrl())).placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default).into((ImageView) holder.getView(R.id.iv_goods_img));//品牌图片
                holder.setText(R.id.tv_goods_name,tbOrderGoodsList.get(i).getGoodsName());
                // The price is formatted by Arith.doubletToString after a yuan sign, and the
                // quantity gets a leading "*", e.g. 2 shows as "*2".
                holder.setText(R.id.tv_price,"￥"+ Arith.doubletToString(tbOrderGoodsList.get(i).getSellPrice()));
                holder.setText(R.id.tv_sell_num,"*"+String.valueOf(tbOrderGoodsList.get(i).getSellNum()));
            }
        };
        itemLvGoods.setAdapter(commonAdapter);
        // One button whose meaning follows orderState from the last reply; each branch matches the
        // label setShoppingGoodsData gave the button for that state.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
/** 0—待付款 1--待发货 2--待收货 3--已取消 4--已完成**/
               if ("0".equals(orderState)){
                   // State 0, awaiting payment: opens SettlementGoodsActivity with the order id,
                   // the reply's total price and an empty buyAddress.
                   Intent singleSettlementActivity=new Intent(OrderGoodsDetailsActivity.this,SettlementGoodsActivity.class);
                   singleSettlementActivity.putExtra("orderId",orderId);
                   singleSettlementActivity.putExtra("price",sumPrice);
                   singleSettlementActivity.putExtra("buyAddress", "");
                   startActivity(singleSettlementActivity);
               }else  if ("1".equals(orderState)){
                   // State 1, awaiting shipment: looks up customer service staff for the supplier
                   // org and opens a chat if there is one.
                   getFindIsClient(supplierOrgId);
               }else if ("2".equals(orderState)){
                   // State 2, awaiting receipt: confirms receipt by moving the order to state 4; a
                   // 200 reply closes this screen.
                   updateOrderState(orderId,"4");
               }else  if ("3".equals(orderState)){
                   // State 3, cancelled: copies each order row into a ServiceMallProductsBean so
                   // the same goods can be bought again. The quantity is passed as a string.
                   List<ServiceMallProductsBean> serviceMallProductsList = new ArrayList<>();
                   for (int i=0;i<tbOrderGoodsList.size();i++){
                       ServiceMallProductsBean serviceMallProductsBean=new ServiceMallProductsBean();
                       serviceMallProductsBean.setGoodsId(tbOrderGoodsList.get(i).getGoodsId());
                       serviceMallProductsBean.setGoodsImgurl(tbOrderGoodsList.get(i).getGoodsImgUrl());
                       serviceMallProductsBean.setGoodsName(tbOrderGoodsList.get(i).getGoodsName());
                       serviceMallProductsBean.setSellNum(String.valueOf(tbOrderGoodsList.get(i).getSellNum()));
                       serviceMallProductsBean.setSellPrice(tbOrderGoodsList.get(i).getSellPrice());
                       serviceMallProductsList.add(serviceMallProductsBean);
                   }
                   Intent settlementActivity=new Intent(OrderGoodsDetailsActivity.this,SettlementActivity.class);
                   // The list travels as a JSON string in the "list" extra, together with the
                   // supplier id and name.
                   String s = new Gson().toJson(serviceMallProductsList);
                   Log.e("s==",s);
                   settlementActivity.putExtra("list",s);//品牌货物
                   settlementActivity.putExtra("supplierOrgId",supplierOrgId);
                   settlementActivity.putExtra("supplierOrgName",supplierOrgName);
                   startActivity(settlementActivity);
               }else if ("4".equals(orderState)){
                   // State 4 with orderGenre "1": downloads the library document instead of
                   // offering a re-buy.
                   if ("1".equals(orderGenre)){
                       // Reads the address from the reply kept in orderGoodsDetailsBean. A null
                       // library object or address throws here, and nothing in this handler
                       // catches it.
                       String documentAddress = orderGoodsDetailsBean.getData().getTbLibrary().getDocumentAddress();
                       // The saved file name is the text after the last "/". For example,
                       // "a/b/report.pdf" gives "report.pdf". With no "/", lastIndexOf returns -1
                       // and the whole address is used.
                       String addDocumentAddress = documentAddress.substring(documentAddress.lastIndexOf("/") + 1);
                       Log.e("addDocumentAddress",addDocumentAddress);
                       // Inside this anonymous listener, this refers to the click listener, so the
                       // request is tagged with it rather than with the activity.
                       OkGo.<File>get(documentAddress)
                               .tag(this)
                               .execute(new FileCallback(addDocumentAddress) {  //传入要保存的文件名
                                   @Override
                                   public void onStart(Request<File, ? extends Request> request) {
                                       Log.e("onStart","下载中");
                                   }

                                   @Override
                                   public void onSuccess(Response<File> response) {
                                       // Only the saved path is logged; the user just sees a
                                       // completion toast.
                                       String absolutePath = response.body().getAbsolutePath();     //下载的文件路径
                                       Toast.makeText(OrderGoodsDetailsActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
                                       Log.e("absolutePath",absolutePath);
                                   }

                                   @Override
                                   public void onError(Response<File> response) {
                                       Log.e("onError","下载出错");
                                       Toast.makeText(OrderGoodsDetailsActivity.this, "下载出错", Toast.LENGTH_SHORT).show();
                                   }

                                   @Override
                                   public void downloadProgress(Progress progress) {
                                       // Progress is written to standard output only; no progress
                                       // is shown on screen.
                                       System.out.println(progress);
                                   }
                               });
                   }else{
                       // State 4 for any other order kind: the same re-buy flow as state 3.
                       List<ServiceMallProductsBean> serviceMallProductsList = new ArrayList<>();
                       for (int i=0;i<tbOrderGoodsList.size();i++){
                           ServiceMallProductsBean serviceMallProductsBean=new ServiceMallProductsBean();
                           serviceMallProductsBean.setGoodsId(tbOrderGoodsList.get(i).getGoodsId());
                           serviceMallProductsBean.setGoodsImgurl(tbOrderGoodsList.get(i).getGoodsImgUrl());
                           serviceMallProductsBean.setGoodsName(tbOrderGoodsList.get(i).getGoodsName());
                           serviceMallProductsBean.setSellNum(String.valueOf(tbOrderGoodsList.get(i).getSellNum()));
                           serviceMallProductsBean.setSellPrice(tbOrderGoodsList.get(i).getSellPrice());
                           serviceMallProductsList.add(serviceMallProductsBean);
                       }
                       Intent settlementActivity=new Intent(OrderGoodsDetailsActivity.this,SettlementActivity.class);
                       String s = new Gson().toJson(serviceMallProductsList);
                       Log.e("s==",s);
                       settlementActivity.putExtra("list",s);//品牌货物
                       settlementActivity.putExtra("supplierOrgId",supplierOrgId);
                       settlementActivity.putExtra("supplierOrgName",supplierOrgName);
                       startActivity(settlementActivity);
                   }

               }else{
                   // Covers any other state string and the null state left when no 200 detail
                   // reply has been parsed.
                   Toast.makeText(OrderGoodsDetailsActivity.this, "未知状态", Toast.LENGTH_SHORT).show();
               }
            }
        });

        // Asks for confirmation first. The listener registered just after the dialog is shown
        // cancels the order only when the dialog reports "是", and "否" does nothing.
        tv_cancellation_order.setOnClickListener(v -> {
            TipsUtils.showDialog(OrderGoodsDetailsActivity.this, "提示", "确认取消订单", "否", "是");
            TipsUtils.setOnclickListener(new OrderCancelListener(this));

        });
        tv_copy_order.setOnClickListener(v -> {
            // Copies what the order id view shows, not the orderId field; this local shadows the
            // field and holds the trimmed text.
            String orderId = tv_order_id.getText().toString().trim();
            // Text that is empty after trimming, including whitespace only, is refused with a
            // toast and nothing is copied.
            if ("".equals(orderId)){
                Toast.makeText(this, "空不能复制", Toast.LENGTH_SHORT).show();
            }else{
                StringUtils.copy(this, orderId);
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        tv_copy_express_bill.setOnClickListener(v -> {
            // The same rule applies to the logistics number view: trimmed, refused when empty,
            // otherwise copied with a success toast.
            String expressBill = tv_logistics_no.getText().toString().trim();
            if ("".equals(expressBill)){
                Toast.makeText(this, "空不能复制", Toast.LENGTH_SHORT).show();
            }else{
                StringUtils.copy(this, expressBill);
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Handles the detail reply by branching on the integer "code" field, and only 200 fills the
     * screen. Invalid JSON, a missing code, or a null data or library object throws, and the catch
     * shows the generic error toast.
     */
    private void setShoppingGoodsData(String json){
        try {
            JSONObject jsonObject=new JSONObject(json);
            String msg = jsonObject.optString("msg");
            // The cast needs a JSON number that JSONObject returns as an Integer. A quoted "200"
            // or a number too large for int throws ClassCastException, which ends in the catch.
            int code = (Integer) jsonObject.get("code");
            switch (code) {
                case 200:
                    Gson gson=new Gson();
                    orderGoodsDetailsBean = gson.fromJson(json, OrderGoodsDetailsBean.class);
                    orderGenre = orderGoodsDetailsBean.getData().getOrderGenre();
                    // This local shadows the field of the same name, so the adapter's list is
                    // reached through OrderGoodsDetailsActivity.this below.
                    List<OrderGoodsDetailsBean.DataBean.TbOrderGoodsListBean> tbOrderGoodsList = orderGoodsDetailsBean.getData().getTbOrderGoodsList();
                    // An order without a goods list is shown as one row built from the reply's
                    // library item with quantity 1. The list and the re-buy lists then still have
                    // one entry.
                    if (tbOrderGoodsList==null){
                        OrderGoodsDetailsBean.DataBean.TbLibraryBean tbLibrary = orderGoodsDetailsBean.getData().getTbLibrary();
                        OrderGoodsDetailsBean.DataBean.TbOrderGoodsListBean tbOrderGoodsListBean=new OrderGoodsDetailsBean.DataBean.TbOrderGoodsListBean();
                        tbOrderGoodsListBean.setGoodsId(tbLibrary.getLibraryId());
                        tbOrderGoodsListBean.setGoodsImgUrl(tbLibrary.getLibraryCover());
                        tbOrderGoodsListBean.setGoodsName(tbLibrary.getLibraryName());
                        tbOrderGoodsListBean.setSellPrice(tbLibrary.getLibraryPrice());
                        tbOrderGoodsListBean.setSellNum(1);
                        OrderGoodsDetailsActivity.this.tbOrderGoodsList.add(tbOrderGoodsListBean);
                    }else{
                        // Rows are appended to the list the adapter holds, not swapped in, so the
                        // adapter keeps its reference.
                        OrderGoodsDetailsActivity.this.tbOrderGoodsList.addAll(tbOrderGoodsList);
                    }
                    // Needs the adapter that setListener creates; before that it is null, and the
                    // resulting exception ends in the catch.
                    commonAdapter.notifyDataSetChanged();
                    tvGoodsName.setText(StringUtils.nullString(orderGoodsDetailsBean.getData().getSupplierOrgName()));
                    tvName.setText(StringUtils.nullString(orderGoodsDetailsBean.getData().getUserName()));
                    tvPhone.setText(StringUtils.nullString(orderGoodsDetailsBean.getData().getClientPhone()));
                    tvAddress.setText(StringUtils.nullString(orderGoodsDetailsBean.getData().getClientAddress()));

                    // These fields feed the action button handlers: the total goes to payment, and
                    // the supplier fields go to re-buy and the customer service lookup.
                    sumPrice=orderGoodsDetailsBean.getData().getSumPrice();
                    orderState=orderGoodsDetailsBean.getData().getOrderState();
                    supplierOrgId=orderGoodsDetailsBean.getData().getSupplierOrgId();
                    supplierOrgName=orderGoodsDetailsBean.getData().getSupplierOrgName();
                    orderId=orderGoodsDetailsBean.getData().getOrderId();
                    tv_order_id.setText(StringUtils.nullString(orderId));

                    // Each state sets the status text, the action button label that matches its
                    // click branch and whether cancelling is offered. The cancel button is made
                    // visible only in states 0 and 1 and hidden in every other state.
                    if ("0".equals(orderState)){
                        tvTransactionStatus.setText("待付款");
                        tv_cancellation_order.setVisibility(View.VISIBLE);
                        tv_confirm.setText("立即付款");
                    }else if ("1".equals(orderState)){
                        tvTransactionStatus.setText("待发货");
                        tv_cancellation_order.setVisibility(View.VISIBLE);
                        tv_confirm.setText("联系商家");
                    }else if ("2".equals(orderState)){
                        tv_cancellation_order.setVisibility(View.GONE);
                        tvTransactionStatus.setText("待收货");
                        tv_confirm.setText("确认收货");
                        tv_last_update_date.setText(StringUtils.nullString(orderGoodsDetailsBean.getData().getLastUpdateDate()));

                    }else if ("3".equals(orderState)){
                        tv_cancellation_order.setVisibility(View.GONE);
                        tvTransactionStatus.setText("已取消");
                        tv_confirm.setText("再次购买");
                        tv_last_update_date.setText(StringUtils.nullString(orderGoodsDetailsBean.getData().getLastUpdateDate()));
                    }else if ("4".equals(orderState)){
                        // Done orders of kind "1" get a download label; other done orders get the
                        // re-buy label.
                        if ("1".equals(orderGoodsDetailsBean.getData().getOrderGenre())){
                            tv_last_update_date.setText(StringUtils.nullString(orderGoodsDetailsBean.getData().getLastUpdateDate()));
                            tv_cancellation_order.setVisibility(View.GONE);
                            tvTransactionStatus.setText("已完成");
                            tv_confirm.setText("下载文件");
                        } else {
                            tv_last_update_date.setText(StringUtils.nullString(orderGoodsDetailsBean.getData().getLastUpdateDate()));
                            tv_cancellation_order.setVisibility(View.GONE);
                            tvTransactionStatus.setText("已完成");
                            tv_confirm.setText("再次购买");
                        }
                    }else{
                        // Any unrecognised state hides cancelling and labels both the status and
                        // the button as unknown, matching the click handler's unknown-state toast.
                        tv_last_update_date.setText(StringUtils.nullString(orderGoodsDetailsBean.getData().getLastUpdateDate()));
                        tv_cancellation_order.setVisibility(View.GONE);
                        tvTransactionStatus.setText("未知状态");
                        tv_confirm.setText("未知状态");
                    }
                    // Both totals go through Arith.doubletToString. The paid amount comes from its
                    // own reply field, separate from sumPrice.
                    tv_sum_price.setText("总价：￥"+Arith.doubletToString(sumPrice));
                    tv_actual_pay_price.setText("实付款：￥"+Arith.doubletToString(orderGoodsDetailsBean.getData().getActualPayPrice()));
                    tv_logistics_no.setText(StringUtils.nullString(orderGoodsDetailsBean.getData().getLogisticsNo()));
                    tv_create_date.setText(StringUtils.nullString(orderGoodsDetailsBean.getData().getCreateTime()));
                    tv_pay_date.setText(StringUtils.nullString(orderGoodsDetailsBean.getData().getPayDate()));
                    tv_order_end_time.setText(StringUtils.nullString(orderGoodsDetailsBean.getData().getOrderEndTime()));
                    // Kind "1" orders hide the express bill row and its divider. They also relabel
                    // the end-time row as confirmation time and show the last update date there,
                    // replacing the end time set just above.
                    if ("1".equals(orderGenre)){
                        v_1.setVisibility(View.GONE);
                        rl_express_bill.setVisibility(View.GONE);
                        tv_update_date.setText("确认时间");
                        tv_order_end_time.setText(StringUtils.nullString(orderGoodsDetailsBean.getData().getLastUpdateDate()));
                    }

                    break;
                // Code 601 shows the server's msg text as is; 500 shows the generic error string.
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(this,getString(R.string.tv_err),false);
                    break;
                // Code 401 shows a dialog with the stored phone. Its listener opens the login
                // screen and finishes every activity ActivityCollector tracks; other codes fall
                // through silently.
                case 401:
                    DialogUtils.showDialog(OrderGoodsDetailsActivity.this, getSPUtils().getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String number) {
                            startActivity(new Intent(OrderGoodsDetailsActivity.this,LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            // Every parse, cast or null failure in the 200 branch ends here with the same generic
            // error toast.
            e.printStackTrace();
            ToastUtils.show(this,getString(R.string.tv_err),false);
        }
    }

    /** 0—待付款 1--待发货 2--待收货 3--已取消 4--已完成**/
    final void  updateOrderState(String orderId, String Status){
        // Sends the order id and target state as a JSON body. Callers pass "3" to cancel and "4"
        // to confirm receipt, and setUpdateOrderStateData handles the reply.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("orderState", Status);
        // Gson turns the map into a JSON object with the keys orderId and orderState, sent as
        // UTF-8 JSON.
        RequestBody body =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        OkGo.<String>post("https://api.shop.example/api/kst/order/updateOrderState")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The raw reply is logged before parsing, whatever its code.
                        KLog.e("添加订单："+response.body());
                        setUpdateOrderStateData(response.body());
                    }
                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        // A failed request leaves the order and this screen unchanged and only
                        // shows the network error string.
                        ToastUtils.show(OrderGoodsDetailsActivity.this,getString(R.string.err_http),false);
                    }
                });
    }

    /**
     * Handles the state-change reply. Other codes mirror setShoppingGoodsData, but a parse failure
     * here is only printed, with no toast.
     */
    private void setUpdateOrderStateData(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");
            int code = (Integer) jsonObject.get("code");
            switch (code) {
                case 200:
                    // On success the activity closes instead of reloading, so the changed state is
                    // never shown on this screen.
                    finish();
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(this,getString(R.string.tv_err), false);
                    break;
                case 401:
                    // The re-login dialog here reads PHONE through the spUtils field, not a fresh
                    // getSPUtils call.
                    DialogUtils.showDialog(OrderGoodsDetailsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String number) {
                            startActivity(new Intent(OrderGoodsDetailsActivity.this,LoginActivity.class));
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
     * 联系商家
     */
    private void getFindIsClient(String orgId) {
        // Looks up customer service staff for the given org id, with the token in a Bearer header;
        // setData handles the reply.
        OkGo.<String>get("https://api.shop.example/api/admin/staff/findIsClient")
                .params("orgId",orgId)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取客服信息"+response.body());
                        setData(response.body());
                    }
                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        ToastUtils.show(OrderGoodsDetailsActivity.this,getString(R.string.err_http), false);
                    }
                });
    }
    /**
     * Handles the staff lookup. With at least one entry it opens a chat with the first one; an
     * empty list shows a toast saying there is no customer service.
     */
    private void setData(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");
            int code = (Integer) jsonObject.get("code");
            switch (code) {
                case 200:
                    findIsClientBean findClientBean= new Gson().fromJson(data, findIsClientBean.class);
                    // A null data list throws here, and the exception is only printed by the
                    // catch, so nothing is shown.
                    if (findClientBean.getData().size() !=0){
                        Intent i = new Intent(OrderGoodsDetailsActivity.this, CustomerServiceChatActivity.class);
                        // The chat receives the first entry's user id and org id, its realname as
                        // the orgName extra, and an empty frendImgUrl.
                        i.putExtra("userId", findClientBean.getData().get(0).getUserId());
                        i.putExtra("frendImgUrl", "");
                        i.putExtra("orgName", findClientBean.getData().get(0).getRealname());
                        i.putExtra("orgId", findClientBean.getData().get(0).getOrgId());
                        startActivity(i);
                    }else{
                        Toast.makeText(this, "没有客服", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 601:
                    ToastUtils.show(OrderGoodsDetailsActivity.this,msg, false);
                    break;
                case 500:
                    ToastUtils.show(OrderGoodsDetailsActivity.this,getString(R.string.tv_err),false);
                    break;
                case 400:
                    // Code 400 is shown as a wrong-password toast; no other action is taken.
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // Unlike the other 401 handlers in this class, this one also stores false
                    // under LOGIN_TYPE before showing the re-login dialog.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(OrderGoodsDetailsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String number) {
                            startActivity(new Intent(OrderGoodsDetailsActivity.this,LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            // Parse and cast failures are only printed, and the user gets no message.
            e.printStackTrace();
        }
    }


}
