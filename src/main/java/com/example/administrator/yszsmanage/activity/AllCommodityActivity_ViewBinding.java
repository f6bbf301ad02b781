/*
 * Looks up the four views of AllCommodityActivity by id, stores them in its fields, and clears
 * those fields again on unbind.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AllCommodityActivity_ViewBinding implements Unbinder {
  private AllCommodityActivity target;

  /**
   * With no source view given, the lookups run over the activity window's decor view, so the
   * content layout must already be set.
   */
  public AllCommodityActivity_ViewBinding(AllCommodityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllCommodityActivity_ViewBinding(AllCommodityActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; the quoted field name
    // appears in the error raised when the view is missing.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.lvLicence = Utils.findRequiredViewAsType(source, R.id.lv_licence, "field 'lvLicence'", ListView.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllCommodityActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.lvLicence = null;
    target.materialHeader = null;
    target.refreshLayout = null;
  }
}
