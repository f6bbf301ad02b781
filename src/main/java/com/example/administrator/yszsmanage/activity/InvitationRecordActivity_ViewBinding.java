/*
 * Binds the invitation record screen's title bar, record list and empty-state layout to the
 * activity's fields, and sets them to null on unbind. There are no click bindings, so unbind only
 * clears fields.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class InvitationRecordActivity_ViewBinding implements Unbinder {
  private InvitationRecordActivity target;

  public InvitationRecordActivity_ViewBinding(InvitationRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source root may be any view that holds these ids, and every one of them is required.
   */
  public InvitationRecordActivity_ViewBinding(InvitationRecordActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.lv_supplier = Utils.findRequiredViewAsType(source, R.id.lv_supplier, "field 'lv_supplier'", ListView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InvitationRecordActivity target = this.target;
    // Unbinding twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.lv_supplier = null;
    target.ll_null = null;
  }
}
