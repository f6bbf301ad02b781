/*
 * Shows one organization's details for the orgId passed in the intent: a header card with name,
 * area, contact and logo, a photo banner, the related market organization, four tabbed fragments,
 * and two buttons that open the inspection screen. initView wires the click handlers and fires
 * five independent requests (photos, details, related organization, and one visibility check per
 * button). Each request's callback passes the body to a matching set… method that parses it and
 * updates only its own views. Most of these set… methods branch on a JSON code field: 200 means
 * success and 401 sends the user back to login. Shared state is small: orgId feeds every request
 * and fragment, orgTel is filled by the details response and read by the dial click, and list is
 * shared with the banner adapter.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.ImageAdapter;
import com.example.administrator.yszsmanage.adapter.ViewPagerAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.DataBean;
import com.example.administrator.yszsmanage.bean.OrgBean;
import com.example.administrator.yszsmanage.fragment.GoodsInfoFragment;
import com.example.administrator.yszsmanage.fragment.InspectFragment;
import com.example.administrator.yszsmanage.fragment.LicenceFragment;
import com.example.administrator.yszsmanage.fragment.PurchaseSaleFragment;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ScaleTransitionPagerTitleView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopDetailsActivity extends BaseActivity {
    /**
     * Tab titles; the order must match the fragment order in initData, because tapping title i
     * jumps the pager to page i.
     */
    private static final String[] CHANNELS = new String[] {"企业公示", "商品信息", "进货记录", "检测记录"};
    /**
     * Fixed-size list backed by CHANNELS, so getCount in the navigator adapter returns 4.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.shop_logo)
    ImageView shopLogo;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.shop_contacts)
    TextView shopContacts;
    @BindView(R.id.shop_label)
    TextView shopLabel;
    @BindView(R.id.shop_layout)
    RelativeLayout shopLayout;
    @BindView(R.id.related_institutions)
    TextView relatedInstitutions;
    @BindView(R.id.tel_layout)
    LinearLayout telLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_inspection)
    Button btnInspection;
    @BindView(R.id.btn_check)
    Button btnCheck;
    /**
     * Parsed details payload; assigned only when the details response has code 200.
     */
    private OrgBean.DataBean data;
    /**
     * orgId comes from the intent and is sent as orgId or shopId in every request and passed to
     * each fragment. orgTel stays null until the details response arrives; the dial click passes
     * it through StringUtils.nullString before comparing.
     */
    private String orgId, orgTel, orgType;
    private SPUtils spUtils;
    private ImageAdapter adapter;
    /**
     * Shared with the banner's ImageAdapter. setStoreAppearance clears and refills this same
     * instance, then notifies the adapter, so the adapter never has to be replaced.
     */
    private List<DataBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_details;
    }

    //初始化界面
    @Override
    protected void initView() {
        super.initView();
        // Read first, because every request started below sends this id.
        orgId = getIntent().getStringExtra("orgId");
        // Must be set before the requests below, which read TOKEN, ORG_ID, USER_ID and PHONE from
        // it.
        spUtils = getSPUtils();
        adapter = new ImageAdapter(list, this);

        banner.setAdapter(adapter)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new RectangleIndicator(this));
        banner.setOnBannerListener((data, position) -> {
        });
        // Drops the RectangleIndicator attached just above, so the banner shows no page indicator.
        banner.removeIndicator();

        telLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a toast instead of dialing when the number is empty, including when the
                // details response has not arrived or failed.
                if (StringUtils.nullString(orgTel).equals("")) {
                    ToastUtils.toastCenter(ShopDetailsActivity.this, "没有手机号");
                } else {
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call. The catch covers a device with no app that
                        // handles the intent.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orgTel));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.toastCenter(ShopDetailsActivity.this, "没有电话,请安装");
                    }
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These five requests do not wait on each other and may complete in any order.
        // getShopDetails, check and inspected each show the waiting dialog and hide it in both
        // success and error.
        getStoreAppearance();

        getShopDetails();

        getRelated();

        check();

        inspected();

        btnInspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons open ShopInspectionActivity for this shop with the same extras,
                // except randomInspection: "0" here and "1" for btnCheck.
                startActivity(new Intent(ShopDetailsActivity.this, ShopInspectionActivity.class)
                        .putExtra("shopId", orgId)
                        .putExtra("inspectedType", "0")
                        .putExtra("codeId", "")
                        .putExtra("codeName", "")
                        .putExtra("randomInspection", "0"));
                // Closes this screen, so going back from the inspection screen does not return
                // here.
                finish();
            }
        });

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShopDetailsActivity.this, ShopInspectionActivity.class)
                        .putExtra("shopId", orgId)
                        .putExtra("inspectedType", "0")
                        .putExtra("codeId", "")
                        .putExtra("codeName", "")
                        .putExtra("randomInspection", "1"));
                finish();
            }
        });
    }

    /**
     * 查询机构下所有图片
     */
    private void getStoreAppearance() {
        // This endpoint takes the token as an access_token query parameter; getRelated, check and
        // inspected send it as a Bearer header instead.
        String url = "https://api.example/api/admin/organization-photo/findAllByOrgId";
        OkGo.<String>get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", orgId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询机构下所有图片：" + response.body());
                        setStoreAppearance(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // On a network error the banner keeps whatever list already held.
                        ToastUtils.show(ShopDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setStoreAppearance(String body) {
        try {
            // Expects an object with an integer code, a string msg, and a data array of objects
            // that carry photoId and url.
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            // The cast throws if code is not an Integer, for example the string "200". The catch
            // below only prints the stack trace, so nothing changes on screen.
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    JSONArray array = object.getJSONArray("data");
                    // Cleared before refilling, so a repeated response replaces the photos instead
                    // of appending. For example, three entries in data leave list at size 3.
                    list.clear();
                    for (int i = 0; i < array.length(); i++) {
                        // getString throws when a key is absent. That ends the loop early: entries
                        // added so far stay in list, but notifyDataSetChanged is never reached.
                        String id = array.getJSONObject(i).getString("photoId");
                        String url = array.getJSONObject(i).getString("url");
                        DataBean dataBean = new DataBean(url);
                        list.add(dataBean);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                // The remaining codes work like this. 400 shows a fixed wrong-password toast, 401
                // forces a re-login, 500 shows a generic error, and 601 shows the server's msg.
                // Any other code is ignored.
                case 400:
                    Toast.makeText(ShopDetailsActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // LOGIN_TYPE is set to false before the dialog is shown. The dialog's click
                    // opens LoginActivity and then calls ActivityCollector.finishAll.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(ShopDetailsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(ShopDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(ShopDetailsActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(ShopDetailsActivity.this, msg, false);
                    break;
            }
        } catch (Exception e) {
            // Parse failures are only printed; the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * 获取详情
     */
    private void getShopDetails() {
        // Hidden again in both onSuccess and onError.
        showWaitingDialog(getString(R.string.tv_please_wait));
        String url = "https://api.example/api/admin/organization/findOrgDetailedByOrgId";
        OkGo.<String>get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", orgId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询机构信息：" + response.body());
                        hideWaitingDialog();
                        setShopDetails(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(ShopDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setShopDetails(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    Gson gson = new Gson();
                    // The code is checked first, then the whole body is parsed again by Gson into
                    // OrgBean.
                    OrgBean orgBean = gson.fromJson(body, OrgBean.class);
                    data = orgBean.getData();
                    //设置属性配置
                    RequestOptions requestOptions = new RequestOptions()
                            .error(R.drawable.iv_picture_default)//设置错误图片
                            .placeholder(R.drawable.iv_picture_default);//设置占位图片
                    //设置圆角图片
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15));
                    shopName.setText(StringUtils.nullString(data.getNameCn()));
                    shopAddress.setText(StringUtils.nullString(data.getArea()));
                    // Formats the contact as name(tel); a contact A with tel 555 gives "A(555)".
                    shopContacts.setText(StringUtils.nullString(data.getContact()) + "(" + StringUtils.nullString(data.getTel()) + ")");
                    // Saved for the dial click in initView.
                    orgTel = StringUtils.nullString(data.getTel());
                    shopLabel.setText(StringUtils.nullString(data.getOrgTypeName()));
                    orgType = StringUtils.nullString(data.getOrgTypeAttr());
                    // Both option sets are applied: the default image for placeholder and error,
                    // plus the 15-pixel rounded-corner transform.
                    Glide.with(this).load(StringUtils.nullString(data.getLogo())).apply(requestOptions).apply(options).into(shopLogo);
                    break;
                case 400:
                    Toast.makeText(ShopDetailsActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(ShopDetailsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(ShopDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(ShopDetailsActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(ShopDetailsActivity.this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getRelated() {
        String url = "https://api.example/api/datafactory/data-view/fetch-json";
        OkGo.<String>get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("dn", "当前机构所关联的市场机构")
                .params("orgId", orgId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询机构关联信息：" + response.body());
                        setRelated(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(ShopDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setRelated(String body) {
        try {
            // Only an exact "[]" body skips parsing. Anything else is parsed as an array and its
            // first element's org_name is used. A body such as "[ ]" or a non-array error object
            // throws, and the catch then resets the label and shows an error toast.
            if ("[]".equals(body)) {
                relatedInstitutions.setText("关联机构：");
            } else {
                JSONArray array = new JSONArray(body);
                JSONObject object = array.getJSONObject(0);
                // optString gives an empty string when org_name is absent, so the label then shows
                // only its prefix.
                relatedInstitutions.setText("关联机构：" + StringUtils.nullString(object.optString("org_name")));
            }
        } catch (Exception e) {
            relatedInstitutions.setText("关联机构：");
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.tv_err), false);
        }
    }

    //初始化数据
    @Override
    protected void initData() {
        // This local adapter shadows the field adapter, which belongs to the banner.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        vpViewpager.setAdapter(adapter);
        // The limit of 5 is above the 4 pages, so the pager keeps every fragment alive after it
        // has been created.
        vpViewpager.setOffscreenPageLimit(5);
        // This local list of fragments shadows the field list of banner photos.
        List<Fragment> list = new ArrayList<>();
        // Same order as CHANNELS: licence, goods, purchase records, inspection records.
        list.add(new LicenceFragment(orgId));
        list.add(new GoodsInfoFragment(orgId));
        list.add(new PurchaseSaleFragment(orgId));
        list.add(new InspectFragment(orgId));
        adapter.setList(list);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        // Adjust mode spreads the four titles evenly across the indicator width instead of letting
        // the strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.lightblack));
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.word_shallow));
                colorTransitionPagerTitleView.setTextSize(17);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpViewpager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Giving the start and end edges different interpolators makes the line stretch
                // and then shrink as it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with swipes on the pager.
        ViewPagerHelper.bind(magicIndicator, vpViewpager);
    }

    //查询是否显示btnCheck
    private void check() {
        String url = "https://api.example/api/inspect/inspect-detail/getMarketShop2";
        // The raw Map is serialized to a JSON body of the form {"orgId":…, "shopId":…,
        // "userId":…}. orgId here is the logged-in user's organization from preferences; the shop
        // being viewed goes in shopId.
        Map map = new HashMap();
        map.put("orgId", spUtils.getString("ORG_ID"));
        map.put("shopId", orgId);
        map.put("userId", spUtils.getString("USER_ID"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // Hidden again in both callbacks below.
        showWaitingDialog(getString(R.string.tv_please_wait));
        OkGo.<String>post(url).cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        hideWaitingDialog();
                        setCheck(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.toastCenter(ShopDetailsActivity.this, getString(R.string.err_http));
                    }
                });
    }

    /**
     * Sets btnCheck's visibility from the boolean in data.
     */
    private void setCheck(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            // This switch has no 500 branch, unlike the earlier parsers; 500 and other unknown
            // codes fall to default and change nothing.
            switch (code) {
                case 200:
                    // optBoolean returns false when data is absent or not a boolean, and in that
                    // case the button is hidden.
                    boolean data = object.optBoolean("data");
                    if (data) {
                        btnCheck.setVisibility(View.VISIBLE);
                    } else {
                        btnCheck.setVisibility(View.GONE);
                    }
                    break;
                case 400:
                    Toast.makeText(ShopDetailsActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(ShopDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查询是否显示btnInspection
    private void inspected() {
        // Sends the same body as check but to a different endpoint; the result controls
        // btnInspection instead of btnCheck.
        String url = "https://api.example/api/inspect/inspect-detail/getMarketShop";
        Map map = new HashMap();
        map.put("orgId", spUtils.getString("ORG_ID"));
        map.put("shopId", orgId);
        map.put("userId", spUtils.getString("USER_ID"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        showWaitingDialog(getString(R.string.tv_please_wait));
        OkGo.<String>post(url).cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        hideWaitingDialog();
                        setInspected(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.toastCenter(ShopDetailsActivity.this, getString(R.string.err_http));
                    }
                });
    }

    /**
     * Works like setCheck but for btnInspection: only code 200 changes visibility, and 400, 401
     * and 601 are handled the same way.
     */
    private void setInspected(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    // An absent or non-boolean data value counts as false and hides the button.
                    boolean data = object.optBoolean("data");
                    if (data) {
                        btnInspection.setVisibility(View.VISIBLE);
                    } else {
                        btnInspection.setVisibility(View.GONE);
                    }
                    break;
                case 400:
                    Toast.makeText(ShopDetailsActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(ShopDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
