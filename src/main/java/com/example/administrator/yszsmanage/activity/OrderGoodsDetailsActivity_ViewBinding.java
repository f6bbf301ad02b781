/*
 * Connects every view that the order-details page reads or writes to a field on
 * OrderGoodsDetailsActivity, and disconnects them afterwards. The constructor walks a fixed list
 * of ids under one root view, so the activity can use these fields only after this binding is
 * built and not after unbind runs. Every lookup is required: if the layout lacks an id, or holds a
 * view of another class than the field expects, construction fails at once rather than leaving a
 * null field.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class OrderGoodsDetailsActivity_ViewBinding implements Unbinder {
  private OrderGoodsDetailsActivity target;

  /**
   * Uses the activity's window decor view as the root, so the content view must already be set;
   * otherwise the lookups below find nothing and fail.
   */
  public OrderGoodsDetailsActivity_ViewBinding(OrderGoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderGoodsDetailsActivity_ViewBinding(OrderGoodsDetailsActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTransactionStatus = Utils.findRequiredViewAsType(source, R.id.tv_transaction_status, "field 'tvTransactionStatus'", TextView.class);
    // The quoted field name appears only in the exception message when a lookup fails, naming the
    // activity field the layout did not supply.
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.imgPosition = Utils.findRequiredViewAsType(source, R.id.img_position, "field 'imgPosition'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tv_cancellation_order = Utils.findRequiredViewAsType(source, R.id.tv_cancellation_order, "field 'tv_cancellation_order'", TextView.class);
    // The goods list is bound as ListViewForScrollView rather than a plain ListView, so the layout
    // must use that class at this id or the type check throws.
    target.itemLvGoods = Utils.findRequiredViewAsType(source, R.id.item_lv_goods, "field 'itemLvGoods'", ListViewForScrollView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tv_sum_price = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tv_sum_price'", TextView.class);
    target.tv_actual_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_actual_pay_price, "field 'tv_actual_pay_price'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_logistics_no = Utils.findRequiredViewAsType(source, R.id.tv_logistics_no, "field 'tv_logistics_no'", TextView.class);
    target.tv_create_date = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tv_create_date'", TextView.class);
    target.tv_pay_date = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'tv_pay_date'", TextView.class);
    target.tv_last_update_date = Utils.findRequiredViewAsType(source, R.id.tv_last_update_date, "field 'tv_last_update_date'", TextView.class);
    target.tv_order_end_time = Utils.findRequiredViewAsType(source, R.id.tv_order_end_time, "field 'tv_order_end_time'", TextView.class);
    target.tv_copy_order = Utils.findRequiredViewAsType(source, R.id.tv_copy_order, "field 'tv_copy_order'", TextView.class);
    target.tv_copy_express_bill = Utils.findRequiredViewAsType(source, R.id.tv_copy_express_bill, "field 'tv_copy_express_bill'", TextView.class);
    target.tv_update_date = Utils.findRequiredViewAsType(source, R.id.tv_update_date, "field 'tv_update_date'", TextView.class);
    // v_1 is looked up by id only, without a type check, so any View at this id is accepted.
    target.v_1 = Utils.findRequiredView(source, R.id.v_1, "field 'v_1'");
    target.rl_express_bill = Utils.findRequiredViewAsType(source, R.id.rl_express_bill, "field 'rl_express_bill'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderGoodsDetailsActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is nulled. A
    // repeat unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.iv = null;
    target.tvTransactionStatus = null;
    target.tv_confirm = null;
    target.imgPosition = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvGoodsName = null;
    target.tv_cancellation_order = null;
    target.itemLvGoods = null;
    target.sc = null;
    target.ll = null;
    target.tv_sum_price = null;
    target.tv_actual_pay_price = null;
    target.tv_order_id = null;
    target.tv_logistics_no = null;
    target.tv_create_date = null;
    target.tv_pay_date = null;
    target.tv_last_update_date = null;
    target.tv_order_end_time = null;
    target.tv_copy_order = null;
    target.tv_copy_express_bill = null;
    target.tv_update_date = null;
    target.v_1 = null;
    // Every field assigned in the constructor is nulled here. A field added to one list must be
    // added to the other as well.
    target.rl_express_bill = null;
  }
}
