/*
 * Binds RegulatoryInstrumentsFragment's eleven view fields to views in the inflated layout and
 * clears them again on unbind. The constructor looks up each id in source through Butter Knife's
 * Utils, which throws if a required view is absent or has the wrong type, so the layout must hold
 * every id used here. unbind may run only once per binding, because it nulls target before
 * clearing the fields.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RegulatoryInstrumentsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private RegulatoryInstrumentsFragment target;

  public RegulatoryInstrumentsFragment_ViewBinding(RegulatoryInstrumentsFragment target,
      View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.lvDocument = Utils.findRequiredViewAsType(source, R.id.lv_document, "field 'lvDocument'", ListView.class);
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    target.rlState = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
    target.txState = Utils.findRequiredViewAsType(source, R.id.tx_state, "field 'txState'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    // vLine is fetched as a plain View, so no class check is made for it.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RegulatoryInstrumentsFragment target = this.target;
    // A second unbind fails here instead of writing nulls into a fragment this binding no longer
    // owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding does not keep the
    // fragment reachable.
    this.target = null;

    target.titlebar = null;
    target.lvDocument = null;
    target.rlType = null;
    target.rlState = null;
    target.txState = null;
    target.rlTime = null;
    target.vLine = null;
    target.ll_content = null;
    target.llLayout = null;
    target.materialHeader = null;
    target.refreshLayout = null;
  }
}
