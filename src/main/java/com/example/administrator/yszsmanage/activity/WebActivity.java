/*
 * Shows a server page in an AgentWeb view and, when the intent carries a shop id, asks two server
 * endpoints whether the check and inspection buttons may be shown. initView reads all intent
 * extras into fields first, because check, inspected and both click handlers use them later. The
 * two POST requests run independently, and each reply handler sets only its own button's
 * visibility by combining the server's boolean with isDisplay. Either button opens
 * ShopInspectionActivity with the same shop and device extras and then closes this screen. The
 * agentWeb instance built in initView is what onKeyDown and the lifecycle overrides forward to.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.app.AppApplication;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class WebActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.lin_web)
    LinearLayout linWeb;
    @BindView(R.id.btn_check)
    Button btnCheck;
    @BindView(R.id.btn_inspection)
    Button btnInspection;


    private SPUtils spUtils;
    private AgentWeb agentWeb;
    private String codeId;
    private String bandName;
    /**
     * Display mode from the intent, 0 when the extra is absent. Together with the server's answer
     * it decides which buttons show: 0 allows only the check button, 1 only the inspection button,
     * and 2 both. Any other value allows neither.
     */
    private int isDisplay;
    /**
     * Shop id from the intent. It is sent as shopId in both lookups and passed on as the shopId
     * extra. When it is null or empty, neither lookup runs and both buttons keep their initial
     * visibility.
     */
    private String orgId;
    /**
     * Sent as doneId only by inspected(), and only when it is non-empty.
     */
    private String doneId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        String type = getIntent().getStringExtra("type");
        codeId = getIntent().getStringExtra("codeId");
        bandName = getIntent().getStringExtra("bandName");
        String url = getIntent().getStringExtra("url");
        isDisplay = getIntent().getIntExtra("isDisplay", 0);
        KLog.e("MainActivity" + url);
        KLog.e("MainActivity" + codeId);
        orgId = getIntent().getStringExtra("orgId");
        doneId = getIntent().getStringExtra("doneId");
        // Both lookups need a shop id. They are sent back to back and their replies may arrive in
        // either order, which does not matter because each reply touches a different button.
        if (!"".equals(StringUtils.nullString(orgId))) {
            check();
            inspected();
        }
        // Title bar action 1 closes the screen; every other action is ignored.
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case 1:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        // The page address is passed through AppApplication.toServer before loading. The web view
        // fills linWeb, since -1 is MATCH_PARENT for both width and height.
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(linWeb, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(AppApplication.toServer(url));
        WebSettings settings = agentWeb.getWebCreator().getWebView().getSettings();
        settings.setJavaScriptEnabled(true);//支持javascript
        settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setSupportZoom(true);//支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        // Opens the inspection screen with randomInspection "0". Type "1" is sent as inspectedType
        // "0" and type "3" as "1"; any other type, null included, is sent as an empty string.
        // finish() removes this screen from the back stack, so returning from the inspection
        // screen skips the web page.
        btnInspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inspectedType = "";
                if ("1".equals(type)) {
                    inspectedType = "0";
                } else if ("3".equals(type)) {
                    inspectedType = "1";
                }
                startActivity(new Intent(WebActivity.this, ShopInspectionActivity.class)
                        .putExtra("shopId", orgId)
                        .putExtra("inspectedType", inspectedType)
                        .putExtra("codeId", codeId)
                        .putExtra("codeName", bandName)
                        .putExtra("randomInspection", "0"));
                finish();
            }
        });
        // Sends the same extras as the inspection button except that randomInspection is "1". The
        // type mapping is repeated here, so a change to one handler has to be copied to the other.
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inspectedType = "";
                if ("1".equals(type)) {
                    inspectedType = "0";
                } else if ("3".equals(type)) {
                    inspectedType = "1";
                }
                startActivity(new Intent(WebActivity.this, ShopInspectionActivity.class)
                        .putExtra("shopId", orgId)
                        .putExtra("inspectedType", inspectedType)
                        .putExtra("codeId", codeId)
                        .putExtra("codeName", bandName)
                        .putExtra("randomInspection", "1"));
                finish();
            }
        });
    }

    /**
     * 排查显示状态
     */
    private void check() {
        // The request body is a flat JSON object. The organisation id, user id and token come from
        // SPUtils, and shopId comes from the intent. equipId is added only when codeId is
        // non-empty, so the server gets no equipId key at all rather than a blank value.
        Map<String, String> map = new HashMap<>();
        map.put("orgId", spUtils.getString("ORG_ID"));
        map.put("shopId", orgId);
        map.put("userId", spUtils.getString("USER_ID"));
        if (!"".equals(StringUtils.nullString(codeId))) {
            map.put("equipId", codeId);
        }
        String jsonstr = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
        // No caching, so every opening of the screen asks the server again. On a network failure
        // only a log line is written, and btnCheck keeps its current visibility.
        OkGo.<String>post("https://service.example/api/inspect/inspect-detail/getMarketShop2")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setCheck(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                    }
                });
    }

    /**
     * Parses the reply to the check lookup. A missing or non-integer code, or any other parse
     * failure, throws and is caught at the end, leaving the button unchanged. For code 200, data
     * true shows btnCheck when isDisplay is 0 or 2 and hides it otherwise; data false or missing
     * hides it. Example: data true with isDisplay 1 hides btnCheck, while the inspection button
     * may still appear.
     */
    private void setCheck(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            int code = (Integer) jsonObject.get("code");
            switch (code) {
                case 200:
                    if (jsonObject.optBoolean("data")) {
                        if (2 == isDisplay) {
                            btnCheck.setVisibility(View.VISIBLE);
                        } else if (isDisplay == 0) {
                            btnCheck.setVisibility(View.VISIBLE);
                        } else {
                            btnCheck.setVisibility(View.GONE);
                        }
                    } else {
                        btnCheck.setVisibility(View.GONE);
                    }
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(WebActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                // Code 401 sets LOGIN_TYPE to false and shows a dialog with the stored phone. Only
                // when the dialog's listener fires does it open LoginActivity and call
                // ActivityCollector.finishAll().
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(WebActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(WebActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 抽检计划显示状态
     */
    private void inspected() {
        // Sends the same fields as check(), plus doneId when it is non-empty. Both optional keys
        // are left out rather than sent blank.
        Map<String, String> map = new HashMap<>();
        map.put("orgId", spUtils.getString("ORG_ID"));
        map.put("shopId", orgId);
        map.put("userId", spUtils.getString("USER_ID"));
        if (!"".equals(StringUtils.nullString(doneId))) {
            map.put("doneId", doneId);
        }
        if (!"".equals(StringUtils.nullString(codeId))) {
            map.put("equipId", codeId);
        }
        String jsonstr = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
        // Uses a different endpoint from check(). Network errors are only logged, so btnInspection
        // keeps its current visibility.
        OkGo.<String>post("https://service.example/api/inspect/inspect-detail/getMarketShop")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setInspected(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                    }
                });
    }

    /**
     * Mirrors setCheck for btnInspection, except that with data true the button shows when
     * isDisplay is 1 or 2. With the default isDisplay of 0 it therefore stays hidden. The other
     * codes are handled exactly as in setCheck, so any change to error handling has to be made in
     * both.
     */
    private void setInspected(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            int code = (Integer) jsonObject.get("code");
            switch (code) {
                case 200:
                    if (jsonObject.optBoolean("data")) {
                        if (2 == isDisplay) {
                            btnInspection.setVisibility(View.VISIBLE);
                        } else if (1 == isDisplay) {
                            btnInspection.setVisibility(View.VISIBLE);
                        } else {
                            btnInspection.setVisibility(View.GONE);
                        }
                    } else {
                        btnInspection.setVisibility(View.GONE);
                    }
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(WebActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(WebActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(WebActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AgentWeb gets the key first. When it reports the key as handled, for example a back press it
     * uses for page history, the activity's default handling is skipped; that default would close
     * the screen on back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override passes the event to AgentWeb's web lifecycle before the activity's
     * own handling, so the web view follows the screen's pause, resume and destroy.
     */
    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
