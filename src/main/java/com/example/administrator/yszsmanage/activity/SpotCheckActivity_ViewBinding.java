/*
 * Binds SpotCheckActivity's views by id into its fields, and sends clicks on week, month and
 * scan_layout to its onViewClicked through debounced listeners. The clicked views are also kept
 * here so that unbind can detach their listeners after clearing the activity's fields. unbind may
 * run once; a second call throws.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SpotCheckActivity_ViewBinding implements Unbinder {
  private SpotCheckActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View weekView;

  private View monthView;

  private View scanLayoutView;

  public SpotCheckActivity_ViewBinding(SpotCheckActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SpotCheckActivity_ViewBinding(final SpotCheckActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is absent from the layout or the
    // view has another type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.lvCheck = Utils.findRequiredViewAsType(source, R.id.lv_check, "field 'lvCheck'", ListView.class);
    view = Utils.findRequiredView(source, R.id.week, "field 'week' and method 'onViewClicked'");
    target.week = Utils.castView(view, R.id.week, "field 'week'", TextView.class);
    weekView = view;
    // Debounced, so rapid repeat taps on the same control do not each call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onViewClicked'");
    target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.scan_layout, "field 'scan_layout' and method 'onViewClicked'");
    target.scan_layout = Utils.castView(view, R.id.scan_layout, "field 'scan_layout'", LinearLayout.class);
    scanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpotCheckActivity target = this.target;
    // target is nulled before the fields are cleared, so any later unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.lvCheck = null;
    target.week = null;
    target.month = null;
    target.refreshLayout = null;
    target.materialHeader = null;
    target.llLayout = null;
    target.scan_layout = null;

    // Listeners are removed so these views stop holding the activity through the onViewClicked
    // callbacks.
    weekView.setOnClickListener(null);
    weekView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    scanLayoutView.setOnClickListener(null);
    scanLayoutView = null;
  }
}
