/*
 * Connects RectificationListFragment's four view fields to views in the inflated layout and clears
 * them again. The constructor looks up each view by id with findRequiredViewAsType, which throws
 * if the view is missing or has another type. unbind nulls the same four fields and works only
 * once, because a second call finds target already null and throws.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RectificationListFragment_ViewBinding implements Unbinder {
  private RectificationListFragment target;

  public RectificationListFragment_ViewBinding(RectificationListFragment target, View source) {
    this.target = target;

    target.lv_rectification_record = Utils.findRequiredViewAsType(source, R.id.lv_rectification_record, "field 'lv_rectification_record'", ListView.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RectificationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind throw.
    this.target = null;

    target.lv_rectification_record = null;
    target.materialHeader = null;
    target.refreshLayout = null;
    target.ll_null = null;
  }
}
