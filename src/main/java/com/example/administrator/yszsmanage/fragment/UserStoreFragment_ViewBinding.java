/*
 * Wires six views from a UserStoreFragment's layout into its fields, and later clears them. The
 * constructor looks up each view by id inside the given root view and casts it to the field's
 * type. unbind nulls the same six fields and forgets the target, so each binding can be unbound
 * only once.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;

public class UserStoreFragment_ViewBinding implements Unbinder {
  private UserStoreFragment target;

  public UserStoreFragment_ViewBinding(UserStoreFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from
    // source or the view found has another type.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.rlShopName = Utils.findRequiredViewAsType(source, R.id.rl_shop_name, "field 'rlShopName'", RelativeLayout.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.tvNameCn = Utils.findRequiredViewAsType(source, R.id.tv_name_cn, "field 'tvNameCn'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_business_not = Utils.findRequiredViewAsType(source, R.id.tv_business_not, "field 'tv_business_not'", TextView.class);
  }

  @Override
  public void unbind() {
    UserStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.rlShopName = null;
    target.ivShopLogo = null;
    target.tvNameCn = null;
    target.tvAddress = null;
    target.tv_business_not = null;
  }
}
