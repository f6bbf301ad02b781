package com.example.administrator.yszsmanage.fragment;

import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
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

    private AgentWeb agentWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settlement_overview;
    }

    @Override
    protected void initView() {
        titlebar.getLeftTextView().setText("结算概况");
        agentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(linWeb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(HttpConfig.REQUEST_URL_SETTLEMENT_OVERVIEW);
        WebSettings settings = agentWeb.getWebCreator().getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public void onPause() {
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
