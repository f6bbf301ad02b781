/*
 * Binds SettlementActivity's title bar, goods list, receiver name, phone and address views,
 * address tap area, scroll view and the two summary text views to its fields, and clears them on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails when an id is absent
 * or the view has another type. unbind can run once; the target is cleared before the fields, so a
 * repeat call throws IllegalStateException.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SettlementActivity_ViewBinding implements Unbinder {
  private SettlementActivity target;

  public SettlementActivity_ViewBinding(SettlementActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SettlementActivity_ViewBinding(SettlementActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.item_lv_goods = Utils.findRequiredViewAsType(source, R.id.item_lv_goods, "field 'item_lv_goods'", ListViewForScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.tv_goods_number = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tv_goods_number'", TextView.class);
    target.tv_number_goods = Utils.findRequiredViewAsType(source, R.id.tv_number_goods, "field 'tv_number_goods'", TextView.class);
  }

  @Override
  public void unbind() {
    SettlementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a second unbind call fail fast.
    this.target = null;

    target.titlebar = null;
    target.item_lv_goods = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rl = null;
    target.sc = null;
    target.tv_goods_number = null;
    target.tv_number_goods = null;
  }
}
