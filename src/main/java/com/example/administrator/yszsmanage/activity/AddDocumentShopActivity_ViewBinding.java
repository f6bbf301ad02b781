/*
 * Connects the six view fields of AddDocumentShopActivity to their views by resource id and nulls
 * them on unbind. These are the title bar, the search box, the empty-state layout, the refresh
 * header, the refresh layout and the shop list. All lookups are required, so a missing id or a
 * wrong class throws during construction. The activity's methods use these fields, so they work
 * only after this constructor has run.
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

public class AddDocumentShopActivity_ViewBinding implements Unbinder {
  private AddDocumentShopActivity target;

  public AddDocumentShopActivity_ViewBinding(AddDocumentShopActivity target) {
    // Uses the window decor view as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddDocumentShopActivity_ViewBinding(AddDocumentShopActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lvShop = Utils.findRequiredViewAsType(source, R.id.lv_shop, "field 'lvShop'", ListView.class);
  }

  @Override
  public void unbind() {
    AddDocumentShopActivity target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.editSearch = null;
    target.llLayout = null;
    target.materialHeader = null;
    target.refreshLayout = null;
    target.lvShop = null;
  }
}
