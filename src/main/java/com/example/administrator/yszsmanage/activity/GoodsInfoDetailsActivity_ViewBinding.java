/*
 * Wires the activity's annotated view fields to views found by id in a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root, so it
 * only works once the layout is in place. Every lookup must succeed or construction fails. unbind
 * may be called once: it drops the target reference first, then nulls each bound field, and a
 * second call throws.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ObservableScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;

public class GoodsInfoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private GoodsInfoDetailsActivity target;

  public GoodsInfoDetailsActivity_ViewBinding(GoodsInfoDetailsActivity target) {
    // Delegates with the decor view, so every id is looked up across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view, which must contain every id listed below.
   */
  public GoodsInfoDetailsActivity_ViewBinding(GoodsInfoDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type, so every listed id must exist in the layout. The description string only feeds
    // that error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ObservableScrollView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.textBrand = Utils.findRequiredViewAsType(source, R.id.text_brand, "field 'textBrand'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.textSpecifications = Utils.findRequiredViewAsType(source, R.id.text_specifications, "field 'textSpecifications'", TextView.class);
    target.tvSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tvSpecifications'", TextView.class);
    target.textPlaceOrigin = Utils.findRequiredViewAsType(source, R.id.text_place_origin, "field 'textPlaceOrigin'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.textDetailedAddress = Utils.findRequiredViewAsType(source, R.id.text_detailed_address, "field 'textDetailedAddress'", TextView.class);
    target.tvDetailedAddress = Utils.findRequiredViewAsType(source, R.id.tv_detailed_address, "field 'tvDetailedAddress'", TextView.class);
    target.textManufacturer = Utils.findRequiredViewAsType(source, R.id.text_manufacturer, "field 'textManufacturer'", TextView.class);
    target.tvManufacturer = Utils.findRequiredViewAsType(source, R.id.tv_manufacturer, "field 'tvManufacturer'", TextView.class);
    target.tvDateManufacture = Utils.findRequiredViewAsType(source, R.id.tv_date_manufacture, "field 'tvDateManufacture'", TextView.class);
    target.rlDateManufacture = Utils.findRequiredViewAsType(source, R.id.rl_date_manufacture, "field 'rlDateManufacture'", RelativeLayout.class);
    target.tvIsLongEffective = Utils.findRequiredViewAsType(source, R.id.tv_is_long_effective, "field 'tvIsLongEffective'", TextView.class);
    target.tvQualityPeriod = Utils.findRequiredViewAsType(source, R.id.tv_quality_period, "field 'tvQualityPeriod'", TextView.class);
    target.tvPreservationConditions = Utils.findRequiredViewAsType(source, R.id.tv_preservation_conditions, "field 'tvPreservationConditions'", TextView.class);
    target.tvIsColdChain = Utils.findRequiredViewAsType(source, R.id.tv_is_cold_chain, "field 'tvIsColdChain'", TextView.class);
    target.tv_goods_subcontract_division = Utils.findRequiredViewAsType(source, R.id.tv_goods_subcontract_division, "field 'tv_goods_subcontract_division'", TextView.class);
    target.tv_subcontract_division = Utils.findRequiredViewAsType(source, R.id.tv_subcontract_division, "field 'tv_subcontract_division'", TextView.class);
    target.tv_manufacturer_address = Utils.findRequiredViewAsType(source, R.id.tv_manufacturer_address, "field 'tv_manufacturer_address'", TextView.class);
    target.rl_subcontract_division = Utils.findRequiredViewAsType(source, R.id.rl_subcontract_division, "field 'rl_subcontract_division'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_classified = Utils.findRequiredViewAsType(source, R.id.tv_classified, "field 'tv_classified'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsInfoDetailsActivity target = this.target;
    // Guards against a double unbind; the check reads a local copy so the field can be cleared
    // right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so any later unbind call hits the check above.
    this.target = null;

    // Nulls every field bound in the constructor, one for one and in the same order, so the
    // activity holds none of these views after unbind. A field added to the constructor needs its
    // matching line here.
    target.titlebar = null;
    target.sc = null;
    target.tvShopName = null;
    target.goodsName = null;
    target.textBrand = null;
    target.tvBrand = null;
    target.textSpecifications = null;
    target.tvSpecifications = null;
    target.textPlaceOrigin = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.textDetailedAddress = null;
    target.tvDetailedAddress = null;
    target.textManufacturer = null;
    target.tvManufacturer = null;
    target.tvDateManufacture = null;
    target.rlDateManufacture = null;
    target.tvIsLongEffective = null;
    target.tvQualityPeriod = null;
    target.tvPreservationConditions = null;
    target.tvIsColdChain = null;
    target.tv_goods_subcontract_division = null;
    target.tv_subcontract_division = null;
    target.tv_manufacturer_address = null;
    target.rl_subcontract_division = null;
    target.banner = null;
    target.tv_classified = null;
  }
}
