package com.example.administrator.yszsmanage.fragment;

import com.example.administrator.yszsmanage.config.HttpConfig;

/**
 * 工单汇总 (网页): the web page screen of SettlementOverviewFragment, showing the work orders.
 */
public class WorkOrderSummaryFragment extends SettlementOverviewFragment {

    public WorkOrderSummaryFragment() {
        super("工单汇总", HttpConfig.REQUEST_URL_WEB);
    }
}
