/*
 * Looks up the title bar and the list view by id under a root view and assigns them to
 * PurchaseMemberRecordActivity's titlebar and relatedList fields. unbind nulls both fields and
 * forgets the activity.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PurchaseMemberRecordActivity_ViewBinding implements Unbinder {
  private PurchaseMemberRecordActivity target;

  @UiThread
  public PurchaseMemberRecordActivity_ViewBinding(PurchaseMemberRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseMemberRecordActivity_ViewBinding(PurchaseMemberRecordActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails here rather than as a later null field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.relatedList = Utils.findRequiredViewAsType(source, R.id.related_list, "field 'relatedList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseMemberRecordActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails with
    // IllegalStateException instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.relatedList = null;
  }
}
