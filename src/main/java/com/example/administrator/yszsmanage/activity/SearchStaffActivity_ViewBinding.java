/*
 * Binds the activity's four annotated view fields by id and clears them again on unbind. The
 * one-argument constructor looks the views up in the window's decor view. Each lookup throws if
 * its view is missing or has another type, so the layout must contain all four.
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

public class SearchStaffActivity_ViewBinding implements Unbinder {
  private SearchStaffActivity target;

  public SearchStaffActivity_ViewBinding(SearchStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchStaffActivity_ViewBinding(SearchStaffActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.staffList = Utils.findRequiredViewAsType(source, R.id.staff_list, "field 'staffList'", ListView.class);
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.llSearchRecords = Utils.findRequiredViewAsType(source, R.id.ll_search_records, "field 'llSearchRecords'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchStaffActivity target = this.target;
    // unbind works only once: it drops the target before clearing the fields, so a second call
    // throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.staffList = null;
    target.recyc = null;
    target.llSearchRecords = null;
  }
}
