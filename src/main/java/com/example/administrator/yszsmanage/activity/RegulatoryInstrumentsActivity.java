/*
 * Shows two fragment pages in a ViewPager kept in step with a bottom navigation bar, and saves a
 * seal image to the server. When a picture selection returns, each chosen image is uploaded
 * through OssServiceUtil. Its callback getPicData moves to the main thread and hands the returned
 * address to initAdd. initAdd posts the address with the organisation name and id read from
 * SPUtils, and setAdd acts on the response code. setListener needs the fragment list that initData
 * builds, and the request methods need spUtils, which initView sets.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.VpAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.config.OssServiceUtil;
import com.example.administrator.yszsmanage.eventbus.MessageEvent;
import com.example.administrator.yszsmanage.fragment.RegulatoryInstrumentsFragment;
import com.example.administrator.yszsmanage.fragment.SealFragment;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RegulatoryInstrumentsActivity extends BaseActivity implements OssServiceUtil.picResultCallback {
    @BindView(R.id.bnve)
    BottomNavigationViewEx bnve;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Page positions follow list order: index 0 is RegulatoryInstrumentsFragment and index 1 is
     * SealFragment, matching menu items i_goods and i_backup in the navigation listener.
     */
    private List<Fragment> fragments;
    private VpAdapter adapter;

    private SPUtils spUtils;

    @Override
    protected void initView() {
        // initAdd and setAdd read TOKEN, ORG_NAME, ORG_ID and PHONE through this field, so it must
        // be set before any upload result arrives.
        spUtils = getSPUtils();
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        Fragment one = new RegulatoryInstrumentsFragment();
        Fragment two = new SealFragment();
        fragments.add(one);
        fragments.add(two);
    }

    @Override
    protected void setListener() {
        bnve.enableItemShiftingMode(false);//切换
        bnve.enableShiftingMode(false);
        bnve.enableAnimation(false);
        // The adapter takes the list built in initData; if setListener ran first, the adapter
        // would get a null list.
        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        bnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            private int previousPosition = -1;

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Starts at 0, so any item id the switch does not list, other than i_empty,
                // selects page 0.
                int currentPosition = 0;
                switch (item.getItemId()) {
                    case R.id.i_goods:
                        currentPosition = 0;
                        break;
                    case R.id.i_backup:
                        currentPosition = 1;
                        break;
                    // Returning false leaves i_empty unselected and the page unchanged.
                    case R.id.i_empty:
                        return false;

                }


                // Passing false jumps straight to the page with no smooth scroll.
                vp.setCurrentItem(currentPosition, false);

                return true;
            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 and 1 get light status-bar text and any other position gets dark
                // text; the keyboard option is turned off in both cases.
                if (position == 1 || position == 0) {
                    ImmersionBar.with(RegulatoryInstrumentsActivity.this).keyboardEnable(false).statusBarDarkFont(false).init();
                } else {
                    ImmersionBar.with(RegulatoryInstrumentsActivity.this).keyboardEnable(false).statusBarDarkFont(true).init();
                }
                // Keeps the bar's highlighted item matching the page when the user swipes instead
                // of tapping.
                bnve.setCurrentItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 添加印章图片
     */
    private void initAdd(String url) {
        // The request body has three keys: url is the uploaded image address, and orgName and
        // orgId are the saved organisation values.
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);//印章图片
        map.put("orgName", spUtils.getString("ORG_NAME"));//所属机构的机构名
        map.put("orgId", spUtils.getString("ORG_ID"));//所属机构的机构id
        // The map is serialised with Gson and sent as a raw JSON body rather than as form
        // parameters.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String string = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(JSON, string);
        // NO_CACHE sends every save to the server, and the saved TOKEN goes in a Bearer
        // Authorization header.
        OkGo.<String>post("https://api.example/api/system/seal/save").cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setAdd(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(RegulatoryInstrumentsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Parses a body shaped like {code, msg}. Code 200 posts a MessageEvent on the default EventBus
     * and shows success. Code 401 clears LOGIN_TYPE and shows the re-login dialog, whose click
     * opens LoginActivity and finishes every collected activity. Codes 400, 500 and 601 only show
     * a toast, and 601 shows the server's msg. Any other code does nothing. An unparseable body, a
     * missing code or a non-integer code throws, and the exception is only printed.
     */
    private void setAdd(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    //返回正常数据
                    EventBus.getDefault().post(new MessageEvent("印章图片添加成功", ""));
                    ToastUtils.show(this, "添加成功", true);
                    break;
                case 400:
                    //密码有误
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    //登录过期
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(RegulatoryInstrumentsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picture-selection result is handled; any other request code or a
        // cancelled result is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // A single uploader serves every image in this batch, and each finished upload
                // reports back through getPicData on this activity.
                OssServiceUtil oss = new OssServiceUtil(RegulatoryInstrumentsActivity.this);
                oss.setResultCallBack(this);
                for (int i = 0; i < images.size(); i++) {
                    // The compressed file is preferred. If there is none, the original path is
                    // converted by StringUtils, and the raw path is used when that conversion
                    // returns null.
                    String path = images.get(i).getCompressPath();
                    if (path != null) {
                        oss.asyncPutImage(path);
                        continue;
                    }
                    path = images.get(i).getPath();
                    String pathNew = StringUtils.getFilePathByUri_BELOWAPI11(RegulatoryInstrumentsActivity.this, path);
                    if (pathNew == null) {
                        oss.asyncPutImage(path);
                        continue;
                    } else {
                        oss.asyncPutImage(pathNew);
                    }
                }
            }
        }
    }
    @Override
    public void getPicData(final String data) {
        Log.e("SFTP地址", String.valueOf(data));
        // The work is posted to the main looper, so the toast and initAdd run on the UI thread
        // whichever thread delivered the upload result.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            //运行在UI线程的Runnable
            @Override
            public void run() {
                // A null address means no URL was returned, so an error is shown and no save
                // request is sent.
                if (data == null) {
                    ToastUtils.show(RegulatoryInstrumentsActivity.this, getString(R.string.err_http), false);
                    return;
                }
                initAdd(data);
            }
        });

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_regulatory_instruments;
    }

}
