/*
 * Binds CommodityActivity's view fields to the views with matching ids and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument form takes any root view. Most fields are found with Utils.findRequiredViewAsType,
 * which casts to the field's type, while vLine uses Utils.findRequiredView and stays a plain View.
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

public class CommodityActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  private CommodityActivity target;

  public CommodityActivity_ViewBinding(CommodityActivity target) {
    // Uses the decor view so that any id in the activity's whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CommodityActivity_ViewBinding(CommodityActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.lvShopCertificate = Utils.findRequiredViewAsType(source, R.id.lv_shop_certificate, "field 'lvShopCertificate'", ListView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // No cast here, so vLine can be any kind of view in the layout.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.tv_condition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tv_condition'", TextView.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommodityActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each of the nine fields drops the activity's references to the window's views.
    target.titlebar = null;
    target.lvShopCertificate = null;
    target.tv_address = null;
    target.vLine = null;
    target.ll_content = null;
    target.llLayout = null;
    target.tv_condition = null;
    target.materialHeader = null;
    target.refreshLayout = null;
  }
}
