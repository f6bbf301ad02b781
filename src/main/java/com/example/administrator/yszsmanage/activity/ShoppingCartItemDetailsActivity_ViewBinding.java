/*
 * Wires the fifteen views of the shopping cart item details screen into the activity's fields and
 * clears them again, implementing ButterKnife's Unbinder. The one-argument constructor binds
 * against the activity's window decor view, the two-argument one looks up each id under the given
 * root, and unbind() may be called only once after binding.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;

public class ShoppingCartItemDetailsActivity_ViewBinding implements Unbinder {
  private ShoppingCartItemDetailsActivity target;

  public ShoppingCartItemDetailsActivity_ViewBinding(ShoppingCartItemDetailsActivity target) {
    // Delegates with the window's decor view as the root, so the activity's content view must
    // already be set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCartItemDetailsActivity_ViewBinding(ShoppingCartItemDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // under the root or the view has another type, so a layout change fails here rather than as a
    // later NullPointerException.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_specifications = Utils.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tv_specifications'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_save_condition = Utils.findRequiredViewAsType(source, R.id.tv_save_condition, "field 'tv_save_condition'", TextView.class);
    target.iv_collection_goods = Utils.findRequiredViewAsType(source, R.id.iv_collection_goods, "field 'iv_collection_goods'", ImageView.class);
    target.tv_add_to_cart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tv_add_to_cart'", TextView.class);
    target.ll_shopping_cart = Utils.findRequiredViewAsType(source, R.id.ll_shopping_cart, "field 'll_shopping_cart'", LinearLayout.class);
    target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    target.ll_customer_service = Utils.findRequiredViewAsType(source, R.id.ll_customer_service, "field 'll_customer_service'", LinearLayout.class);
    target.tv_buy_now = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tv_buy_now'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_goods_classification = Utils.findRequiredViewAsType(source, R.id.tv_goods_classification, "field 'tv_goods_classification'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingCartItemDetailsActivity target = this.target;
    // A second call to unbind fails fast instead of silently doing nothing, because the first call
    // already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be garbage-collected with the window; the activity must
    // not use these fields after unbinding.
    target.banner = null;
    target.titlebar = null;
    target.tv_price = null;
    target.tv_goods_name = null;
    target.tv_specifications = null;
    target.tv_address = null;
    target.tv_save_condition = null;
    target.iv_collection_goods = null;
    target.tv_add_to_cart = null;
    target.ll_shopping_cart = null;
    target.tv_collection = null;
    target.ll_customer_service = null;
    target.tv_buy_now = null;
    target.tv_brand = null;
    target.tv_goods_classification = null;
  }
}
