/*
 * Connects GoodsKnowledgeBaseActivity's six @BindView fields to views in its layout and clears
 * them again. The one-argument constructor binds against the activity window's decor view. The
 * two-argument one looks up each id in the given view, failing when a view is missing or of
 * another type, and unbind sets the same six fields back to null.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class GoodsKnowledgeBaseActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private GoodsKnowledgeBaseActivity target;

  public GoodsKnowledgeBaseActivity_ViewBinding(GoodsKnowledgeBaseActivity target) {
    // Delegates to the two-argument constructor, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsKnowledgeBaseActivity_ViewBinding(GoodsKnowledgeBaseActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.rvServiceMall = Utils.findRequiredViewAsType(source, R.id.rv_service_mall, "field 'rvServiceMall'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rg_customer_is_business_license = Utils.findRequiredViewAsType(source, R.id.rg_customer_is_business_license, "field 'rg_customer_is_business_license'", RadioGroup.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsKnowledgeBaseActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.materialHeader = null;
    target.rvServiceMall = null;
    target.refreshLayout = null;
    target.rg_customer_is_business_license = null;
    target.ll_null = null;
  }
}
