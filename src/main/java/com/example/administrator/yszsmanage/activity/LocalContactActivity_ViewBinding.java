/*
 * Binds LocalContactActivity's title bar, filter edit box, supplier list, side bar and dialog text
 * view to views found by id under a root view, and clears them again in unbind. The one-argument
 * constructor uses the window's decor view as that root, so the activity's content view must
 * already be set. unbind may be called only once.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.ssearchlist.ClearEditText;
import com.example.administrator.yszsmanage.ssearchlist.SideBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class LocalContactActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to tell that the bindings were
   * already cleared.
   */
  private LocalContactActivity target;

  public LocalContactActivity_ViewBinding(LocalContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalContactActivity_ViewBinding(LocalContactActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the constructor
    // throw, and the quoted field name in the message shows which binding failed.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    target.lvSupplier = Utils.findRequiredViewAsType(source, R.id.lv_supplier, "field 'lvSupplier'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalContactActivity target = this.target;
    // A second unbind call reaches this check and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.filterEdit = null;
    target.lvSupplier = null;
    target.sideBar = null;
    target.dialog = null;
  }
}
