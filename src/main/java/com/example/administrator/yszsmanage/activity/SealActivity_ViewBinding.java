/*
 * Looks up the seal screen's five widgets inside a root view and stores them in SealActivity's
 * fields, with no click handlers attached. unbind nulls those fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SealActivity_ViewBinding implements Unbinder {
  private SealActivity target;

  public SealActivity_ViewBinding(SealActivity target) {
    // Searches from the window's decor view, so each bound id must be present in the activity's
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public SealActivity_ViewBinding(SealActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.rvSeal = Utils.findRequiredViewAsType(source, R.id.rv_seal, "field 'rvSeal'", RecyclerView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means that any later unbind call fails the null check above.
    this.target = null;

    target.titlebar = null;
    target.rvSeal = null;
    target.llLayout = null;
    target.materialHeader = null;
    target.refreshLayout = null;
  }
}
