/*
 * Binds the six views of the commodity selection screen into AddDocumentCommodityActivity's fields
 * and nulls them again on unbind. No listeners are set here, so all event wiring is left to the
 * activity.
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

public class AddDocumentCommodityActivity_ViewBinding implements Unbinder {
  private AddDocumentCommodityActivity target;

  public AddDocumentCommodityActivity_ViewBinding(AddDocumentCommodityActivity target) {
    // Searches from the decor view, so the ids must be in the activity's content when binding
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddDocumentCommodityActivity_ViewBinding(AddDocumentCommodityActivity target,
      View source) {
    this.target = target;

    // Each lookup throws on a missing id or a wrong view type, so all six @BindView fields are
    // non-null once the constructor returns.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lvCommodity = Utils.findRequiredViewAsType(source, R.id.lv_commodity, "field 'lvCommodity'", ListView.class);
  }

  @Override
  public void unbind() {
    AddDocumentCommodityActivity target = this.target;
    // Throws on a repeat call, because target is cleared the first time.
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
