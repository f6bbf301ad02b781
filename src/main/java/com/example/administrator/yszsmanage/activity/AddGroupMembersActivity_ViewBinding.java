/*
 * Connects AddGroupMembersActivity's @BindView fields to views in its layout and clears them again
 * later. Each field is looked up by id under a root view and cast to its declared type. unbind
 * nulls them all and may run only once.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.ssearchlist.SideBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddGroupMembersActivity_ViewBinding implements Unbinder {
  private AddGroupMembersActivity target;

  public AddGroupMembersActivity_ViewBinding(AddGroupMembersActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AddGroupMembersActivity_ViewBinding(AddGroupMembersActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.lvSupplier = Utils.findRequiredViewAsType(source, R.id.lv_supplier, "field 'lvSupplier'", ListView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.ivCbStore = Utils.findRequiredViewAsType(source, R.id.iv_cb_store, "field 'ivCbStore'", CheckBox.class);
    target.btDeleteNumber = Utils.findRequiredViewAsType(source, R.id.bt_delete_number, "field 'btDeleteNumber'", Button.class);
    target.rlCbStore = Utils.findRequiredViewAsType(source, R.id.rl_cb_store, "field 'rlCbStore'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddGroupMembersActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call hit the check above.
    this.target = null;

    target.titlebar = null;
    target.lvSupplier = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.sideBar = null;
    target.dialog = null;
    target.ivCbStore = null;
    target.btDeleteNumber = null;
    target.rlCbStore = null;
  }
}
