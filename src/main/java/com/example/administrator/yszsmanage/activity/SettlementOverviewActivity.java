/*
 * Shows the settlement overview as a web page. An AgentWeb view placed inside lin_web loads the
 * address AppApplication.toServer builds from HttpConfig.REQUEST_URL_SETTLEMENT_OVERVIEW. Key
 * presses and the pause, resume and destroy callbacks are passed to AgentWeb so the embedded page
 * follows the screen's lifecycle.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.AppApplication;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.config.HttpConfig;
import com.just.agentweb.AgentWeb;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 结算概况 (网页)
 */
public class SettlementOverviewActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.lin_web)
    LinearLayout linWeb;

    private AgentWeb agentWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement_overview;
    }

    @Override
    protected void initView() {
        titlebar.getLeftTextView().setText("结算概况");
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1 || action == 2) {
                    finish();
                }
            }
        });
        // -1, -1 are MATCH_PARENT, so the web view fills lin_web both ways.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(linWeb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(AppApplication.toServer(HttpConfig.REQUEST_URL_SETTLEMENT_OVERVIEW));
        // Turns on JavaScript and DOM storage, and fits the page to the screen width through its
        // viewport.
        WebSettings settings = agentWeb.getWebCreator().getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that AgentWeb handles itself, such as back while the page has history, are consumed
        // here; all others reach the activity.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the superclass call, and in onResume it is resumed before
        // the superclass call.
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
        // The web view is destroyed before the activity's own teardown runs.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
