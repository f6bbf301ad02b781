/*
 * Connects the three view fields of SettlementGoodsActivity to the views in its layout and clears
 * them again later. The one-argument constructor searches the window's decor view, and the
 * two-argument one accepts any root view. findRequiredViewAsType looks up each id, checks the
 * view's type and writes the result into the activity field.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SettlementGoodsActivity_ViewBinding implements Unbinder {
  private SettlementGoodsActivity target;

  public SettlementGoodsActivity_ViewBinding(SettlementGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettlementGoodsActivity_ViewBinding(SettlementGoodsActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tv_number_goods = Utils.findRequiredViewAsType(source, R.id.tv_number_goods, "field 'tv_number_goods'", TextView.class);
    target.iv_cb_store = Utils.findRequiredViewAsType(source, R.id.iv_cb_store, "field 'iv_cb_store'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SettlementGoodsActivity target = this.target;
    // target is set to null first, so a second unbind call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tv_number_goods = null;
    target.iv_cb_store = null;
  }
}
