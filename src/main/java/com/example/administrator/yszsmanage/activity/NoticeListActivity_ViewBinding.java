/*
 * Connects NoticeListActivity's title bar and ListView fields to the views with matching ids, and
 * throws if either view is missing or of another type. unbind sets both fields and the target to
 * null, and a second call throws IllegalStateException.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class NoticeListActivity_ViewBinding implements Unbinder {
  private NoticeListActivity target;

  /**
   * Uses the activity's decor view as the root for the view lookups.
   */
  public NoticeListActivity_ViewBinding(NoticeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.selected_list = Utils.findRequiredViewAsType(source, R.id.selected_list, "field 'selected_list'", ListView.class);
  }

  @Override
  public void unbind() {
    NoticeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.selected_list = null;
  }
}
