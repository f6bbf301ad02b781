/*
 * Shows the details of one goods item: initView reads the goodsId from the launching intent, and
 * every onResume requests that item from the server with the stored access token. The response
 * body goes to setDate, which branches on the JSON "code" field. For 200 it fills the image banner
 * and the text rows; other codes show a toast or the re-login dialog. The banner's item list is
 * shared state: setListener hands it to the adapter, and setDate clears and refills it before
 * notifying. Once the banner is laid out its height is measured, and only then does the activity
 * start listening to scrolls, fading the title bar in over that height.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.ImageTitleNumAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.GoodsBannerDataBean;
import com.example.administrator.yszsmanage.bean.ProductDetailsBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ObservableScrollView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements ScrollViewListener so the scroll view can report offsets to onScrollChanged; it is
 * registered only from the layout callback in setTitleBar.
 */
public class GoodsInfoDetailsActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener{
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    private SPUtils spUtils;
    /**
     * Set in initView from the intent extra "goodsId" and sent as the goodsId parameter on every
     * request; null if the extra is absent.
     */
    private String goodsId;
    private ImageTitleNumAdapter adapter;
    /**
     * Holds only the image URLs of the latest response; it is cleared before each refill, so
     * repeated onResume loads do not pile up.
     */
    private List<String> goodsImgUrlList = new ArrayList<>();
    /**
     * Banner height in pixels, measured once after the first layout; stays 0 until then.
     */
    private int imageHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_info_details;
    }

    @Override
    protected void initData() {

    }

    @BindView(R.id.sc)
    ObservableScrollView sc;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.text_brand)
    TextView textBrand;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.text_specifications)
    TextView textSpecifications;
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @BindView(R.id.text_place_origin)
    TextView textPlaceOrigin;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.text_detailed_address)
    TextView textDetailedAddress;
    @BindView(R.id.tv_detailed_address)
    TextView tvDetailedAddress;
    @BindView(R.id.text_manufacturer)
    TextView textManufacturer;
    @BindView(R.id.tv_manufacturer)
    TextView tvManufacturer;
    @BindView(R.id.tv_date_manufacture)
    TextView tvDateManufacture;
    @BindView(R.id.tv_is_long_effective)
    TextView tvIsLongEffective;
    @BindView(R.id.tv_quality_period)
    TextView tvQualityPeriod;
    @BindView(R.id.tv_preservation_conditions)
    TextView tvPreservationConditions;
    @BindView(R.id.tv_is_cold_chain)
    TextView tvIsColdChain;
    /**
     * 生产厂家地址
     */
    @BindView(R.id.tv_manufacturer_address)
    TextView tv_manufacturer_address;
    /**
     * 商品分类
     */
    @BindView(R.id.tv_classified)
    TextView tv_classified;
    /**
     * 商品分包
     */
    @BindView(R.id.rl_subcontract_division)
    RelativeLayout rl_subcontract_division;
    @BindView(R.id.tv_subcontract_division)
    TextView tv_subcontract_division;
    @BindView(R.id.tv_goods_subcontract_division)
    TextView tv_goods_subcontract_division;

    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_date_manufacture)
    RelativeLayout rlDateManufacture;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * 所属店铺id
     */
    private String orgId;

    @Override
    protected void setListener() {
        // Built with the list field, which already exists here because field initializers run at
        // construction; setDate mutates that same list object rather than assigning a new one,
        // then notifies the adapter.
        adapter = new ImageTitleNumAdapter(list, this);
        banner.setAdapter(adapter)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new RectangleIndicator(this))
                .setOnBannerListener((data, position) -> {

                });
        banner.removeIndicator();//隐藏指示器.
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests fresh data on every resume, not just the first, so coming back from another
        // screen reloads the item; it uses spUtils and goodsId, which initView fills.
        initGoods();
    }

    private void initGoods() {
        // Asks for this one goods item with the stored TOKEN and goodsId, bypassing OkGo's cache;
        // success hands the body to setDate, failure only logs and shows the network error toast.
        OkGo.<String>get("https://api.shop.example/api/kst/goods/findByGoodsId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("goodsId", goodsId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("根据商品Id获取信息：" + response.body());
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(GoodsInfoDetailsActivity.this,getString(R.string.err_http),false);
                    }
                });
    }

    /**
     * Banner items backing the adapter; declared with an initializer, so it is already non-null
     * when setListener runs.
     */
    List<GoodsBannerDataBean> list = new ArrayList<>();

    @Override
    protected void setTitleBar() {
        // The height is read in a global-layout callback because getHeight() is 0 before layout.
        // The listener removes itself so this runs once, and the scroll listener is attached only
        // after imageHeight is known.
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = banner.getHeight();
                sc.setScrollViewListener(GoodsInfoDetailsActivity.this);
            }
        });
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action code 1 closes this screen; other actions are ignored.
                if (action == 1) {
                    finish();
                }
            }
        });
        tvShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the orgId from the last successful response; before one arrives it is
                // still null.
                startActivity(new Intent(GoodsInfoDetailsActivity.this, ShopDetailsActivity.class).putExtra("orgId", orgId));
            }
        });
    }

    @Override
    protected void initView() {
        goodsId = getIntent().getStringExtra("goodsId");
        spUtils = getSPUtils();

    }

    /**
     * Any exception here lands in the outer catch, which prints it and shows the generic error
     * toast. This covers invalid JSON, a missing or non-integer "code", and a 200 whose data is
     * null.
     */
    private void setDate(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            // The cast needs "code" to be a JSON integer; a string such as "200" throws
            // ClassCastException and falls into the catch.
            Integer code = (Integer) jsonObject.get("code");
            switch (code) {
                case 200:
                    // The whole body is parsed a second time, with Gson into ProductDetailsBean,
                    // to get typed fields.
                    ProductDetailsBean.DataBean data = new Gson().fromJson(response, ProductDetailsBean.class).getData();
                    String goodsImgUrl = data.getGoodsImgUrl();
                    orgId = data.getOrgId();
                    String orgName = data.getOrgName();
                    String goodsName = data.getGoodsName();
                    String brand = data.getBrand();
                    data.getIsColdChainGoods();
                    String isSubcontractDivisionAssemb = data.getIsSubcontractDivisionAssemb();
                    String manufacturerDetailAddress = data.getManufacturerDetailAddress();
                    data.getIsSynchronizationShoppingMall();
                    String specifications = data.getSpecifications();
                    String specificationsUnit = data.getSpecificationsUnit();
                    String originProvinceName = data.getOriginProvinceName();
                    String originCityName = data.getOriginCityName();
                    String originAreaName = data.getOriginAreaName();
                    String detailAddress = data.getDetailAddress();
                    String manufacturer = data.getManufacturer();
                    String manufacturerDate = data.getManufacturerDate();
                    String isLongEffective = data.getIsLongEffective();
                    int qualityPeriod = data.getQualityPeriod();
                    String qualityPeriodUnit = data.getQualityPeriodUnit();
                    String saveCondition = data.getSaveCondition();
                    String isColdChainGoods1 = data.getIsColdChainGoods();
                    data.getIsShelfGoods();
                    data.getLimitSellNum();
                    data.getSellUnit();
                    data.getSellPrice();
                    String goodsClassification = data.getGoodsClassification();

                    // Maps the type code "1", "2" or "3" to its label; any other value, including
                    // null, hides the whole row.
                    if ("1".equals(isSubcontractDivisionAssemb)) {
                        tv_subcontract_division.setText("分包商品");
                    } else if ("2".equals(isSubcontractDivisionAssemb)) {
                        tv_subcontract_division.setText("拼装商品");
                    } else if ("3".equals(isSubcontractDivisionAssemb)) {
                        tv_subcontract_division.setText("分割商品");
                    } else {
                        rl_subcontract_division.setVisibility(View.GONE);
                    }

                    goodsImgUrlList.clear();
                    // Example: if StringListArray yields two URLs, list gets two banner beans,
                    // each with an empty title and the value 1.
                    goodsImgUrlList.addAll(StringUtils.StringListArray(goodsImgUrl));
                    list.clear();
                    for (int i = 0; i < goodsImgUrlList.size(); i++) {
                        list.add(new GoodsBannerDataBean(goodsImgUrlList.get(i),"", 1));
                    }
                    //有图片时去掉banner的背景
                    if (list.size() != 0) {
                        banner.setBackground(null);
                    }
                    adapter.notifyDataSetChanged();
                    this.goodsName.setText(StringUtils.nullString(goodsName));
                    this.tvShopName.setText(StringUtils.nullString(orgName));
                    this.tvBrand.setText(StringUtils.nullString(brand));
                    // The specification text is the value followed by whatever
                    // StringUtils.getAfter returns for ";" and the unit string.
                    this.tvSpecifications.setText(StringUtils.nullString(specifications) + StringUtils.getAfter(";", specificationsUnit));//规格
                    List<ProductDetailsBean.DataBean.GoodsSubcontractDivisionAssembsBean> goodsSubcontractDivisionAssembs = data.getGoodsSubcontractDivisionAssembs();

                    // Joins the sub-item names, each followed by three spaces; items A and B give
                    // "A   B   ", and a null list gives an empty string.
                    String str = "";
                    if (goodsSubcontractDivisionAssembs != null) {
                        for(int i =0;i<goodsSubcontractDivisionAssembs.size();i++){
                            str=str+(data.getGoodsSubcontractDivisionAssembs().get(i).getGoodsName()+"   ");
                        }
                    }
                    this.tv_goods_subcontract_division.setText(str);
                    this.tvAddress.setText(StringUtils.nullString(originProvinceName) + StringUtils.nullString(originCityName) + StringUtils.nullString(originAreaName));//地址
                    this.tvDetailedAddress.setText(StringUtils.nullString(detailAddress));
                    this.tvManufacturer.setText(StringUtils.nullString(manufacturer));
                    try {
                        // Keeps the first ten characters; a null or shorter date throws, and the
                        // inner catch blanks the field instead of aborting the whole update.
                        String substring = manufacturerDate.substring(0, 10);

                        // A date that starts with 1969-12-31 is shown blank, the same as a missing
                        // one.
                        if ("1969-12-31".equals(substring)){
                            tvDateManufacture.setText("");
                        }else {
                            tvDateManufacture.setText(StringUtils.nullString(substring));
                        }
                    }catch (Exception e){
                        tvDateManufacture.setText("");
                    }
                    this.tv_manufacturer_address.setText(StringUtils.nullString(manufacturerDetailAddress));
                    // Only the exact string "1" counts as yes; null or any other value shows 否.
                    if ("1".equals(isLongEffective)) {
                        this.tvIsLongEffective.setText("是");
                    } else {
                        this.tvIsLongEffective.setText("否");
                    }
                    this.tv_classified .setText(StringUtils.nullString(goodsClassification));
                    // String.valueOf never yields null here, so a period of 12 with unit 月 reads
                    // "12月", and a period of 0 reads "0" plus the unit.
                    this.tvQualityPeriod.setText(StringUtils.nullString(String.valueOf(qualityPeriod)) + StringUtils.nullString(qualityPeriodUnit));
                    this.tvPreservationConditions.setText(StringUtils.getAfter("&", saveCondition));
                    // Same rule as the long-effective flag: only "1" shows 是.
                    if ("1".equals(isColdChainGoods1)) {
                        this.tvIsColdChain.setText("是");
                    } else {
                        this.tvIsColdChain.setText("否");
                    }


                    break;
                // Non-200 codes leave every view as it was; 500 shows the generic error, 400 a
                // fixed message and 601 the server's own msg.
                case 500:
                    ToastUtils.show(GoodsInfoDetailsActivity.this,this.getString(R.string.tv_err),false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 601:
                    ToastUtils.show(GoodsInfoDetailsActivity.this,msg, false);
                    break;
                case 401:
                    // Code 401 marks the user as logged out and shows a dialog with the stored
                    // phone. Clicking it opens LoginActivity and then finishes every activity
                    // tracked by ActivityCollector.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this,spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String type) {
                            startActivity(new Intent(GoodsInfoDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                // Unlisted codes are ignored without feedback.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(GoodsInfoDetailsActivity.this,getString(R.string.tv_err),false);
        }
    }

    /**
     * Fades the title bar in as the page scrolls over the banner. With imageHeight 600 and y 150,
     * scale is 0.25 and alpha 63.75, cast to 63; at or past 600 the bar is fully opaque. At the
     * top alpha is 0, so the bar is transparent whatever its RGB.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {   //设置标题的背景颜色
            titlebar.setBackgroundColor(Color.argb((int) 0, 227, 29, 26));
        } else if (y > 0 && y <= imageHeight) { //滑动距离小于banner图的高度时，设置背景颜色透明度渐变
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            titlebar.setBackgroundColor(Color.argb((int) alpha, 67, 169, 255));
        } else {    //滑动到banner下面设置普通颜色
            titlebar.setBackgroundColor(Color.argb((int) 255, 67, 169, 255));
        }
    }

}
