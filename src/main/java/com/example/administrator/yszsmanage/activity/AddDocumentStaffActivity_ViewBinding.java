/*
 * Connects the activity's six view fields to views found by id under a root view, and releases
 * them on unbind. The one-argument constructor passes the window's decor view as the root to the
 * two-argument one, so the activity's layout must already be set for the lookups to succeed.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddDocumentStaffActivity_ViewBinding implements Unbinder {
  private AddDocumentStaffActivity target;

  public AddDocumentStaffActivity_ViewBinding(AddDocumentStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDocumentStaffActivity_ViewBinding(AddDocumentStaffActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or a view of another type makes the call throw, and
    // the message names the field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lvStaff = Utils.findRequiredViewAsType(source, R.id.lv_staff, "field 'lvStaff'", ListView.class);
  }

  @Override
  public void unbind() {
    AddDocumentStaffActivity target = this.target;
    // Unbinding works only once; a second call throws because the target reference was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the activity is no longer held
    // once the call returns.
    this.target = null;

    target.titlebar = null;
    target.editSearch = null;
    target.llLayout = null;
    target.materialHeader = null;
    target.refreshLayout = null;
    target.lvStaff = null;
  }
}
