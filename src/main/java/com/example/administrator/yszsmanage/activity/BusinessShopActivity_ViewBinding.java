/*
 * Looks up twelve views in BusinessShopActivity's layout by id, checks each against the expected
 * type and assigns it to the matching field; unbind nulls the same twelve fields. No click
 * listeners are attached, so no view references are kept beyond the target, and a second unbind
 * throws IllegalStateException.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BusinessShopActivity_ViewBinding implements Unbinder {
  private BusinessShopActivity target;

  @UiThread
  public BusinessShopActivity_ViewBinding(BusinessShopActivity target) {
    // Uses the activity window's decor view as the search root, so the layout must be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessShopActivity_ViewBinding(BusinessShopActivity target, View source) {
    this.target = target;

    // A missing id makes the lookup throw an IllegalStateException that quotes the field named in
    // the description string, so every id here must exist in the layout.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.lvShopCertificate = Utils.findRequiredViewAsType(source, R.id.lv_shop_certificate, "field 'lvShopCertificate'", ListView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // vLine is bound with a plain lookup and no type check.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_business_classification = Utils.findRequiredViewAsType(source, R.id.tv_business_classification, "field 'tv_business_classification'", TextView.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_sizi = Utils.findRequiredViewAsType(source, R.id.tv_sizi, "field 'tv_sizi'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the target's references to its views; the target was detached just
    // above, so a repeat call stops at the null check.
    target.titlebar = null;
    target.lvShopCertificate = null;
    target.tv_address = null;
    target.vLine = null;
    target.ll_content = null;
    target.tv_service_type = null;
    target.tv_business_classification = null;
    target.tv_other = null;
    target.materialHeader = null;
    target.refreshLayout = null;
    target.tv_sizi = null;
    target.llLayout = null;
  }
}
