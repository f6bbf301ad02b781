/*
 * Binds the five @BindView fields of InspectionRecordActivity to their layout views and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. findRequiredViewAsType fails when an id is absent or
 * the view has another type.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class InspectionRecordActivity_ViewBinding implements Unbinder {
  private InspectionRecordActivity target;

  public InspectionRecordActivity_ViewBinding(InspectionRecordActivity target) {
    // Uses the whole window, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public InspectionRecordActivity_ViewBinding(InspectionRecordActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.lvInspection = Utils.findRequiredViewAsType(source, R.id.lv_inspection, "field 'lvInspection'", ListView.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InspectionRecordActivity target = this.target;
    // A second unbind call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.lvInspection = null;
    target.materialHeader = null;
    target.refreshLayout = null;
    target.no_data = null;
  }
}
