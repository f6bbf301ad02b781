/*
 * Looks up the pager and the bottom navigation bar by id, stores them in the fields of
 * WorkOrderSummaryActivity, and nulls them again on unbind. The one-argument constructor searches
 * the window's decor view. A missing view or a view of the wrong type fails at construction.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class WorkOrderSummaryActivity_ViewBinding implements Unbinder {
  private WorkOrderSummaryActivity target;

  public WorkOrderSummaryActivity_ViewBinding(WorkOrderSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkOrderSummaryActivity_ViewBinding(WorkOrderSummaryActivity target, View source) {
    this.target = target;

    target.vpSetup = Utils.findRequiredViewAsType(source, R.id.vp_setup, "field 'vpSetup'", ViewPager.class);
    target.bnve = Utils.findRequiredViewAsType(source, R.id.bnve, "field 'bnve'", BottomNavigationViewEx.class);
  }

  @Override
  public void unbind() {
    WorkOrderSummaryActivity target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpSetup = null;
    target.bnve = null;
  }
}
