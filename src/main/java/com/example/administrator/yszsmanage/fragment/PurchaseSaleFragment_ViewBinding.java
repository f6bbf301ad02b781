/*
 * Binds PurchaseSaleFragment's list view and more-commodities text view by id, and nulls both
 * fields on unbind.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;

public class PurchaseSaleFragment_ViewBinding implements Unbinder {
  private PurchaseSaleFragment target;

  /**
   * Both lookups throw when the id is absent or the view has a different type.
   */
  public PurchaseSaleFragment_ViewBinding(PurchaseSaleFragment target, View source) {
    this.target = target;

    target.lvComd = Utils.findRequiredViewAsType(source, R.id.lv_comd, "field 'lvComd'", ListView.class);
    target.tvMoreComd = Utils.findRequiredViewAsType(source, R.id.tv_more_comd, "field 'tvMoreComd'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseSaleFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvComd = null;
    target.tvMoreComd = null;
  }
}
