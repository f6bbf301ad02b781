/*
 * Shows an HTML preview of a document inside an AgentWeb view. initView reads an id and type from
 * the Intent, embeds the web view in linWeb, turns on JavaScript, DOM storage and zoom, and then
 * calls getUrl. getUrl requests the preview endpoint with the stored bearer token. setUrl reads
 * the JSON reply: code 200 loads the returned msg as the page URL, and the other handled codes
 * show a message or send the user back to login. Key presses and the pause, resume and destroy
 * steps are forwarded to AgentWeb.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.json.JSONObject;

/**
 * @描述: 预览或查看h5页面
 */
public class DocumentSeeActivity extends BaseActivity {
    @BindView(R.id.lin_web)
    LinearLayout linWeb;
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    private AgentWeb agentWeb;
    private WebView webView;
    private SPUtils spUtils;

    @Override
    protected void initView() {
        super.initView();
        // type falls back to 0 and id may be null when the extras are absent; both are passed
        // unchanged as query parameters.
        int type = getIntent().getIntExtra("type", 0);
        String id = getIntent().getStringExtra("id");
        KLog.e(id + ":" + type);
        spUtils = getSPUtils();
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String title) {
                // Only title bar action 1 closes the screen; other actions are ignored.
                if (action == 1) {
                    finish();
                }
            }
        });
        // LayoutParams(-1, -1) means MATCH_PARENT in both directions, so the web view fills
        // linWeb.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(linWeb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go("");
        webView = agentWeb.getWebCreator().getWebView();
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // 设置适应Html5的一些方法
        webSetting.setDomStorageEnabled(true);
        // Wide viewport together with overview mode fits the page to the screen width. Pinch zoom
        // stays available while the on-screen zoom buttons are hidden.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);//是否需要页面缩放
        webSetting.setBuiltInZoomControls(true);//是否显示缩放控制组件
        webSetting.setDisplayZoomControls(false);//隐藏缩放控制器
        getUrl(id, type);
    }

    private void getUrl(String id, int type) {
        // The waiting dialog is hidden in both onSuccess and onError, so either outcome dismisses
        // it.
        showWaitingDialog("加载中。。。");
        // NO_CACHE forces a fresh request each time, and the value stored under "TOKEN" is sent as
        // a Bearer Authorization header.
        OkGo.<String>get("https://api.service.example/api/inspect/supervise-writ/preview")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("id", id)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        KLog.e("获取预览或查看h5页面：" + response.body());
                        hideWaitingDialog();
                        setUrl(response.body());

                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(DocumentSeeActivity.this, getString(R.string.err_http), false);
                    }
                });

    }

    /**
     * Expects a JSON object with an integer code and a msg string. For code 200 msg is the URL to
     * load, and for 601 it is the text shown to the user.
     */
    private void setUrl(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // A missing code, or one that is not an Integer, throws and lands in the catch, which
            // shows the generic network error. Codes other than the five handled do nothing.
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    webView.loadUrl(msg);
                    break;
                case 500:
                    ToastUtils.show(DocumentSeeActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(DocumentSeeActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(DocumentSeeActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // On 401, LOGIN_TYPE is stored as false and a dialog with the saved phone is
                    // shown. Its click opens LoginActivity and finishes every activity tracked by
                    // ActivityCollector.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(DocumentSeeActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(DocumentSeeActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(DocumentSeeActivity.this, getString(R.string.err_http), false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees each key first; only keys it does not consume fall through to the default
        // handling, such as finishing on back.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        // The pause, resume and destroy steps are each forwarded to AgentWeb, so the web view
        // follows the activity's lifecycle.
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

    @Override
    protected int getLayoutId() {
        // This layout must contain titlebar and lin_web for the view binding to succeed.
        return R.layout.activity_document_see;
    }
}
