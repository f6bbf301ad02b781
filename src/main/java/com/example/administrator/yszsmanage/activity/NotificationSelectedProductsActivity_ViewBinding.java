/*
 * Binds the views of the notification product-selection page to fields on its activity, and clears
 * them again. The one-argument constructor looks the views up under the activity window's decor
 * view. The two-argument constructor accepts any root view and assigns each field by id with a
 * type check, throwing if a view is missing or of another class. unbind must be called at most
 * once: it drops the activity reference and nulls every field it set.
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

public class NotificationSelectedProductsActivity_ViewBinding implements Unbinder {
  private NotificationSelectedProductsActivity target;

  public NotificationSelectedProductsActivity_ViewBinding(
      NotificationSelectedProductsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationSelectedProductsActivity_ViewBinding(
      NotificationSelectedProductsActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lvCommodity = Utils.findRequiredViewAsType(source, R.id.lv_commodity, "field 'lvCommodity'", ListView.class);
  }

  @Override
  public void unbind() {
    NotificationSelectedProductsActivity target = this.target;
    // A second unbind call finds target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.editSearch = null;
    target.llLayout = null;
    target.materialHeader = null;
    target.refreshLayout = null;
    target.lvCommodity = null;
  }
}
