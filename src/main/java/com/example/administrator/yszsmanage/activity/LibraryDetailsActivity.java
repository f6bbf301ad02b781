/*
 * Shows the detail page of one library document and lets the user bookmark it, contact the shop's
 * customer service, and either buy it or download it. initData sends the libraryId taken from the
 * Intent with the stored token and ids, and setDate fills the views and keeps the purchase,
 * collection, shop and document fields. The click handlers read those fields, so they are null or
 * default until a detail response with code 200 has been handled. setDate adds to the adapter
 * created in setListener, so that adapter must exist before the response arrives. The title bar
 * fades in as the page scrolls past the banner.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.ImageTitleNumAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseTheSilentTypeActivity;
import com.example.administrator.yszsmanage.bean.GoodsBannerDataBean;
import com.example.administrator.yszsmanage.bean.LibraryDetailsBean;
import com.example.administrator.yszsmanage.bean.ServiceMallProductsBean;
import com.example.administrator.yszsmanage.bean.findIsClientBean;
import com.example.administrator.yszsmanage.utils.Arith;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.HtmlImageGetter;
import com.example.administrator.yszsmanage.utilsview.ObservableScrollView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/*文库商品详情页*/
public class LibraryDetailsActivity extends BaseTheSilentTypeActivity implements ObservableScrollView.ScrollViewListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.sc)
    ObservableScrollView sc;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_sizi)
    TextView tvSizi;
    @BindView(R.id.tv_library_introduce)
    TextView tvLibraryIntroduce;


    /**
     * Banner data source, bound to the adapter in setListener; setDate appends the single cover
     * entry.
     */
    List<GoodsBannerDataBean> list = new ArrayList();
    private ImageTitleNumAdapter adapter;

    private SPUtils spUtils;
    /**
     * Measured once in setTitleBar after layout; onScrollChanged fades the title bar across this
     * many pixels of scroll.
     */
    private int imageHeight;//轮播图的高度
    @BindView(R.id.iv_collection_goods)
    ImageView ivCollectionGoods;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.ll_customer_service)
    LinearLayout llCustomerService;
    @BindView(R.id.ll_shopping_cart)
    LinearLayout llShoppingCart;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;

    /**
     * Starts at 1; the popup's text watcher and reduce button change it, and its value is kept
     * between popups.
     */
    int goodsNumber = 1;//商品数量
    /**
     * Set to the unit price by setDate, then recomputed by the popup's text watcher as price times
     * quantity.
     */
    double totalPrice = 0;//总价
    /**
     * One-entry product list sent to the settlement screen as JSON; the popup's text watcher edits
     * the quantity of index 0.
     */
    List<ServiceMallProductsBean> Goodslist = new ArrayList<>();

    /**
     * Null until a detail response with code 200 arrives; showShareDialog refuses to open while it
     * is null.
     */
    private LibraryDetailsBean.DataBean data;
    /**
     * Flipped locally after each successful toggle in setSaveOrCancelUserCollectionGoodsData.
     */
    private String isNotCollection;//1是有.0是没有
    private String orgId;//商品的orgId
    private String libraryId;//文库对象id
    /**
     * Compared with "1" by the buy button to choose between downloading and the purchase popup.
     */
    private String alreadyPurchased;//是否已购买,1 是
    private String documentAddress;//文档地址
    private String orgName;//店名

    @Override
    protected int getLayoutId() {
        return R.layout.activity_library_details;
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
        // Read here so initData can send it; no default applies if the extra is absent.
        libraryId = getIntent().getStringExtra("libraryId");
    }

    @Override
    protected void setTitleBar() {

        // The banner has no height until it is laid out, so the height is read in a one-shot
        // global layout callback.
        ViewTreeObserver vto = banner.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener keeps later layout passes from re-running this block.
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = banner.getHeight();
                // The scroll listener is attached only after imageHeight is known, so
                // onScrollChanged never works with an unmeasured height.
                sc.setScrollViewListener(LibraryDetailsActivity.this);
            }
        });

        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 1 is handled, and it closes the page; other title bar actions do
                // nothing.
                switch (action) {
                    case 1: {
                        LibraryDetailsActivity.this.finish();
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

        // No caching, so each visit fetches fresh purchase and collection state; the token goes as
        // a query parameter here, unlike the Bearer header used by the other requests.
        OkGo.<String>get("https://api.shop.example/api/kst/library/selectLibrary")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", spUtils.getString("ORG_ID"))
                .params("userId", spUtils.getString("USER_ID"))
                .params("libraryId", libraryId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("文库详情：" + response.body());
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // A failed request leaves every detail field unset, so the buttons keep
                        // their pre-load behaviour.
                        ToastUtils.show(LibraryDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    @Override
    protected void setListener() {
        // The adapter wraps the shared list, so the cover added later by setDate appears after
        // notifyDataSetChanged.
        adapter = new ImageTitleNumAdapter(list, LibraryDetailsActivity.this);
        banner.setAdapter(adapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new RectangleIndicator(LibraryDetailsActivity.this))
                .setOnBannerListener((data, position) -> {

                });
        // The indicator set in the chain above is removed again, so the banner shows no indicator.
        banner.removeIndicator();

        ivCollectionGoods.setOnClickListener(view -> {

            setSaveOrCancelUserCollectionGoods();
        });

        llCustomerService.setOnClickListener(view -> {

            getFindIsClient(orgId);
        });
        tvBuyNow.setOnClickListener(view -> {

            if ("1".equals(alreadyPurchased)) {
                // The file name is the last path segment, e.g. a URL ending in "/files/a.pdf"
                // saves as "a.pdf"; a URL with no slash keeps the whole string.
                String addDocumentAddress = documentAddress.substring(documentAddress.lastIndexOf("/") + 1);

                Log.e("addDocumentAddress", addDocumentAddress);

                // FileCallback writes the body to a file with that name; tag(this) lets the
                // request be cancelled by tag with OkGo.
                OkGo.<File>get(documentAddress)
                        .tag(this)
                        .execute(new FileCallback(addDocumentAddress) {
                            @Override
                            public void onStart(Request<File, ? extends Request> request) {
                                Log.e("onStart", "下载中");
                            }

                            @Override
                            public void onSuccess(Response<File> response) {
                                // Only logged and announced by a toast; the saved file is not
                                // opened here.
                                String absolutePath = response.body().getAbsolutePath();
                                Toast.makeText(LibraryDetailsActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
                                Log.e("absolutePath", absolutePath);
                            }

                            @Override
                            public void onError(Response<File> response) {
                                Log.e("onError", "下载出错");
                                Toast.makeText(LibraryDetailsActivity.this, "下载出错", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void downloadProgress(Progress progress) {
                                System.out.println(progress);
                            }
                        });
            } else {
                // Not purchased: opens the quantity and checkout popup instead.
                showShareDialog();
            }
        });
    }

    /**
     * Parses the detail response and branches on its code field; a code not listed below is
     * ignored with no message.
     */
    private void setDate(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            // The cast throws unless code was parsed as an integer, which lands in the catch below
            // and shows the generic error toast.
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    LibraryDetailsBean bean = new Gson().fromJson(body, LibraryDetailsBean.class);
                    data = bean.getData();
                    String libraryCover = data.getLibraryCover();//文库封面图片
                    double libraryPrice = data.getLibraryPrice();//文库价格
                    orgName = data.getOrgName();//公司名字

                    // The cover is the banner's only slide; each successful call appends another.
                    list.add(new GoodsBannerDataBean(libraryCover, "", 1));
                    adapter.notifyDataSetChanged();

                    tvGoodsName.setText(StringUtils.nullString(bean.getData().getLibraryName()));
                    tvPrice.setText("￥" + Arith.doubletToString(libraryPrice));
                    tvType.setText(StringUtils.nullString(bean.getData().getDocumentFormat()));
                    // The size value is shown with an "M" suffix as received, without conversion.
                    tvSizi.setText(bean.getData().getDocumentSize() + "M");
                    // Html.fromHtml renders the introduction as styled text, with HtmlImageGetter
                    // supplying inline images for this TextView.
                    tvLibraryIntroduce.setText(Html.fromHtml(data.getLibraryIntroduce(), new HtmlImageGetter(LibraryDetailsActivity.this, tvLibraryIntroduce), null));


                    // These four fields drive the click handlers: collection icon toggle, buy or
                    // download choice, download URL and customer service lookup.
                    isNotCollection = data.getIsNotCollection();
                    alreadyPurchased = data.getAlreadyPurchased();
                    documentAddress = data.getDocumentAddress();
                    orgId = data.getOrgId();

                    if ("1".equals(isNotCollection)) {

                        ivCollectionGoods.setImageResource(R.mipmap.iv_collection_goods_yes);
                    } else {
                        ivCollectionGoods.setImageResource(R.mipmap.iv_collection_goods);
                    }

                    // Only the purchased case changes the label; otherwise the layout's default
                    // text stays.
                    if ("1".equals(alreadyPurchased)) {

                        tvBuyNow.setText("立即下载");
                    }
                    // With goodsNumber at 1 the total starts equal to the unit price, which the
                    // popup shows before any quantity change.
                    totalPrice = data.getLibraryPrice();

                    // Builds the settlement line item from the same detail data, with quantity
                    // taken from goodsNumber.
                    ServiceMallProductsBean productsBean = new ServiceMallProductsBean();
                    productsBean.setGoodsId(data.getLibraryId());
                    productsBean.setGoodsImgurl(data.getLibraryCover());
                    productsBean.setGoodsName(data.getLibraryName());
                    productsBean.setSellNum(String.valueOf(goodsNumber));
                    productsBean.setSellPrice(data.getLibraryPrice());
                    Goodslist.add(productsBean);
                    break;
                case 500:
                    ToastUtils.show(LibraryDetailsActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(LibraryDetailsActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:

                    // Code 401 marks the user as logged out and shows a dialog; its click opens
                    // login and finishes every activity held by ActivityCollector.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String type) {
                            Intent intent = new Intent(LibraryDetailsActivity.this, LoginActivity.class);
                            startActivity(intent);
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Covers bad JSON and a failing field access after code 200, such as a missing data
            // object.
            ToastUtils.show(LibraryDetailsActivity.this, getString(R.string.tv_err), false);
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt) {
        // Example with imageHeight 400: t 0 is fully transparent, t 100 gives scale 0.25 and alpha
        // 63 after truncation, and t 450 is opaque.
        if (t <= 0) {
            //设置标题的背景颜色
            titlebar.setBackgroundColor(Color.argb(0, 227, 29, 26));
        } else if (t > 0 && t <= imageHeight) {
            //给标题栏设置渐变色
            float scale = (float) t / imageHeight;
            // The int cast truncates, so alpha reaches 255 only when t equals imageHeight exactly.
            int alpha = (int) (255 * scale);
            // If imageHeight were 0, no positive t satisfies this branch, so the division is never
            // reached with a zero divisor.
            titlebar.setBackgroundColor(Color.argb(alpha, 0x43, 0xA9, 0xFF));
        } else {
            //滑动到banner下面设置普通颜色
            titlebar.setBackgroundColor(Color.argb(255, 0x43, 0xA9, 0xFF));
        }
    }

    /**
     * One endpoint both adds and removes the bookmark; the request carries no flag saying which,
     * and goodsType "1" tags it as a library item.
     */
    private void setSaveOrCancelUserCollectionGoods() {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", libraryId);
        params.put("orgId", spUtils.getString("ORG_ID"));
        params.put("userId", spUtils.getString("USER_ID"));
        params.put("goodsType", "1");//1是文库

        String speak = new Gson().toJson(params);
        // Sent as a raw JSON body built by Gson from the map rather than as form parameters.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), speak);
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
                        ToastUtils.show(LibraryDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });

    }

    /**
     * On code 200 the local flag and icon are flipped from their previous state; the response body
     * is not read for the new state.
     */
    private void setSaveOrCancelUserCollectionGoodsData(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:

                    // E.g. "1" becomes "0" with the empty icon and a removal toast; anything else,
                    // including null before details load, becomes "1".
                    if ("1".equals(isNotCollection)) {

                        //取消收藏--0
                        isNotCollection = "0";
                        ivCollectionGoods.setImageResource(R.mipmap.iv_collection_goods);
                        Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
                    } else {

                        isNotCollection = "1";//收藏--1
                        ivCollectionGoods.setImageResource(R.mipmap.iv_collection_goods_yes);
                        Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 500:
                    ToastUtils.show(LibraryDetailsActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(LibraryDetailsActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:

                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String type) {
                            Intent intent = new Intent(LibraryDetailsActivity.this, LoginActivity.class);
                            startActivity(intent);
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            // Parse failures are only printed here, with no toast, unlike setDate.
            e.printStackTrace();
        }
    }

    /*获取客服信息*/
    private void getFindIsClient(String orgId) {
        // Uses the shop orgId saved by setDate, so a tap before details load sends it as null.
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
                        ToastUtils.show(LibraryDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * On code 200 opens a chat with the first staff entry returned; an empty list shows a "no
     * customer service" toast.
     */
    private void setData(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    findIsClientBean bean = new Gson().fromJson(body, findIsClientBean.class);
                    if (bean.getData().size() != 0) {

                        Intent intent = new Intent(this, CustomerServiceChatActivity.class);
                        // Only index 0 is used; other returned staff entries are ignored.
                        intent.putExtra("userId", bean.getData().get(0).getUserId());
                        intent.putExtra("frendImgUrl", "");
                        // The staff member's real name is passed under the orgName key, and the
                        // friend image URL is sent empty.
                        intent.putExtra("orgName", bean.getData().get(0).getRealname());
                        intent.putExtra("orgId", bean.getData().get(0).getOrgId());
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "没有客服", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 500:
                    ToastUtils.show(LibraryDetailsActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(LibraryDetailsActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:

                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String type) {
                            Intent intent = new Intent(LibraryDetailsActivity.this, LoginActivity.class);
                            startActivity(intent);
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showShareDialog() {
        // Both come from a successful setDate; without them there is no price or line item for the
        // popup.
        if (data == null || Goodslist.isEmpty()) {
            ToastUtils.show(LibraryDetailsActivity.this, getString(R.string.tv_err), false);
            return;
        }
        View view = View.inflate(LibraryDetailsActivity.this, R.layout.dialog_goods_pay, null);
        TextView tv_goods_name = view.findViewById(R.id.tv_goods_name);
        ImageView iv_goods_img = view.findViewById(R.id.iv_goods_img);
        ImageView iv_reduce = view.findViewById(R.id.reduce_img);
        ImageView iv_add = view.findViewById(R.id.plus_img);
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_total_price = view.findViewById(R.id.tv_total_price);
        EditText number = view.findViewById(R.id.number);
        Button btn_commit = view.findViewById(R.id.btn_commit);
        /*禁止键盘弹出*/
        number.setFocusableInTouchMode(false);
        // With touch focus and the key listener both removed, the quantity changes only through
        // code, never the keyboard.
        number.setKeyListener(null);

        // An empty result gets a single empty entry so get(0) below cannot throw.
        List<String> stringList = StringUtils.StringListArray(data.getLibraryCover());
        if (stringList.size() == 0) {
            stringList.add("");
        }

        //设置商品图片
        RequestManager with = Glide.with(LibraryDetailsActivity.this);
        // The placeholder and error drawables stand in while loading or when the URL fails.
        with.load(stringList.get(0))
                .centerCrop()
                .placeholder(R.drawable.iv_picture_default)
                .error(R.drawable.iv_picture_default)
                .into(iv_goods_img);


        tv_goods_name.setText(StringUtils.nullString(data.getLibraryName()));
        // Set before the watcher is attached below, so this initial text does not trigger a
        // recalculation.
        number.setText(String.valueOf(goodsNumber));

        // Final so the anonymous watcher can capture the unit price.
        final double sellPrice = data.getLibraryPrice();

        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String num = number.getText().toString().trim();
                // Empty or non-positive text is skipped, leaving the quantity, total and line item
                // unchanged.
                if (!"".equals(num) && Integer.parseInt(num) > 0) {
                    goodsNumber = Integer.valueOf(num);
                    // E.g. price 9.9 and quantity 2 give a total of 19.8, formatted by
                    // Arith.doubletToString.
                    totalPrice = sellPrice * goodsNumber;
                    tv_total_price.setText("总价：￥" + Arith.doubletToString(totalPrice));
                    // Keeps the settlement line item in step with the displayed quantity.
                    Goodslist.get(0).setSellNum(num);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        number.addTextChangedListener(textWatcher);


        tv_price.setText("￥" + Arith.doubletToString(sellPrice));

        // Shows the total left by setDate or by the last watcher update, which can differ from the
        // unit price on a reopened popup.
        tv_total_price.setText("总价：￥" + Arith.doubletToString(totalPrice));

        PopupLayout mPopupLayout = PopupLayout.init(this, view);

        iv_add.setOnClickListener(view12 -> {
            // The add button never raises the quantity; it only shows a one-item-limit toast.
            Toast.makeText(LibraryDetailsActivity.this, "最多只能都买1个", Toast.LENGTH_SHORT).show();
        });

        iv_reduce.setOnClickListener(view13 -> {

            // At 1 the quantity stays put; otherwise it drops by one and setText fires the watcher
            // to recompute the total.
            if (goodsNumber == 1) {
                Toast.makeText(LibraryDetailsActivity.this, "不能减了", Toast.LENGTH_SHORT).show();
            } else {
                goodsNumber = --goodsNumber;
                number.setText(String.valueOf(goodsNumber));
            }
        });

        btn_commit.setOnClickListener(v -> {
            String length = number.getText().toString().trim();
            // Accepts any non-empty integer of zero or more; the quantity itself comes from
            // Goodslist, already updated by the watcher.
            if (!"".equals(length) && Integer.parseInt(length) >= 0) {

                Intent intent = new Intent(LibraryDetailsActivity.this, LibrarySettlementActivity.class);
                // The product list goes as JSON along with the shop's orgId and name saved by
                // setDate.
                intent.putExtra("list", new Gson().toJson(Goodslist));
                intent.putExtra("supplierOrgId", orgId);//商家orgId
                intent.putExtra("supplierOrgName", orgName);//商家名字
                intent.putExtra("buyAddress", "");//购买地址传空
                startActivity(intent);

                // The popup is dismissed only after the settlement screen is started.
                mPopupLayout.dismiss();
            } else {
                Toast.makeText(LibraryDetailsActivity.this, "请输入", Toast.LENGTH_SHORT).show();
            }
        });

        // Rounded corners are enabled before the popup is shown.
        mPopupLayout.setUseRadius(true);
        mPopupLayout.show();
    }
}
