/*
 * Runs the splash screen. initView reads the stored flags. initData builds a two-second countdown
 * that is not started yet. setListener requests the advert image. Once the advert reply, or its
 * failure, has been handled, a logged-in user also fetches their menu, and every branch ends by
 * starting the countdown. Menu entries go into homeEntrances. When the countdown finishes,
 * onFinish picks the next screen in this order: boot page, privacy agreement, work orders or main
 * screen, then login.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.MainActivity;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseTheSilentTypeActivity;
import com.example.administrator.yszsmanage.homeutils.HomeMenuUtils;
import com.example.administrator.yszsmanage.model.ModelHomeEntrance;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//全屏启动
public class LaunchPageActivity extends BaseTheSilentTypeActivity {
    @BindView(R.id.launch_img)
    ImageView launchImg;
    private SPUtils spUtils;
    private String agreement, bootpage;
    private boolean login;
    /**
     * Countdown length in milliseconds, read when the timer is built; 2000 with a 1000 ms interval
     * gives about two seconds.
     */
    private long time = 2000;
    /**
     * Filled while the menu reply is parsed and handed to MainActivity as "listobj". It stays
     * empty if the menu request fails, because the countdown still starts.
     */
    private List<ModelHomeEntrance> homeEntrances = new ArrayList<>();
    private String account_type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch_page;
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
        agreement = spUtils.getString("AGREEMENT");
        bootpage = spUtils.getString("Bootpage");
        login = spUtils.getBoolean("LOGIN_TYPE");
        account_type = spUtils.getString("ACCOUNT_TYPE");
    }

    @Override
    protected void initData() {


        downTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks only decrement the counter; navigation happens in onFinish alone.
                time -= 1000;
            }

            @Override
            public void onFinish() {
                // An empty "Bootpage" value sends the user to BootPageActivity first, before the
                // agreement or login state is checked.
                if ("".equals(bootpage)) {
                    goTo(BootPageActivity.class);
                    finish();
                } else {
                    if ("".equals(agreement)) {
                        goTo(JurisdictionActivity.class);
                        finish();
                    } else {
                        if (login) {
                            // "PLATFORM" accounts go to the work order summary and do not receive
                            // the menu list.
                            if ("PLATFORM".equals(account_type)) {
                                Intent intent = new Intent(LaunchPageActivity.this, WorkOrderSummaryActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(LaunchPageActivity.this, MainActivity.class);
                                intent.putExtra("listobj", (Serializable) homeEntrances);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            goTo(LoginActivity.class);
                            finish();
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void setListener() {
        initBanner();
    }

    private void initUserMenu() {
        String req_code_url = "https://api.example/api/admin/permission/findMenuByUser";
        OkGo.<String>get(req_code_url)
                .cacheMode(CacheMode.NO_CACHE)
                .params("orgId", spUtils.getString("ORG_ID"))
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("client", "APP")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取用户菜单" + response.body());
                        // The countdown starts before parsing, but setUserMenuData runs
                        // immediately in the same callback, so the list is complete long before
                        // onFinish fires two seconds later.
                        downTimer.start();
                        setUserMenuData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        downTimer.start();
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(LaunchPageActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Expects a JSON array. Each top-level item is added, if HomeMenuUtils returns a non-null
     * entry, before its children are walked. For [{A, children:[{B}]}] the list becomes A, B. A
     * body that is not an array is caught below and leaves the list empty.
     */
    private void setUserMenuData(String body) {
        try {
            JSONArray jsonArray = new JSONArray(body);
            for (int i = 0; i < jsonArray.length(); i++) {
                String nameCn = jsonArray.getJSONObject(i).optString("nameCn");
                String urlCn = jsonArray.getJSONObject(i).optString("url");
                ModelHomeEntrance modelHomeEntrance = HomeMenuUtils.addHomeMenu(nameCn, urlCn);
                if (modelHomeEntrance != null) {
                    homeEntrances.add(modelHomeEntrance);
                }
                JSONArray children = jsonArray.getJSONObject(i).optJSONArray("children");
                if (children != null && children.length() != 0) {
                    addMenuChildren(children);
                }
                Log.e("nameCn", nameCn);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from launching another screen after this one is gone.
        downTimer.cancel();
    }

    /**
     * Walks the array depth-first, adding an item only after its own children. For child C with
     * grandchild D, D is added before C. Any exception ends this level silently and keeps the
     * entries already added.
     */
    public void addMenuChildren(JSONArray children) {
        ModelHomeEntrance modelHomeEntrance;
        try {
            for (int i = 0; i < children.length(); i++) {
                String nameCn1 = children.getJSONObject(i).optString("nameCn");
                String urlCn1 = children.getJSONObject(i).optString("url");
                JSONArray children1 = children.getJSONObject(i).optJSONArray("children");
                if (children1 != null && children1.length() != 0) {
                    addMenuChildren(children1);
                }
                Log.e("nameCn", nameCn1);
                modelHomeEntrance = HomeMenuUtils.addHomeMenu(nameCn1, urlCn1);
                if (modelHomeEntrance != null) {
                    homeEntrances.add(modelHomeEntrance);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Built in initData and started only by the network callbacks, so initData has to run before
     * any request completes.
     */
    private CountDownTimer downTimer;

    private void initBanner() {
        List<String> list = new ArrayList<>();
        // A single advert id, which Gson serialises to a one-element JSON array as the POST body.
        list.add("c36d8e3c-233f-4fb2-92ae-0e542d0e9190");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(list));
        String req_code_url = "https://api.example/api/system/advert_plan/findAdvertPlanByAdvertId";
        OkGo.<String>post(req_code_url)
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
                        // On network failure the bundled image is shown, and the flow continues as
                        // it would on success.
                        launchImg.setImageResource(R.mipmap.iv_launch_page);
                        if (login) {
                            initUserMenu();
                        } else {
                            downTimer.start();
                        }
                    }
                });
    }

    public void setNewsBanner(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            String msg = (String) jsonObject.get("msg");
            Integer code = (Integer) jsonObject.get("code");
            // Any non-200 code falls back to the default image and moves on. The switch below then
            // only adds a message for the codes it knows.
            if (code != 200) {
                launchImg.setImageResource(R.mipmap.iv_launch_page);
                if (login) {
                    initUserMenu();
                } else {
                    downTimer.start();
                }
            }
            switch (code) {
                case 500:
                    ToastUtils.show(LaunchPageActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(LaunchPageActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // Changes only the stored flag; the login field read in initView keeps its
                    // value for this launch, so the branch above has already requested the menu.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(LaunchPageActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 200:
                    JSONArray Array = jsonObject.optJSONArray("data");
                    // A missing "data" array throws here and ends in the catch, which takes the
                    // fallback path.
                    if (Array.length() != 0) {
                        for (int i = 0; i < Array.length(); i++) {
                            // Each entry loads into the same view, so with two adverts the second
                            // image is the one left showing. An entry without tbAdvertContent
                            // throws and is handled by the catch.
                            JSONObject tbAdvertContent = Array.getJSONObject(i).optJSONObject("tbAdvertContent");
                            String content = tbAdvertContent.optString("content");
                            Glide.with(this).load(content).into(launchImg);
                        }
                        if (login) {
                            initUserMenu();
                        } else {
                            downTimer.start();
                        }
                    } else {
                        launchImg.setImageResource(R.mipmap.iv_launch_page);
                        if (login) {
                            initUserMenu();
                        } else {
                            downTimer.start();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An answer that can't be read moves on as a failed request does
            launchImg.setImageResource(R.mipmap.iv_launch_page);
            if (login) {
                initUserMenu();
            } else {
                downTimer.start();
            }
        }
    }


}
