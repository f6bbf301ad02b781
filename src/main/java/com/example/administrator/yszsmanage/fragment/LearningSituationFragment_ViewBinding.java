/*
 * Binds the fragment's empty-state layout, refresh header, refresh layout and list from the given
 * root view by id; unbind clears those same four fields so the fragment holds no views afterwards.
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

public class LearningSituationFragment_ViewBinding implements Unbinder {
  private LearningSituationFragment target;

  public LearningSituationFragment_ViewBinding(LearningSituationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view is not of the
    // given type, so the layout must contain all four views.
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lvShopCertificate = Utils.findRequiredViewAsType(source, R.id.lv_shop_certificate, "field 'lvShopCertificate'", ListView.class);
  }

  @Override
  public void unbind() {
    LearningSituationFragment target = this.target;
    // Unbind works only once; a repeat call throws because target is now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_null = null;
    target.materialHeader = null;
    target.refreshLayout = null;
    target.lvShopCertificate = null;
  }
}
