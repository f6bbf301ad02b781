/*
 * Looks up the title bar and money-symbol row for PaymentCenterActivity and clears both on unbind.
 * No click listeners are registered here, because the activity attaches its own in setListener.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PaymentCenterActivity_ViewBinding implements Unbinder {
  private PaymentCenterActivity target;

  public PaymentCenterActivity_ViewBinding(PaymentCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentCenterActivity_ViewBinding(PaymentCenterActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.rl_money_symbol = Utils.findRequiredViewAsType(source, R.id.rl_money_symbol, "field 'rl_money_symbol'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PaymentCenterActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to these views after unbinding.
    target.titlebar = null;
    target.rl_money_symbol = null;
  }
}
