/*
 * Shows a title bar above a full-size embedded web page. The title and URL come from the
 * constructor. initView builds the AgentWeb view inside linWeb, loads the URL after
 * AppApplication.toServer rewrites it, and then turns on JavaScript, DOM storage and wide-viewport
 * fitting. The pause, resume and destroy callbacks forward to the web view's lifecycle before
 * calling super.
 */
package com.example.administrator.yszsmanage.fragment;

import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.AppApplication;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.config.HttpConfig;
import com.just.agentweb.AgentWeb;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 结算概况 (网页)
 */
public class SettlementOverviewFragment extends BaseFragment {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.lin_web)
    LinearLayout linWeb;

    private final String title;
    private final String url;
    private AgentWeb agentWeb;

    public SettlementOverviewFragment() {
        this("结算概况", HttpConfig.REQUEST_URL_SETTLEMENT_OVERVIEW);
    }

    /**
     * Lets a subclass reuse this screen with another title and page; the public no-argument
     * constructor supplies the settlement values.
     */
    protected SettlementOverviewFragment(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settlement_overview;
    }

    @Override
    protected void initView() {
        titlebar.getLeftTextView().setText(title);
        // -1 is MATCH_PARENT for both width and height, so the web view fills linWeb.
        agentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(linWeb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(AppApplication.toServer(url));
        WebSettings settings = agentWeb.getWebCreator().getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public void onPause() {
        // agentWeb is only assigned in initView, so these lifecycle callbacks require initView to
        // have run first, or they throw NullPointerException.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
