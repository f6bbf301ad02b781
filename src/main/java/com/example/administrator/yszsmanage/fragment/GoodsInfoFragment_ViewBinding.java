/*
 * Assigns GoodsInfoFragment's two view fields from views found in a layout view, and sets them
 * back to null on unbind.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;

public class GoodsInfoFragment_ViewBinding implements Unbinder {
  private GoodsInfoFragment target;

  public GoodsInfoFragment_ViewBinding(GoodsInfoFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, so the layout must
    // contain both ids.
    target.rvComd = Utils.findRequiredViewAsType(source, R.id.rv_comd, "field 'rvComd'", ListViewForScrollView.class);
    target.tvMoreComd = Utils.findRequiredViewAsType(source, R.id.tv_more_comd, "field 'tvMoreComd'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsInfoFragment target = this.target;
    // A null target marks bindings as cleared, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComd = null;
    target.tvMoreComd = null;
  }
}
