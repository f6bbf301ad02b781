/*
 * Binds StayRectifiedActivity's five annotated view fields by looking up their ids, and releases
 * them again in unbind. The one-argument constructor searches the activity's decor view, and each
 * lookup throws with the field's description if the id is missing or the view has another type.
 * unbind nulls the fields, and a second call throws IllegalStateException.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StayRectifiedActivity_ViewBinding implements Unbinder {
  private StayRectifiedActivity target;

  public StayRectifiedActivity_ViewBinding(StayRectifiedActivity target) {
    // Passes the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StayRectifiedActivity_ViewBinding(StayRectifiedActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.inspectionTemplate = Utils.findRequiredViewAsType(source, R.id.inspection_template, "field 'inspectionTemplate'", TextView.class);
    target.inspectionType = Utils.findRequiredViewAsType(source, R.id.inspection_type, "field 'inspectionType'", TextView.class);
    target.inspectionTime = Utils.findRequiredViewAsType(source, R.id.inspection_time, "field 'inspectionTime'", TextView.class);
    target.lvInspectionRecord = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lvInspectionRecord'", ListViewForScrollView.class);
  }

  @Override
  public void unbind() {
    StayRectifiedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.titlebar = null;
    target.inspectionTemplate = null;
    target.inspectionType = null;
    target.inspectionTime = null;
    target.lvInspectionRecord = null;
  }
}
