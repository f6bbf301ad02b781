/*
 * Binds the views of an EmployeesActivity layout to that activity's fields, then clears them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any root view it is given. Each field is looked up by resource id and checked against
 * its expected class. unbind() nulls the same twelve fields and works only once per binding.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class EmployeesActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value here marks the binding as already cleared.
   */
  private EmployeesActivity target;

  public EmployeesActivity_ViewBinding(EmployeesActivity target) {
    // The decor view holds the whole window's view tree, so the layout must already be set on the
    // activity before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public EmployeesActivity_ViewBinding(EmployeesActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.lvShopCertificate = Utils.findRequiredViewAsType(source, R.id.lv_shop_certificate, "field 'lvShopCertificate'", ListView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    // The divider is bound as a plain View, so no type check or cast is applied to it.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_business_classification = Utils.findRequiredViewAsType(source, R.id.tv_business_classification, "field 'tv_business_classification'", TextView.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_sizi = Utils.findRequiredViewAsType(source, R.id.tv_sizi, "field 'tv_sizi'", TextView.class);
  }

  @Override
  public void unbind() {
    EmployeesActivity target = this.target;
    // A second unbind() call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a later call hits the check above.
    this.target = null;

    target.titlebar = null;
    target.lvShopCertificate = null;
    target.tv_address = null;
    target.llLayout = null;
    target.vLine = null;
    target.ll_content = null;
    target.tv_service_type = null;
    target.tv_business_classification = null;
    target.tv_other = null;
    target.materialHeader = null;
    target.refreshLayout = null;
    target.tv_sizi = null;
  }
}
