/*
 * Connects SearchShopActivity's four view fields to the views with matching ids under a root view,
 * and sets those fields back to null when unbind is called.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SearchShopActivity_ViewBinding implements Unbinder {
  private SearchShopActivity target;

  public SearchShopActivity_ViewBinding(SearchShopActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set, or
    // the id lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public SearchShopActivity_ViewBinding(SearchShopActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.ll_search_records = Utils.findRequiredViewAsType(source, R.id.ll_search_records, "field 'll_search_records'", LinearLayout.class);
    target.lvShopCertificate = Utils.findRequiredViewAsType(source, R.id.lv_shop_certificate, "field 'lvShopCertificate'", ListView.class);
  }

  @Override public void unbind() {
    SearchShopActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyc = null;
    target.ll_search_records = null;
    target.lvShopCertificate = null;
  }
}
