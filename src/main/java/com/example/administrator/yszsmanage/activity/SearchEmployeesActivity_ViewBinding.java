/*
 * Looks up each bound view of SearchEmployeesActivity under a root view and stores it in the
 * matching field, with Utils.findRequiredViewAsType throwing when a view is missing or of another
 * type. unbind later sets those fields back to null.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SearchEmployeesActivity_ViewBinding implements Unbinder {
  private SearchEmployeesActivity target;

  public SearchEmployeesActivity_ViewBinding(SearchEmployeesActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchEmployeesActivity_ViewBinding(SearchEmployeesActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.ll_search_records = Utils.findRequiredViewAsType(source, R.id.ll_search_records, "field 'll_search_records'", LinearLayout.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.lvShopCertificate = Utils.findRequiredViewAsType(source, R.id.lv_shop_certificate, "field 'lvShopCertificate'", ListView.class);
  }

  @Override
  public void unbind() {
    SearchEmployeesActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyc = null;
    target.ll_search_records = null;
    target.llLayout = null;
    target.delete = null;
    target.lvShopCertificate = null;
  }
}
