/*
 * Looks up the thirteen views HomeFragment uses in a given layout view and writes them into the
 * fragment's fields. These are a page menu and its indicator, a title bar, a banner and its
 * indicator, pie, bar and line charts, and five text views. unbind sets the same fields back to
 * null and lets go of the fragment.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.homeutils.IndicatorView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type throws, and the field
    // name passed in appears in that error.
    target.pagemenu = Utils.findRequiredViewAsType(source, R.id.pagemenu, "field 'pagemenu'", PageMenuLayout.class);
    target.mainHomeEntranceIndicator = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_indicator, "field 'mainHomeEntranceIndicator'", IndicatorView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RectangleIndicator.class);
    // The pie chart field chart is bound to id chart1, while chart2 and chart3 match their ids.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", PieChart.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", BarChart.class);
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'chart3'", LineChart.class);
    target.tv_total_number = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tv_total_number'", TextView.class);
    target.tv_more_personnel_statistics = Utils.findRequiredViewAsType(source, R.id.tv_more_personnel_statistics, "field 'tv_more_personnel_statistics'", TextView.class);
    target.tv_shop_number = Utils.findRequiredViewAsType(source, R.id.tv_shop_number, "field 'tv_shop_number'", TextView.class);
    target.tv_shop_statistics = Utils.findRequiredViewAsType(source, R.id.tv_shop_statistics, "field 'tv_shop_statistics'", TextView.class);
    target.tv_goods_number = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tv_goods_number'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs later must not
    // use them.
    target.pagemenu = null;
    target.mainHomeEntranceIndicator = null;
    target.titlebar = null;
    target.banner = null;
    target.indicator = null;
    target.chart = null;
    target.chart2 = null;
    target.chart3 = null;
    target.tv_total_number = null;
    target.tv_more_personnel_statistics = null;
    target.tv_shop_number = null;
    target.tv_shop_statistics = null;
    target.tv_goods_number = null;
  }
}
