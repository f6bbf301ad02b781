/*
 * Binds the activity's annotated view fields by looking up each id in a source view and casting it
 * to the field's type, then clears them again on unbind. The one-argument constructor uses the
 * window's decor view as the source. Each lookup uses findRequiredViewAsType, so a missing view or
 * a wrong type fails during binding with the field name in the message.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;

public class SupplyAndDemandDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private SupplyAndDemandDetailsActivity target;

  public SupplyAndDemandDetailsActivity_ViewBinding(SupplyAndDemandDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplyAndDemandDetailsActivity_ViewBinding(SupplyAndDemandDetailsActivity target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tv_supply_demand_introduction = Utils.findRequiredViewAsType(source, R.id.tv_supply_demand_introduction, "field 'tv_supply_demand_introduction'", TextView.class);
    target.tvClinentLinkMan = Utils.findRequiredViewAsType(source, R.id.tv_clinent_link_man, "field 'tvClinentLinkMan'", TextView.class);
    target.tvClinentLinkPhone = Utils.findRequiredViewAsType(source, R.id.tv_clinent_link_phone, "field 'tvClinentLinkPhone'", TextView.class);
    target.tvClinentAddress = Utils.findRequiredViewAsType(source, R.id.tv_clinent_address, "field 'tvClinentAddress'", TextView.class);
    target.tvTermValidity = Utils.findRequiredViewAsType(source, R.id.tv_term_validity, "field 'tvTermValidity'", TextView.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SupplyAndDemandDetailsActivity target = this.target;
    // A second unbind throws here. target is cleared before the fields, so this check catches any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the activity holds no views after unbind.
    target.banner = null;
    target.titlebar = null;
    target.tvGoodsName = null;
    target.tv_supply_demand_introduction = null;
    target.tvClinentLinkMan = null;
    target.tvClinentLinkPhone = null;
    target.tvClinentAddress = null;
    target.tvTermValidity = null;
    target.ll_phone = null;
  }
}
