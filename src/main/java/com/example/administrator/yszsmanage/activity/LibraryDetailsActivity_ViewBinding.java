/*
 * Wires LibraryDetailsActivity's view fields to the views in its layout, then clears them again.
 * The constructor looks up each id under a root view, checks that the view has the expected class,
 * and assigns the matching field on the target. unbind later sets every one of those fields to
 * null and drops the target reference, so it can succeed only once per binding.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ObservableScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;

public class LibraryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind, and is null after that.
   */
  private LibraryDetailsActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public LibraryDetailsActivity_ViewBinding(LibraryDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws if the id is
   * absent under source or the view has another class. The quoted field name only feeds that error
   * message. A failure part-way leaves the earlier fields already assigned.
   */
  public LibraryDetailsActivity_ViewBinding(LibraryDetailsActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.ivCollectionGoods = Utils.findRequiredViewAsType(source, R.id.iv_collection_goods, "field 'ivCollectionGoods'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSizi = Utils.findRequiredViewAsType(source, R.id.tv_sizi, "field 'tvSizi'", TextView.class);
    target.tvLibraryIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_library_introduce, "field 'tvLibraryIntroduce'", TextView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ObservableScrollView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.llCustomerService = Utils.findRequiredViewAsType(source, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
    target.llShoppingCart = Utils.findRequiredViewAsType(source, R.id.ll_shopping_cart, "field 'llShoppingCart'", LinearLayout.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading and nulling this.target before clearing the fields makes a second unbind fail with
    // IllegalStateException instead of silently doing nothing.
    LibraryDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvPrice = null;
    target.tvGoodsName = null;
    target.ivCollectionGoods = null;
    target.tvCollection = null;
    target.tvType = null;
    target.tvSizi = null;
    target.tvLibraryIntroduce = null;
    target.sc = null;
    target.titlebar = null;
    target.llCustomerService = null;
    target.llShoppingCart = null;
    target.tvBuyNow = null;
  }
}
