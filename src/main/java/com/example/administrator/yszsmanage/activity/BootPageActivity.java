/*
 * Shows a swipeable guide banner and, on its last page, a button that records the guide as seen
 * and moves on to JurisdictionActivity. initBanner POSTs a JSON array of three fixed advert ids,
 * and setNewsBanner turns each returned item's tbAdvertContent.content into a remote entry in the
 * shared adverts list. A transport error, a non-200 code, a parse error or an empty result goes
 * through getDrawable, which replaces the list with three bundled guide images. Both paths install
 * the same adapter and page listener; fillBannerItem loads getPath() as an integer resource when
 * the type is 1 and getUrl() otherwise.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.AdvertisementBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.banner.BGABanner;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class BootPageActivity extends BaseActivity {
    @BindView(R.id.banner_guide_content)
    BGABanner bannerGuideContent;
    @BindView(R.id.id_ok)
    TextView idOk;
    /**
     * Entries behind the banner; both loading paths fill it, and the page listener compares the
     * selected index with its size to find the last page.
     */
    private List<AdvertisementBean> adverts = new ArrayList<AdvertisementBean>();
    private SPUtils spUtils;

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        KLog.e("执行力");
        initBanner();

    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        //id集合
        List<String> list = new ArrayList<>();
        list.add("472dd14e-888e-480f-a842-1395489e8677");
        list.add("b8f87168-f9be-406d-a77b-3805f947eed5");
        list.add("6e3a0148-1ff0-4abb-9e5f-3ffde47199f0");


        // The id list goes out as the raw JSON request body rather than as form parameters.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(list));

        OkGo.<String>post("https://api.backend.example/api/system/advert_plan/findAdvertPlanByAdvertId")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取广告", "response" + response.body());
                        setNewsBanner(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures fall back to the bundled images so the guide still
                        // appears.
                        getDrawable();
                    }
                });
    }

    /**
     * 图片解析
     *
     * @param responseBody
     */
    public void setNewsBanner(String responseBody) {
        // The casts assume "msg" is a string and "code" an integer; a different type, a missing
        // key or a body that is not JSON throws, and the catch shows the bundled images.
        try {
            JSONObject object = new JSONObject(responseBody);
            String msg = (String) object.get("msg");
            Integer code = (Integer) object.get("code");
            // Each non-200 code loads the fallback images first and then still runs its own case
            // below, so a 401, for example, shows the bundled guide and also opens the login
            // dialog.
            if (code != 200) {
                getDrawable();
            }
            switch (code) {
                case 200://成功
                    JSONArray jsonArray = object.optJSONArray("data");
                    // A missing "data" array or an item without tbAdvertContent throws inside the
                    // loop; the catch then calls getDrawable, which clears any entries already
                    // added.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        JSONObject jsonObject = json.optJSONObject("tbAdvertContent");
                        String content = jsonObject.optString("content");
                        // Type 0 sends this entry down fillBannerItem's getUrl() branch.
                        adverts.add(new AdvertisementBean(0, content, 0));

                    }
                    // An empty array is treated like a failure and shows the bundled images.
                    if (adverts.size() == 0) {
                        getDrawable();
                    } else {
                        bannerGuideContent.setAdapter(new BGABanner.Adapter<ImageView, AdvertisementBean>() {
                            @Override
                            public void fillBannerItem(BGABanner banner, ImageView itemView, AdvertisementBean model, int position) {
                                try {
                                    // Any exception while loading an item is swallowed, leaving
                                    // that page without an image.
                                    if (1 == model.getType()) {
                                        Glide.with(BootPageActivity.this).load(Integer.valueOf(model.getPath())).error(R.drawable.iv_picture_default).into(itemView);
                                    } else {
                                        Glide.with(BootPageActivity.this).load(model.getUrl()).error(R.drawable.iv_picture_default).into(itemView);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                        bannerGuideContent.setData(adverts, null);
                        bannerGuideContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int i) {
                                // The finish button shows only at the last index, e.g. index 2 of
                                // three entries, and hides again when the user swipes back.
                                if (i == adverts.size() - 1) {
                                    idOk.setVisibility(View.VISIBLE);
                                } else {
                                    idOk.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                    }

                    break;
                case 400://密码错误
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();

                    break;
                case 401://Token失效

                    // The stored login flag is cleared as soon as a 401 arrives, before the user
                    // responds to the dialog.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(BootPageActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String type) {
                            startActivity(new Intent(BootPageActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(BootPageActivity.this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(BootPageActivity.this, getString(R.string.tv_err), false);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            getDrawable();
        }
    }

    @OnClick(R.id.id_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ok:
                // Stores "1" under the Bootpage key before leaving; finish() removes this guide
                // from the back stack.
                spUtils.put("Bootpage", "1");
                goTo(JurisdictionActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boot_page;
    }

    /**
     * Clears the list first so remote entries already added never mix with the three bundled
     * images, then reinstalls the adapter, data and page listener; calling it twice leaves the
     * same three entries.
     */
    private void getDrawable() {


        adverts.clear();

        adverts.add(new AdvertisementBean(1, "", R.mipmap.guide_one));
        adverts.add(new AdvertisementBean(1, "", R.mipmap.guide_two));
        adverts.add(new AdvertisementBean(1, "", R.mipmap.guide_three));
        bannerGuideContent.setAdapter(new BGABanner.Adapter<ImageView, AdvertisementBean>() {

            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, AdvertisementBean model, int position) {
                try {
                    if (1 == model.getType()) {
                        Glide.with(BootPageActivity.this).load(Integer.valueOf(model.getPath())).error(R.drawable.iv_picture_default).into(itemView);
                    } else {
                        Glide.with(BootPageActivity.this).load(model.getUrl()).error(R.drawable.iv_picture_default).into(itemView);
                    }
                } catch (Exception e) {
                }
            }
        });

        bannerGuideContent.setData(adverts, null);
        bannerGuideContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == adverts.size() - 1) {
                    idOk.setVisibility(View.VISIBLE);
                } else {
                    idOk.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


}
