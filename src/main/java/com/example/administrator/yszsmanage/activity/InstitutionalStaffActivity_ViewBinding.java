/*
 * Binds the staff-list screen's title bar, search icon, search field, staff list, side bar and two
 * text views to the activity's fields, and clears those fields again on unbind. The one-argument
 * constructor searches the window's decor view. The two-argument one takes any root view, so the
 * same lookups also work on a layout inflated elsewhere.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.ssearchlist.SideBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class InstitutionalStaffActivity_ViewBinding implements Unbinder {
  private InstitutionalStaffActivity target;

  public InstitutionalStaffActivity_ViewBinding(InstitutionalStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InstitutionalStaffActivity_ViewBinding(InstitutionalStaffActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field, so a layout change fails here at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.lvStaff = Utils.findRequiredViewAsType(source, R.id.lv_staff, "field 'lvStaff'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  public void unbind() {
    InstitutionalStaffActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.search = null;
    target.editSearch = null;
    target.lvStaff = null;
    target.sideBar = null;
    target.dialog = null;
    target.number = null;
  }
}
