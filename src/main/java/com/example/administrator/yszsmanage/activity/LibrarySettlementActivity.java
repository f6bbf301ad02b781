/*
 * Shows an order summary for products passed in as a JSON list, lets the user edit quantities and
 * pick a delivery address, then submits the order and opens SettlementGoodsActivity with the
 * returned order id. initView parses the intent extras into serviceMallProductsBeans and the
 * running price, which the list adapter built in setListener displays. initData then fetches the
 * saved addresses and fills the receiver fields from the first one. The quantity dialog and the
 * address picker result both rewrite that shared state, and onSubmit sends whatever it holds.
 * spUtils is assigned in initView, so initView must run before initData or onSubmit.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.LibraryServiceMallProductsBean;
import com.example.administrator.yszsmanage.bean.ReceivingAddressBean;
import com.example.administrator.yszsmanage.bean.SettlementBean;
import com.example.administrator.yszsmanage.utils.Arith;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LibrarySettlementActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.item_lv_goods)
    ListViewForScrollView item_lv_goods;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.sc)
    ScrollView sc;
    @BindView(R.id.tv_goods_number)
    TextView tv_goods_number;
    @BindView(R.id.tv_number_goods)
    TextView tv_number_goods;

    /**
     * Product lines shown by the adapter. The quantity dialog edits these beans in place, and
     * onSubmit reads the first one.
     */
    List<LibraryServiceMallProductsBean> serviceMallProductsBeans = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private SPUtils spUtils;
    /**
     * Order total. initView adds each line to it, totalPrice resets and re-sums it after a
     * quantity change, and onSubmit and setData send it on.
     */
    private double price;
    /**
     * Addresses returned by the server; only index 0 is ever read.
     */
    private List<ReceivingAddressBean.DataBean> data;
    /**
     * Receiver name, phone and userId come from the first fetched address or from the address
     * picker result. The supplier fields, buyAddress and orderGenre are copied from the intent in
     * initView.
     */
    private String receiveGoodsMan,receiveGoodsManPhone,userId,supplierOrgName,supplierOrgId,buyAddress,orderGenre;


    @Override
    protected void setTitleBar() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action code 1 closes the screen; every other title bar action does nothing.
                switch (action) {
                    case 1:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void setListener() {

        // The adapter is given serviceMallProductsBeans itself, so changes to that list or its
        // beans appear after notifyDataSetChanged.
        commonAdapter = new CommonAdapter(LibrarySettlementActivity.this, serviceMallProductsBeans, R.layout.item_order_goods_layout) {
            @Override
            public void convert(ViewHolder holder, Object o, final int i) {
                // Reads every field by position i from the shared list rather than through the
                // item argument o.
                holder.setText(R.id.tv_goods_name, serviceMallProductsBeans.get(i).getLibraryName());
                holder.setText(R.id.tv_sell_num, "*" + serviceMallProductsBeans.get(i).getSellNum());
                holder.setText(R.id.tv_price, "￥" + Arith.doubletToString(serviceMallProductsBeans.get(i).getSellPrice()));
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default);
                Glide.with(mContext).load(StringUtils.StringList(serviceMallProductsBeans.get(i).getLibraryCover()))
                        .apply(options)
                        .into((ImageView) holder.getView(R.id.iv_goods_img));

                //修改数量
                holder.setOnClickListener(R.id.tv_sell_num, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the dialog the bean at position i, which the dialog then edits
                        // directly.
                        showNumberDialog(serviceMallProductsBeans.get(i));
                    }
                });
            }
        };

        item_lv_goods.setAdapter(commonAdapter);

        // Request code 200 pairs with onActivityResult, which acts on it only when the result code
        // is 203.
        rl.setOnClickListener(view -> {
            Intent intent = new Intent(this, ReceivingAddressActivity.class);
            startActivityForResult(intent, 200);
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the total from each line's stored totalPrice, not from quantity times price, so
     * every line's totalPrice must be current. For example, lines of 21.0 and 3.0 show 24.0.
     */
    private void totalPrice() {
        price = 0;
        for (int i = 0; i < serviceMallProductsBeans.size(); i++) {
            price = price + serviceMallProductsBeans.get(i).getTotalPrice();
        }
        tv_number_goods.setText(Arith.doubletToString(price));

    }

    private void showNumberDialog(final LibraryServiceMallProductsBean serviceMallProductsBean) {
        View rootView = View.inflate(this, R.layout.dialog_input_content_layout, null);
        Button button2 = rootView.findViewById(R.id.bt_two);
        Button button1 = rootView.findViewById(R.id.bt_one);
        final EditText ed_correction = rootView.findViewById(R.id.ed_correction);
        // Pre-fills the input with the line's current quantity string.
        ed_correction.setText(serviceMallProductsBean.getSellNum());
        final PopupLayout popupLayout = PopupLayout.init(this, rootView);
        //设置点击事件
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupLayout.dismiss();
            }
        });
        //监听点击事件
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取内容
                String str = ed_correction.getText().toString().trim();
                //判断
                if ("".equals(str)) {
                    // An empty entry only shows a prompt, and the dialog stays open.
                    Toast.makeText(LibrarySettlementActivity.this, "请输入", Toast.LENGTH_SHORT).show();
                }else if (parseSellNum(str) < 1) {
                    // Non-numeric input, and numbers outside the int range, come back from
                    // parseSellNum as -1, so they land here along with 0 and negative values.
                    Toast.makeText(LibrarySettlementActivity.this, "最小数量不能小于1", Toast.LENGTH_SHORT).show();
                } else {
                    serviceMallProductsBean.setSellNum(str);
                    // The line total is quantity times unit price; for example, "3" at 12.5 gives
                    // 37.5. totalPrice then re-sums all lines before the list redraws.
                    serviceMallProductsBean.setTotalPrice(Integer.valueOf(str) * serviceMallProductsBean.getSellPrice());
                    popupLayout.dismiss();
                    totalPrice();
                    commonAdapter.notifyDataSetChanged();
                }
            }
        });
        //居中显示
        popupLayout.show(PopupLayout.POSITION_CENTER);
    }

    /**
     * Returns -1 for any text Integer.parseInt rejects, so the caller treats bad input like a
     * quantity below 1.
     */
    private int parseSellNum(String str) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    protected void initData() {
                // Loads the user's saved addresses, sending the token and user id as query
                // parameters. This needs spUtils, which initView sets.
                OkGo.<String>get("https://shop.example/api/kst/receive-goods-address/getAllReceiveGoodsAddress")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("userId", spUtils.getString("USER_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        KLog.e("查询收货地址：" + body);
                        setAddressData(body);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request leaves the receiver fields empty and only shows a
                        // toast.
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(LibrarySettlementActivity.this, getString(R.string.error), false);
                    }
                });
    }


    private void setAddressData(String json) {
        try {
            JSONObject response = new JSONObject(json);
            String msg = response.optString("msg");
            // A missing code, or a code that isn't a JSON integer, throws here and ends in the
            // catch below with no message shown to the user.
            int code = (int) response.get("code");
            // Codes not listed below are ignored without any feedback.
            switch (code) {
                case 200:
                    ReceivingAddressBean receivingAddressBean = new Gson().fromJson(json, ReceivingAddressBean.class);
                    data = receivingAddressBean.getData();
                    // With no saved address, the user is sent to the address screen and this
                    // screen closes, so the fields below are never read from an empty list.
                    if (data.size() == 0) {
                        //去添加地址
                        Toast.makeText(this, "请先添加购物地址", Toast.LENGTH_SHORT).show();
                        goTo(ReceivingAddressActivity.class);
                        finish();
                        break;
                    }
                    // Only the first address is used as the default receiver.
                    String receiveGoodsAddressProvince = data.get(0).getReceiveGoodsAddressProvince();
                    String receiveGoodsAddressCity = data.get(0).getReceiveGoodsAddressCity();
                    String receiveGoodsAddressArea = data.get(0).getReceiveGoodsAddressArea();
                    String receiveGoodsAddressStreet = data.get(0).getReceiveGoodsAddressStreet();
                    String receiveGoodsAddressDetail = data.get(0).getReceiveGoodsAddressDetail();
                    receiveGoodsMan = data.get(0).getReceiveGoodsMan();
                    receiveGoodsManPhone = data.get(0).getReceiveGoodsManPhone();
                    userId = data.get(0).getUserId();
                    tvName.setText(StringUtils.nullString(receiveGoodsMan));
                    tvPhone.setText(StringUtils.nullString(receiveGoodsManPhone));
                    // Each of the four region parts goes through StringUtils.getBeforeInterception
                    // with "&" before the parts are joined, and the detail is appended last.
                    // onActivityResult builds the same text.
                    tvAddress.setText(StringUtils.getBeforeInterception("&", receiveGoodsAddressProvince) + StringUtils.getBeforeInterception("&", receiveGoodsAddressCity) + StringUtils.getBeforeInterception("&", receiveGoodsAddressArea) + StringUtils.getBeforeInterception("&", receiveGoodsAddressStreet) + StringUtils.nullString(receiveGoodsAddressDetail));
                    break;
                // 500 shows a fixed error text, while 601 shows the server's msg.
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                // 401 asks the user to log in again; confirming opens LoginActivity and finishes
                // the collected activities.
                case 401:
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String tag) {
                            startActivity(new Intent(LibrarySettlementActivity.this,LoginActivity.class));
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
    protected void initView() {
        spUtils = getSPUtils();
        Intent intent = getIntent();
        // list is a JSON array whose objects carry goodsId, sellNum, goodsName, goodsImgurl and
        // sellPrice.
        String list = intent.getStringExtra("list");
        supplierOrgId = intent.getStringExtra("supplierOrgId");
        supplierOrgName = intent.getStringExtra("supplierOrgName");
        buyAddress = intent.getStringExtra("buyAddress");
        orderGenre =  intent.getStringExtra("orderGenre");
        try {
            JSONArray jsonArray = new JSONArray(list);
            for (int i = 0; i < jsonArray.length(); i++) {
                String goodsId = jsonArray.getJSONObject(i).optString("goodsId");
                String sellNum = jsonArray.getJSONObject(i).optString("sellNum");
                String goodsName = jsonArray.getJSONObject(i).optString("goodsName");
                String goodsImgurl = jsonArray.getJSONObject(i).optString("goodsImgurl");
                Double sellPrice = jsonArray.getJSONObject(i).optDouble("sellPrice");
                // Each line's total is quantity times unit price; for example, sellNum "2" and
                // sellPrice 10.5 give 21.0. It is added to price as the loop goes.
                double v = Integer.valueOf(sellNum) * sellPrice;
                LibraryServiceMallProductsBean serviceMallProductsBean = new LibraryServiceMallProductsBean();
                serviceMallProductsBean.setLibraryId(goodsId);
                serviceMallProductsBean.setLibraryCover(goodsImgurl);
                serviceMallProductsBean.setLibraryName(goodsName);
                serviceMallProductsBean.setSellNum(sellNum);
                serviceMallProductsBean.setSellPrice(sellPrice);
                serviceMallProductsBean.setTotalPrice(v);
                serviceMallProductsBeans.add(serviceMallProductsBean);
                price = price + v;
            }
        } catch (JSONException e) {
            // A malformed array stops parsing here; lines already added stay, and the summary
            // below reflects only them.
            e.printStackTrace();
        }

        // Counts product lines, not the sum of their quantities.
        tv_goods_number.setText("共" + serviceMallProductsBeans.size() + "件");
        tv_number_goods.setText(Arith.doubletToString(price));
    }
    /**
     * 提交订单
     */
    public void onSubmit(View view) {

        // Both request callbacks hide this dialog again.
        showWaitingDialog("提交订单中请稍后....");
        Map<String, Object> map = new HashMap<>();
        map.put("supplierOrgId", supplierOrgId);
        map.put("supplierOrgName", supplierOrgName);
        map.put("clientUserName", receiveGoodsMan);
        map.put("clientUserId", userId);
        map.put("clientPhone", receiveGoodsManPhone);
        // Organisation and department ids come from stored preferences, not from the chosen
        // address.
        map.put("clientOrgName", spUtils.getString("ORG_NAME"));
        map.put("clientOrgId", spUtils.getString("ORG_ID"));
        map.put("clientDepartmentId", spUtils.getString("DEP_ID"));
        // The address is sent as the display text built from the chosen address.
        map.put("clientAddress", tvAddress.getText().toString().trim());
        // sumPrice is the current total, including any quantity edits.
        map.put("sumPrice", price);
        map.put("orderSource", "2");
        map.put("isDefaultAddress", 2);
        // Only the first product line is sent, under tbLibrary, so the list must hold at least one
        // line.
        map.put("tbLibrary", serviceMallProductsBeans.get(0));
        map.put("buyAddress", buyAddress);
        map.put("orderGenre","1");

        // The map is sent as a JSON body, with the token in a Bearer header rather than as a query
        // parameter as initData does.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));

        OkGo.<String>post("https://shop.example/api/kst/order/saveShoppingOrder")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideWaitingDialog();
                        String body = response.body();
                        KLog.e("添加订单：" + body);
                        setData(body);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideWaitingDialog();
                        KLog.e("onError：" + response.body());
                        // After a network failure the user stays on this screen and can submit
                        // again.
                        ToastUtils.show(LibrarySettlementActivity.this, getString(R.string.err_http), false);
                    }
                });
    }


    private void setData(String data) {
        try {
            JSONObject response = new JSONObject(data);
            String msg = response.optString("msg");
            int code = (int) response.get("code");
            switch (code) {
                case 200:
                    SettlementBean settlementBean = new Gson().fromJson(data, SettlementBean.class);
                    // Only the first entry's orderId is passed on.
                    String orderId = settlementBean.getData().get(0).getOrderId();
                    Intent intent = new Intent(this, SettlementGoodsActivity.class);
                    intent.putExtra("orderId", orderId);
                    // The total passed on is the same price that was submitted.
                    intent.putExtra("price", price);
                    intent.putExtra("buyAddress", buyAddress);
                    startActivity(intent);
                    // Finishes so this screen isn't left beneath the next one.
                    finish();
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(LibrarySettlementActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 401:
                    // Unlike setAddressData, a 401 here also stores LOGIN_TYPE as false before
                    // asking for a new login.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String tag) {
                            startActivity(new Intent(LibrarySettlementActivity.this, LoginActivity.class));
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
     * 回显数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 203 for request 200 updates the receiver. Any other result, such as backing
        // out of the picker, keeps the current address.
        if (requestCode == 200 && resultCode == 203) {
            String receiveGoodsAddressProvince = data.getStringExtra("receiveGoodsAddressProvince");
            String receiveGoodsAddressCity = data.getStringExtra("receiveGoodsAddressCity");
            String receiveGoodsAddressArea = data.getStringExtra("receiveGoodsAddressArea");
            String receiveGoodsAddressStreet = data.getStringExtra("receiveGoodsAddressStreet");
            String receiveGoodsAddressDetail = data.getStringExtra("receiveGoodsAddressDetail");
            receiveGoodsMan = data.getStringExtra("receiveGoodsMan");
            receiveGoodsManPhone = data.getStringExtra("receiveGoodsManPhone");
            // These replace the values onSubmit sends.
            userId = data.getStringExtra("userId");
            tvName.setText(StringUtils.nullString(receiveGoodsMan));
            tvPhone.setText(StringUtils.nullString(receiveGoodsManPhone));
            tvAddress.setText(StringUtils.getBeforeInterception("&", receiveGoodsAddressProvince) + StringUtils.getBeforeInterception("&", receiveGoodsAddressCity) + StringUtils.getBeforeInterception("&", receiveGoodsAddressArea) + StringUtils.getBeforeInterception("&", receiveGoodsAddressStreet) + StringUtils.nullString(receiveGoodsAddressDetail));
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen; every id bound by the view fields must exist in it.
        return R.layout.activity_library_settlement;
    }


}
