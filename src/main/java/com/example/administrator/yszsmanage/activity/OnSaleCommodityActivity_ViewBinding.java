/*
 * Binds the on-sale product list and title bar of OnSaleCommodityActivity under a root view, which
 * defaults to the window's decor view, and clears both fields on unbind. Both lookups are
 * required, so a layout lacking either id fails at construction. A second unbind throws because
 * the target reference is already cleared.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class OnSaleCommodityActivity_ViewBinding implements Unbinder {
  private OnSaleCommodityActivity target;

  public OnSaleCommodityActivity_ViewBinding(OnSaleCommodityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnSaleCommodityActivity_ViewBinding(OnSaleCommodityActivity target, View source) {
    this.target = target;

    target.rvComd = Utils.findRequiredViewAsType(source, R.id.rv_comd, "field 'rvComd'", ListView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    OnSaleCommodityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComd = null;
    target.titlebar = null;
  }
}
