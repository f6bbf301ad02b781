/*
 * Checkout screen for one supplier's goods: it reads the chosen items as a JSON array from the
 * launching intent, lists them with editable quantities, shows a receiver address and posts the
 * order. initView builds serviceMallProductsBeans and the running price. The list adapter and the
 * quantity dialog edit those same beans and recompute price through totalPrice. The receiver
 * fields start from the first address the server returns and can be replaced by one picked in
 * onActivityResult. onSubmit sends items, receiver and price as one JSON body and, on success,
 * hands the new order id to SettlementGoodsActivity.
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
import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.ReceivingAddressBean;
import com.example.administrator.yszsmanage.bean.ServiceMallProductsBean;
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

public class SettlementActivity extends BaseActivity {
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
    //收货地址
    private List<ReceivingAddressBean.DataBean> data;
    @BindView(R.id.tv_goods_number)
    TextView tv_goods_number;
    @BindView(R.id.tv_number_goods)
    TextView tv_number_goods;
    /**
     * Assigned in initView and read by initData, onSubmit and setData for the token, user and
     * organisation values, so initView has to run before those.
     */
    private SPUtils spUtils;
    /**
     * Supplier id, supplier name and buy address come unchanged from the launching intent and are
     * copied into the order body; buyAddress is also forwarded to SettlementGoodsActivity.
     */
    private String supplierOrgId;
    private String supplierOrgName;
    private String buyAddress;
    /**
     * Receiver name, phone and user id are set from the first server address or from the address
     * picked in onActivityResult, and are sent with the order; they stay null until one of those
     * runs.
     */
    private String receiveGoodsMan;
    private String receiveGoodsManPhone;
    private String userId;
    /**
     * Shared by the adapter, the quantity dialog, totalPrice and the order body, so an edit to a
     * bean shows up in all four.
     */
    List<ServiceMallProductsBean> serviceMallProductsBeans = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Sum of every bean's totalPrice; sent as sumPrice and passed on after a successful order.
     */
    private double price;
    @BindView(R.id.sc)
    ScrollView sc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement;
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
        Intent intent = getIntent();
        // The "list" extra holds the cart as a JSON array string with goodsId, sellNum, goodsName,
        // goodsImgurl and sellPrice per item.
        String list = intent.getStringExtra("list");
        supplierOrgId = intent.getStringExtra("supplierOrgId");
        supplierOrgName = intent.getStringExtra("supplierOrgName");
        buyAddress = intent.getStringExtra("buyAddress");
        try {
            JSONArray jsonArray = new JSONArray(list);
            for (int i = 0; i < jsonArray.length(); i++) {
                String goodsId = jsonArray.getJSONObject(i).optString("goodsId");
                String sellNum = jsonArray.getJSONObject(i).optString("sellNum");
                String goodsName = jsonArray.getJSONObject(i).optString("goodsName");
                String goodsImgurl = jsonArray.getJSONObject(i).optString("goodsImgurl");
                // optDouble yields NaN for a missing or non-numeric sellPrice, and that NaN then
                // carries into totalPrice and price.
                Double sellPrice = jsonArray.getJSONObject(i).optDouble("sellPrice");
                // Line total is quantity times unit price: sellNum "3" with sellPrice 12.5 gives
                // 37.5. sellNum arrives as a string and is parsed here.
                double totalPrice = Integer.valueOf(sellNum) * sellPrice;

                ServiceMallProductsBean serviceMallProductsBean = new ServiceMallProductsBean();
                serviceMallProductsBean.setGoodsId(goodsId);
                serviceMallProductsBean.setGoodsImgurl(goodsImgurl);
                serviceMallProductsBean.setGoodsName(goodsName);
                serviceMallProductsBean.setSellNum(sellNum);
                serviceMallProductsBean.setSellPrice(sellPrice);
                serviceMallProductsBean.setTotalPrice(totalPrice);
                serviceMallProductsBeans.add(serviceMallProductsBean);
                // Running sum over all items, e.g. 37.5 plus a second line of 20.0 gives 57.5.
                price = price + totalPrice;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Counts lines, not units: two items with quantities 3 and 1 show as 2.
        tv_goods_number.setText("共" + serviceMallProductsBeans.size() + "件");
        tv_number_goods.setText(Arith.doubletToString(price));
    }

    @Override
    protected void setListener() {
        // convert reads from serviceMallProductsBeans by position rather than from the item
        // argument, so the list handed to the adapter must stay the same object.
        commonAdapter = new CommonAdapter(SettlementActivity.this, serviceMallProductsBeans, R.layout.item_order_goods_layout) {
            @Override
            public void convert(ViewHolder helper, Object item, int position) {
                helper.setText(R.id.tv_goods_name, serviceMallProductsBeans.get(position).getGoodsName());
                helper.setText(R.id.tv_price, serviceMallProductsBeans.get(position).getGoodsName());
                helper.setText(R.id.tv_sell_num, "*" + serviceMallProductsBeans.get(position).getSellNum());
                // Shows the unit price, not the line total.
                helper.setText(R.id.tv_price, "￥" + Arith.doubletToString(serviceMallProductsBeans.get(position).getSellPrice()));
                Glide.with(mContext).load(StringUtils.StringList(serviceMallProductsBeans.get(position).getGoodsImgurl()))
                        .placeholder(R.drawable.iv_picture_default).error(R.drawable.iv_picture_default).into((ImageView) helper.getView(R.id.iv_goods_img));
                // Tapping the quantity opens the dialog on that row's bean, and the change is
                // written into the bean itself.
                helper.setOnClickListener(R.id.tv_sell_num, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNumberDialog(serviceMallProductsBeans.get(position));
                    }
                });
            }
        };
        item_lv_goods.setAdapter(commonAdapter);
        // Request code 200 is the one onActivityResult checks for.
        rl.setOnClickListener(v -> startActivityForResult(new Intent(SettlementActivity.this, ReceivingAddressActivity.class), 200));
    }

    /**
     * 弹出修改数量对话框
     */
    private void showNumberDialog(ServiceMallProductsBean bean) {
        View popupView = View.inflate(this, R.layout.dialog_input_content_layout, null);
        Button bt_two = popupView.findViewById(R.id.bt_two);
        Button bt_one = popupView.findViewById(R.id.bt_one);
        EditText ed_correction = popupView.findViewById(R.id.ed_correction);
        // The field starts with the bean's current quantity string.
        ed_correction.setText(bean.getSellNum());

        final PopupLayout popupLayout = PopupLayout.init(this, popupView);

        bt_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupLayout.dismiss();
            }
        });

        bt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = ed_correction.getText().toString().trim();
                int s;
                // Parses the trimmed input: "" or "abc" throw and become 0, "0" stays 0, and all
                // are rejected below with a toast while the dialog stays open.
                try {
                    s = Integer.valueOf(number);
                } catch (NumberFormatException e) {
                    // empty or non-numeric input is treated as an invalid quantity
                    s = 0;
                }
                if (s < 1) {
                    Toast.makeText(SettlementActivity.this, "最小数量不能小于1", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stores the trimmed quantity and recomputes the line total, e.g. "4" at 12.5
                // gives 50.0.
                bean.setSellNum(number);
                bean.setTotalPrice(Integer.valueOf(number) * bean.getSellPrice());
                popupLayout.dismiss();
                // totalPrice runs after the bean update so price includes the new line total;
                // notifyDataSetChanged then redraws the row's quantity.
                totalPrice();
                commonAdapter.notifyDataSetChanged();
            }
        });

        popupLayout.show(PopupLayout.POSITION_CENTER);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 计算价格
     */
    private void totalPrice() {
        // Reset before summing so repeated calls do not add old totals twice; the result replaces
        // the value built in initView.
        price = 0;
        for (int i = 0; i < serviceMallProductsBeans.size(); i++) {
            price = price + serviceMallProductsBeans.get(i).getTotalPrice();
        }
        tv_number_goods.setText(Arith.doubletToString(price));
    }

    @Override
    protected void setTitleBar() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 1 is handled and it closes the screen; other actions do nothing.
                switch (action) {
                    case 1:
                        finish();
                        break;
                }

            }
        });
    }

    @Override
    protected void initData() {
        // Fetches the user's receiver addresses with the stored token and user id as query
        // parameters; the body goes to setAddressData, and a failed request only shows an error
        // toast.
        OkGo.<String>get("https://shop-api.example/api/kst/receive-goods-address/getAllReceiveGoodsAddress")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("userId", spUtils.getString("USER_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询收货地址：" + response.body());
                        setAddressData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(SettlementActivity.this, getString(R.string.error), false);
                    }
                });
    }

    private void setAddressData(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            // code must be a JSON integer; another type, or a body that is not JSON, throws and is
            // swallowed by the catch below with nothing shown. Codes other than the four listed
            // are ignored.
            int code = (int) object.get("code");
            switch (code) {
                case 500:
                    ToastUtils.show(SettlementActivity.this, getString(R.string.tv_err), false);
                    break;
                case 200:
                    Gson gson = new Gson();
                    ReceivingAddressBean receivingAddressBean = gson.fromJson(body, ReceivingAddressBean.class);
                    data = receivingAddressBean.getData();
                    //没有地址先添加
                    if (data.size() == 0)
                    {
                        Toast.makeText(SettlementActivity.this,"请先添加购物地址",Toast.LENGTH_SHORT).show();
                        goTo(ReceivingAddressActivity.class);
                        finish();
                        break;
                    }
                    // Only the first returned address is used as the default receiver.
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
                    // Each region part goes through getBeforeInterception on "&" and the detail
                    // through nullString; the pieces are joined with no separator.
                    tvAddress.setText(StringUtils.getBeforeInterception("&", receiveGoodsAddressProvince) +
                            StringUtils.getBeforeInterception("&", receiveGoodsAddressCity) +
                            StringUtils.getBeforeInterception("&", receiveGoodsAddressArea) +
                            StringUtils.getBeforeInterception("&", receiveGoodsAddressStreet) +
                            StringUtils.nullString(receiveGoodsAddressDetail));
                    break;
                case 601:
                    ToastUtils.show(SettlementActivity.this, msg, false);
                    break;
                case 401:
                    // The dialog's click opens LoginActivity and finishes every activity tracked
                    // by ActivityCollector.
                    DialogUtils.showDialog(SettlementActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String Onclick) {
                            startActivity(new Intent(SettlementActivity.this, LoginActivity.class));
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
     * 点击提交
     *
     * @param view
     */
    public void onSubmit(View view) {
        // The waiting dialog is hidden in both callbacks, so each submit ends with one hide.
        showWaitingDialog("提交订单中请稍后....");
            // Receiver fields come from the current address, organisation and department ids from
            // SPUtils, and the address text is whatever tvAddress shows.
            Map<String, Object> map = new HashMap<>();
            map.put("supplierOrgId",supplierOrgId);
            map.put("supplierOrgName",supplierOrgName);
            map.put("clientUserName",receiveGoodsMan);
            map.put("clientUserId",userId);
            map.put("clientPhone",receiveGoodsManPhone);
            map.put("clientOrgName",spUtils.getString("ORG_NAME"));
            map.put("clientOrgId",spUtils.getString("ORG_ID"));
            map.put("clientDepartmentId",spUtils.getString("DEP_ID"));
            map.put("clientAddress",tvAddress.getText().toString().trim());
            // price is the value from the last initView or totalPrice run.
            map.put("sumPrice",price);
            map.put("orderSource","2");
            map.put("isDefaultAddress",2);
            // Gson serialises the beans whole, so each item's current sellNum and totalPrice go
            // with it.
            map.put("tbOrderGoodsList", serviceMallProductsBeans);
            map.put("buyAddress", buyAddress);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            Gson gson = new Gson();
            String s = gson.toJson(map);
            RequestBody requestBody = RequestBody.create(JSON, s);
            OkGo.<String>post("https://shop-api.example/api/kst/order/saveShoppingOrder")
                    .cacheMode(CacheMode.NO_CACHE)
                    .headers("Authorization","Bearer " + spUtils.getString("TOKEN"))
                    .upRequestBody(requestBody)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            hideWaitingDialog();
                            KLog.e("添加订单：" + response.body());
                            setData(response.body());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            hideWaitingDialog();
                            KLog.e("onError：" + response.body());
                            ToastUtils.show(SettlementActivity.this, getString(R.string.err_http), false);
                        }
                    });
    }

    private void setData(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            // Handles the same codes as setAddressData, plus 400; other codes are ignored.
            int code = (int) object.get("code");
            switch (code){
                case 500:
                    ToastUtils.show(SettlementActivity.this, getString(R.string.tv_err), false);
                    break;
                case 200:
                    Gson gson = new Gson();
                    SettlementBean loginBean = gson.fromJson(body, SettlementBean.class);
                    List<SettlementBean.DataBean> data = loginBean.getData();
                    // Only the first data entry's orderId is used; an empty list throws, is caught
                    // below, and leaves the user on this screen.
                    String orderId = data.get(0).getOrderId();
                    Intent intent = new Intent(this, SettlementGoodsActivity.class);
                    intent.putExtra("orderId",orderId);
                    // Forwarded as a double extra together with the order id and buy address
                    // before this screen closes.
                    intent.putExtra("price",price);
                    intent.putExtra("buyAddress",buyAddress);
                    startActivity(intent);
                    finish();
                    break;
                case 400:
                    Toast.makeText(SettlementActivity.this,"密码有误！",Toast.LENGTH_SHORT).show();
                    break;
                case 601:
                    ToastUtils.show(SettlementActivity.this, msg, false);
                    break;
                case 401:
                    // Unlike the 401 branch in setAddressData, this one also stores LOGIN_TYPE as
                    // false before showing the dialog.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String Onclick) {
                            startActivity(new Intent(SettlementActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                // Only result code 203 carries a picked address; any other result leaves the
                // current receiver unchanged.
                if (resultCode == 203) {
                    String receiveGoodsAddressProvince = data.getStringExtra("receiveGoodsAddressProvince");
                    String receiveGoodsAddressCity = data.getStringExtra("receiveGoodsAddressCity");
                    String receiveGoodsAddressArea = data.getStringExtra("receiveGoodsAddressArea");
                    String receiveGoodsAddressStreet = data.getStringExtra("receiveGoodsAddressStreet");
                    String receiveGoodsAddressDetail = data.getStringExtra("receiveGoodsAddressDetail");
                    receiveGoodsMan = data.getStringExtra("receiveGoodsMan");
                    receiveGoodsManPhone = data.getStringExtra("receiveGoodsManPhone");
                    userId = data.getStringExtra("userId");
                    //拿回数据
                    tvName.setText(StringUtils.nullString(receiveGoodsMan));
                    tvPhone.setText(StringUtils.nullString(receiveGoodsManPhone));
                    // Builds the address text the same way as setAddressData, so both paths show
                    // one format and onSubmit sends it as clientAddress.
                    tvAddress.setText(StringUtils.getBeforeInterception("&", receiveGoodsAddressProvince) +
                            StringUtils.getBeforeInterception("&", receiveGoodsAddressCity) +
                            StringUtils.getBeforeInterception("&", receiveGoodsAddressArea) +
                            StringUtils.getBeforeInterception("&", receiveGoodsAddressStreet) +
                            StringUtils.nullString(receiveGoodsAddressDetail));
                    break;
                }
                break;
        }
    }

}
