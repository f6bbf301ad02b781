/*
 * Finds the four views of SelectcheckItemActivity by id under a root view and assigns them to its
 * fields, then clears those fields on unbind.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SelectcheckItemActivity_ViewBinding implements Unbinder {
  private SelectcheckItemActivity target;

  public SelectcheckItemActivity_ViewBinding(SelectcheckItemActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectcheckItemActivity_ViewBinding(SelectcheckItemActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is of another type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.lvType = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'lvType'", ListView.class);
    target.toChoose = Utils.findRequiredViewAsType(source, R.id.to_choose, "field 'toChoose'", TextView.class);
    target.preservation = Utils.findRequiredViewAsType(source, R.id.preservation, "field 'preservation'", Button.class);
  }

  @Override
  public void unbind() {
    SelectcheckItemActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.lvType = null;
    target.toChoose = null;
    target.preservation = null;
  }
}
