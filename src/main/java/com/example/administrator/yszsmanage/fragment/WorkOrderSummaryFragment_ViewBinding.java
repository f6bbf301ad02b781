/*
 * Binds the title bar and LinearLayout of a WorkOrderSummaryFragment by id from its root view, and
 * nulls both fields on unbind.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class WorkOrderSummaryFragment_ViewBinding implements Unbinder {
  private WorkOrderSummaryFragment target;

  public WorkOrderSummaryFragment_ViewBinding(WorkOrderSummaryFragment target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.linWeb = Utils.findRequiredViewAsType(source, R.id.lin_web, "field 'linWeb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkOrderSummaryFragment target = this.target;
    // target is set to null before the fields are cleared, so any later unbind call fails this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.linWeb = null;
  }
}
