/*
 * Shows one catalogue item's details, fetched by the goodsId passed in the Intent, and lets the
 * user collect it, add it to the cart, contact the seller's customer service or start a purchase.
 * The detail request's success handler, setDate, fills the views, the banner image list and a
 * one-entry purchase list. It also stores data, orgId, orgName, goodsName, isNotCollection and
 * isShelfGoods, which the click handlers read later. Each network call goes through OkGo and hands
 * the body to a parser that switches on the JSON code field, and all four parsers handle 500, 601,
 * 400 and 401 the same way. The buy-now popup shares goodsNumber, totalPrice and Goodslist with
 * setDate, so quantity changes made there reach the list sent to SettlementActivity.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.ImageTitleNumAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseTheSilentTypeActivity;
import com.example.administrator.yszsmanage.bean.GoodsBannerDataBean;
import com.example.administrator.yszsmanage.bean.ProductDetailsBean;
import com.example.administrator.yszsmanage.bean.ServiceMallProductsBean;
import com.example.administrator.yszsmanage.bean.findIsClientBean;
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 购物车详情
 */
public class ShoppingCartItemDetailsActivity extends BaseTheSilentTypeActivity implements View.OnClickListener {


    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_goods_classification)
    TextView tv_goods_classification;
    @BindView(R.id.tv_specifications)
    TextView tv_specifications;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_save_condition)
    TextView tv_save_condition;
    @BindView(R.id.ll_shopping_cart)
    LinearLayout ll_shopping_cart;
    @BindView(R.id.ll_customer_service)
    LinearLayout ll_customer_service;
    @BindView(R.id.tv_add_to_cart)
    TextView tv_add_to_cart;
    @BindView(R.id.tv_buy_now)
    TextView tv_buy_now;
    @BindView(R.id.iv_collection_goods)
    ImageView iv_collection_goods;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    /**
     * Backing list of the banner adapter; setDate appends one entry per image URL and then
     * notifies the adapter, so the adapter must already exist when a detail response arrives.
     */
    List<GoodsBannerDataBean> list = new ArrayList<>();
    private ImageTitleNumAdapter adapter;
    private SPUtils spUtils;
    /**
     * Detail payload from the last 200 response; it is null before that, which is why buyNow
     * returns early and why the popup can read it without checks.
     */
    private ProductDetailsBean.DataBean data;
    /**
     * Collection flag as the server sent it: "0" shows the plain icon, and any other value, null
     * included, shows the collected icon. It is toggled locally after each successful
     * save-or-cancel call.
     */
    private String isNotCollection;
    private String goodsId;
    private String goodsName;
    private String userId;
    private String orgName;
    /**
     * Shelf flag from the detail response, read only to derive the cart goodsState.
     */
    private String isShelfGoods;
    /**
     * Purchase quantity shared by the popup's text watcher, its plus and minus buttons and
     * Goodslist entry 0; it starts at 1 and is not reset when the popup is reopened, so a new
     * popup shows the last quantity.
     */
    int goodsNumber = 1;
    /**
     * Unit price times quantity; setDate sets it to the unit price, matching the starting quantity
     * of 1, and the popup's text watcher recomputes it.
     */
    double totalPrice = 0;
    /**
     * Organization that owns the goods, taken from the detail response, as distinct from the
     * user's own ORG_ID preference; it is sent as goodsOrgId, used for the customer-service lookup
     * and passed as supplierOrgId. It is null until the details load.
     */
    private String orgId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart_item_details;
    }

    @Override
    protected void setTitleBar() {
        // Only title bar action 1 is handled; it closes the screen, and every other action is
        // ignored.
        titlebar.setListener((v, action, extra) -> {
            if (action == 1) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
        // Key for all three goods requests; it is null if the launching Intent carries no goodsId
        // extra.
        goodsId = getIntent().getStringExtra("goodsId");

    }

    @Override
    protected void initData() {
        // With no caching, every call to initData reaches the server; the user, org and token come
        // from stored preferences, and goodsType is sent empty.
        OkGo.<String>get("https://api.shop.example/api/kst/goods/selectGoodByGoodsId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", spUtils.getString("ORG_ID"))
                .params("userId", spUtils.getString("USER_ID"))
                .params("access_token", spUtils.getString("TOKEN"))
                .params("goodsId", goodsId)
                .params("goodsType", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("根据商品Id获取信息：" + response.body());
                        // Parsing and view updates run in setDate; any parse failure there is
                        // swallowed, so the screen simply stays unfilled.
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // A network failure shows the generic HTTP error toast and leaves data
                        // null, so buy now does nothing until a later success.
                        ToastUtils.show(ShoppingCartItemDetailsActivity.this, getString(R.string.err_http), false);

                    }
                });

    }

    @Override
    protected void setListener() {
        // The adapter wraps the same list instance that setDate later fills, so
        // notifyDataSetChanged there is enough to show the images.
        adapter = new ImageTitleNumAdapter(list, this);
        banner.setAdapter(adapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new RectangleIndicator(this))
                .setOnBannerListener((data, position) -> {
                });
        banner.removeIndicator();
        // The activity itself is the single listener, and onClick dispatches all five clickable
        // views by id.
        iv_collection_goods.setOnClickListener(this);
        tv_add_to_cart.setOnClickListener(this);
        ll_shopping_cart.setOnClickListener(this);
        ll_customer_service.setOnClickListener(this);
        tv_buy_now.setOnClickListener(this);
    }

    private void setDate(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String msg = jsonObject.optString("msg");
            // A code that is missing or not an Integer throws, and the catch below only prints the
            // stack trace, so no message is shown; codes outside the five cases do nothing.
            Integer code = (Integer) jsonObject.get("code");
            // code 200请求成功 400密码 401token 500服务器异常 601自定义异常
            switch (code) {
                case 200:
                    // Only code 200 maps the body to the bean; a missing data object makes the
                    // following getters throw and end in the catch.
                    ProductDetailsBean productDetailsBean = new Gson().fromJson(str, ProductDetailsBean.class);
                    ProductDetailsBean.DataBean data1 = productDetailsBean.getData();
                    data = data1;
                    userId = data.getUserId();
                    orgName = data.getOrgName();
                    String goodsClassification = data.getGoodsClassification();
                    String goodsImgUrl = data.getGoodsImgUrl();
                    goodsName = data.getGoodsName();
                    String brand = data.getBrand();
                    String specifications = data.getSpecifications();
                    String specificationsUnit = data.getSpecificationsUnit();
                    String originNationName = data.getOriginNationName();
                    String originNationCode = data.getOriginNationCode();
                    String originProvinceName = data.getOriginProvinceName();
                    String originProvinceCode = data.getOriginProvinceCode();
                    String originCityName = data.getOriginCityName();
                    String originCityCode = data.getOriginCityCode();
                    String originAreaName = data.getOriginAreaName();
                    String originAreaCode = data.getOriginAreaCode();
                    orgId = data.getOrgId();
                    String saveCondition = data.getSaveCondition();
                    String sellUnit = data.getSellUnit();
                    double sellPrice = data.getSellPrice();
                    isNotCollection = data.getIsNotCollection();
                    isShelfGoods = data.getIsShelfGoods();

                    // Each URL returned by StringListArray becomes one banner page with an empty
                    // title.
                    List<String> stringList = StringUtils.StringListArray(goodsImgUrl);
                    for (int i = 0; i < stringList.size(); i++) {
                        list.add(new GoodsBannerDataBean(stringList.get(i), "", 1));
                    }
                    adapter.notifyDataSetChanged();

                    if ("0".equals(isNotCollection)) {
                        iv_collection_goods.setImageResource(R.mipmap.iv_collection_goods);
                    } else {
                        iv_collection_goods.setImageResource(R.mipmap.iv_collection_goods_yes);
                    }

                    // The price is prefixed with the yuan sign and formatted by
                    // Arith.doubletToString, the same formatting the popup uses.
                    tv_price.setText("￥" + Arith.doubletToString(sellPrice));
                    tv_goods_name.setText(StringUtils.nullString(goodsName));
                    tv_brand.setText(StringUtils.nullStringNothing(brand));
                    tv_goods_classification.setText(StringUtils.nullStringNothing(goodsClassification));
                    // Shows the specification value followed by the part of specificationsUnit
                    // that StringUtils.getAfter yields for the ";" separator, each wrapped in
                    // StringUtils.nullString.
                    tv_specifications.setText(StringUtils.nullString(specifications) + StringUtils.nullString(StringUtils.getAfter(";", specificationsUnit)));
                    // Origin is the province, city and area names joined with no separator.
                    tv_address.setText(StringUtils.nullString(originProvinceName) + StringUtils.nullString(originCityName) + StringUtils.nullString(originAreaName));
                    tv_save_condition.setText(StringUtils.nullString(StringUtils.getAfter("&", saveCondition)));

                    // Resets the total to one unit's price so the popup's first total matches
                    // goodsNumber 1; for a sellPrice of 25.0 the popup first shows 25.0,
                    // formatted, before any edit.
                    totalPrice = sellPrice;
                    // Builds the single order line that the buy-now flow sends to settlement; its
                    // sellNum starts from the current goodsNumber, and the popup overwrites it as
                    // the quantity changes.
                    ServiceMallProductsBean serviceMallProductsBean = new ServiceMallProductsBean();
                    serviceMallProductsBean.setGoodsId(data.getGoodsId());
                    serviceMallProductsBean.setGoodsImgurl(data.getGoodsImgUrl());
                    serviceMallProductsBean.setGoodsName(data.getGoodsName());
                    serviceMallProductsBean.setSellNum(String.valueOf(goodsNumber));
                    serviceMallProductsBean.setSellPrice(data.getSellPrice());
                    Goodslist.add(serviceMallProductsBean);
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // On 401 the stored login flag is cleared and a dialog shows the stored phone;
                    // its callback opens LoginActivity and calls ActivityCollector.finishAll,
                    // ignoring the phone it receives.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(ShoppingCartItemDetailsActivity.this, LoginActivity.class));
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_collection_goods:
                setSaveOrCancelUserCollectionGoods();
                break;
            case R.id.tv_add_to_cart:
                saveShoppingCar();
                break;
            case R.id.ll_shopping_cart:
                // Posts a MessageEvent on the default EventBus for any subscriber and closes this
                // screen; nothing here waits for the event to be handled.
                EventBus.getDefault().post(new MessageEvent("跳转", ""));
                finish();
                break;
            case R.id.ll_customer_service:
                // Uses the goods' orgId, which is null if the details have not loaded yet.
                getFindIsClient(orgId);
                break;
            case R.id.tv_buy_now:
                buyNow();
                break;
        }
    }

    /**
     * 获取客服
     */
    private void getFindIsClient(String orgId) {
        // Unlike the detail GET, this request sends the token as a Bearer Authorization header
        // rather than as a query parameter.
        OkGo.<String>get("https://api.shop.example/api/admin/staff/findIsClient")
                .params("orgId", orgId)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取客服信息" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(ShoppingCartItemDetailsActivity.this, getString(R.string.err_http), false);

                    }
                });
    }

    private void setData(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String msg = jsonObject.optString("msg");
            Integer code = (Integer) jsonObject.get("code");
            // code 200请求成功 400密码 401token 500服务器异常 601自定义异常
            switch (code) {
                case 200:
                    findIsClientBean findIsClientBean = new Gson().fromJson(str, findIsClientBean.class);
                    // Only the first staff entry is used: its userId, its realname as orgName and
                    // its orgId go to the chat screen, along with an empty friend image URL. A
                    // null or empty list shows a toast instead.
                    if (findIsClientBean.getData() != null && findIsClientBean.getData().size() != 0) {
                        Intent intent = new Intent(this, CustomerServiceChatActivity.class);
                        intent.putExtra("userId", findIsClientBean.getData().get(0).getUserId());
                        intent.putExtra("frendImgUrl", "");
                        intent.putExtra("orgName", findIsClientBean.getData().get(0).getRealname());
                        intent.putExtra("orgId", findIsClientBean.getData().get(0).getOrgId());
                        startActivity(intent);
                    } else {
                        Toast.makeText(ShoppingCartItemDetailsActivity.this, "没有客服", Toast.LENGTH_SHORT).show();

                    }
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(ShoppingCartItemDetailsActivity.this, LoginActivity.class));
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
     * 立即购买
     */
    private void buyNow() {
        // Guards the popup, which reads data without null checks; data is null until a 200 detail
        // response has been parsed.
        if (data == null) {
            return;
        }
        showShareDialog();

    }

    List<ServiceMallProductsBean> Goodslist = new ArrayList<>();

    private void showShareDialog() {
        // A fresh view is inflated on each call, so widgets and listeners belong to one popup,
        // while goodsNumber, totalPrice and Goodslist carry over between popups.
        View view = View.inflate(this, R.layout.dialog_goods_pay, null);
        TextView tv_goods_name = view.findViewById(R.id.tv_goods_name);
        ImageView iv_goods_img = view.findViewById(R.id.iv_goods_img);
        ImageView reduce_img = view.findViewById(R.id.reduce_img);
        ImageView plus_img = view.findViewById(R.id.plus_img);
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_total_price = view.findViewById(R.id.tv_total_price);
        EditText number = view.findViewById(R.id.number);
        Button btn_commit = view.findViewById(R.id.btn_commit);

        List<String> goodsImgUrl = StringUtils.StringListArray(data.getGoodsImgUrl());
        // When the goods has no image URLs, an empty string is added so that get(0) below has an
        // element to hand to Glide.
        if (goodsImgUrl.size() == 0) {
            goodsImgUrl.add("");
        }
        Glide.with(this).load(goodsImgUrl.get(0))
                .centerCrop()
                .placeholder(R.drawable.iv_picture_default)
                .error(R.drawable.iv_picture_default)
                .into(iv_goods_img);

        tv_goods_name.setText(StringUtils.nullString(data.getGoodsName()));


        // Because the text is set before the watcher is attached, this initial value does not
        // trigger a recalculation.
        number.setText(String.valueOf(goodsNumber));
        double sellPrice = data.getSellPrice();
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty, non-numeric or overflowing input returns without changes, and values of 0
                // or less are ignored, so goodsNumber, the total and Goodslist keep their last
                // valid value. For a unit price of 12.5 and input "3", goodsNumber becomes 3,
                // totalPrice becomes 37.5 and entry 0's sellNum becomes "3".
                String trim = number.getText().toString().trim();
                if (!"".equals(trim)) {
                    int a;
                    try {
                        a = Integer.parseInt(trim);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (a > 0) {
                        goodsNumber = Integer.valueOf(trim);
                        totalPrice = sellPrice * goodsNumber;
                        tv_total_price.setText("总价：￥" + Arith.doubletToString(totalPrice));
                        // Entry 0 is the line added by setDate; keeping its sellNum in step here
                        // carries typed, plus and minus changes into settlement.
                        Goodslist.get(0).setSellNum(trim);

                    }

                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The unit price and the current totalPrice are shown once on open; later updates come
        // only from the text watcher.
        tv_price.setText("￥" + Arith.doubletToString(sellPrice));
        tv_total_price.setText("总价：￥" + Arith.doubletToString(totalPrice));

        PopupLayout popupLayout = PopupLayout.init(this, view);
        // Plus bumps goodsNumber first, then setText fires the watcher, which recomputes the total
        // and writes the same sellNum again; there is no upper bound.
        plus_img.setOnClickListener(v -> {
            goodsNumber += 1;
            Goodslist.get(0).setSellNum(String.valueOf(goodsNumber));
            number.setText(String.valueOf(goodsNumber));
        });
        // Minus stops at 1 with a toast; otherwise it decrements and relies on the watcher,
        // triggered by setText, to update the total and Goodslist.
        reduce_img.setOnClickListener(v -> {
            if (goodsNumber == 1) {
                Toast.makeText(ShoppingCartItemDetailsActivity.this, "不能减了", Toast.LENGTH_SHORT).show();
            } else {
                goodsNumber -= 1;
                number.setText(String.valueOf(goodsNumber));

            }
        });

        // Commit re-parses the field: empty text, non-numeric text (mapped to 0) and values of 0
        // or less all show the input prompt. A positive value sends Goodslist as JSON with the
        // seller's org id and name and an empty buyAddress, then dismisses the popup.
        btn_commit.setOnClickListener(v -> {
            String trim = number.getText().toString().trim();
            if ("".equals(trim)) {
                Toast.makeText(ShoppingCartItemDetailsActivity.this, "请输入", Toast.LENGTH_SHORT).show();
            } else {
                int i;
                try {
                    i = Integer.parseInt(trim);
                } catch (NumberFormatException e) {
                    i = 0;
                }
                if (i > 0) {
                    Intent intent = new Intent(this, SettlementActivity.class);
                    intent.putExtra("list", new Gson().toJson(Goodslist));
                    intent.putExtra("supplierOrgId", orgId);
                    intent.putExtra("supplierOrgName", orgName);
                    intent.putExtra("buyAddress", "");
                    startActivity(intent);
                    popupLayout.dismiss();

                } else {
                    Toast.makeText(ShoppingCartItemDetailsActivity.this, "请输入", Toast.LENGTH_SHORT).show();
                }
            }
        });

        popupLayout.setUseRadius(true);

        popupLayout.show();
    }


    /**
     * 加入购物车
     */
    private void saveShoppingCar() {
        //购物车商品状态与上架状态相反（上架1→0正常，下架0→1），不改动isShelfGoods
        String goodsState = "0".equals(isShelfGoods) ? "1" : "0";
        // Worked example of the flag mapping: an isShelfGoods of "0" gives a goodsState of "1",
        // while "1" or any other value, null included, gives "0". The cart request always sends a
        // goodsNum of "1", whatever the popup quantity, and goodsOrgId and goodsName come from the
        // detail response.
        Map<String, String> map = new HashMap<>();
        map.put("orgId", spUtils.getString("ORG_ID"));
        map.put("departmentId", spUtils.getString("DEP_ID"));
        map.put("goodsId", goodsId);
        map.put("goodsNum", "1");
        map.put("goodsState", goodsState);
        map.put("goodsOrgId", orgId);
        map.put("goodsName", goodsName);
        // Gson serializes the map and the request sends it as a JSON body, with the token in a
        // Bearer header.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        OkGo.<String>post("https://api.shop.example/api/kst/shopping-car/saveShoppingCar")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("加入购物车：" + response.body());
                        setSaveShoppingCarData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(ShoppingCartItemDetailsActivity.this, getString(R.string.err_http), false);

                    }
                });

    }

    /**
     * 保存或者取消用户收藏商品(收藏商品)
     */
    private void setSaveOrCancelUserCollectionGoods() {
        // The same request both saves and cancels; the handler does not read which one happened
        // from the response and flips the local isNotCollection instead.
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("orgId", spUtils.getString("ORG_ID"));
        map.put("userId", spUtils.getString("USER_ID"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        OkGo.<String>post("https://api.shop.example/api/kst/user-collection-goods/saveOrCancelUserCollectionGoods")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("取消收藏或者收藏：" + response.body());
                        setSaveOrCancelUserCollectionGoodsData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(ShoppingCartItemDetailsActivity.this, getString(R.string.err_http), false);

                    }
                });

    }

    private void setSaveOrCancelUserCollectionGoodsData(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String msg = jsonObject.optString("msg");
            Integer code = (Integer) jsonObject.get("code");
            // code 200请求成功 400密码 401token 500服务器异常 601自定义异常
            switch (code) {
                case 200:
                    // The local flag is flipped from its previous value: "0" becomes "1" with the
                    // collected icon, and any other value becomes "0" with the plain icon. A
                    // failed request or any other code leaves the flag unchanged.
                    if ("0".equals(isNotCollection)) {
                        isNotCollection = "1";
                        iv_collection_goods.setImageResource(R.mipmap.iv_collection_goods_yes);
                        Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        isNotCollection = "0";
                        iv_collection_goods.setImageResource(R.mipmap.iv_collection_goods);
                        Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(ShoppingCartItemDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSaveShoppingCarData(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String msg = jsonObject.optString("msg");
            Integer code = (Integer) jsonObject.get("code");
            // code 200请求成功 400密码 401token 500服务器异常 601自定义异常
            switch (code) {
                case 200:
                    // Success shows the server's own msg text rather than a fixed string.
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(ShoppingCartItemDetailsActivity.this, LoginActivity.class));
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
