/*
 * Looks up each view of the fragment's inflated layout by resource id and stores it in the
 * matching fragment field, then clears those fields again on unbind. Create one instance per
 * inflated view tree and call unbind exactly once, after which the fragment's view fields are all
 * null.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;

public class MallMeFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; it is set to null by unbind, and that null is what marks the bindings as
     * cleared.
     */
    private MallMeFragment target;

    /**
     * Each lookup searches source for the id and casts the view to the given class; a missing id
     * or a view of another class fails with an exception that quotes the field description, so the
     * layout must contain every one of these ids.
     */
    public MallMeFragment_ViewBinding(MallMeFragment target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.me = Utils.findRequiredViewAsType(source, R.id.me, "field 'me'", RelativeLayout.class);
        // The layout element for iv_shop_logo must be a ZQImageViewRoundOval or a subclass of it,
        // or the cast fails at bind time.
        target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ZQImageViewRoundOval.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.rlAllOr = Utils.findRequiredViewAsType(source, R.id.rl_all_or, "field 'rlAllOr'", RelativeLayout.class);
        target.ll_collection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'll_collection'", LinearLayout.class);
        target.ll_receiving_address = Utils.findRequiredViewAsType(source, R.id.ll_receiving_address, "field 'll_receiving_address'", LinearLayout.class);
        // This field and the next two are looked up as RelativeLayout despite the ll_ prefix, so
        // their layout elements must be RelativeLayouts.
        target.ll_supply_and_demand = Utils.findRequiredViewAsType(source, R.id.ll_supply_and_demand, "field 'll_supply_and_demand'", RelativeLayout.class);
        target.ll_to_be_delivered = Utils.findRequiredViewAsType(source, R.id.ll_to_be_delivered, "field 'll_to_be_delivered'", RelativeLayout.class);
        target.ll_be_received = Utils.findRequiredViewAsType(source, R.id.ll_be_received, "field 'll_be_received'", RelativeLayout.class);
        target.ll_cancelled = Utils.findRequiredViewAsType(source, R.id.ll_cancelled, "field 'll_cancelled'", LinearLayout.class);
        target.ll_completed = Utils.findRequiredViewAsType(source, R.id.ll_completed, "field 'll_completed'", LinearLayout.class);
        target.rl_essential_information = Utils.findRequiredViewAsType(source, R.id.rl_essential_information, "field 'rl_essential_information'", RelativeLayout.class);
        target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
        target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", TextView.class);
        target.tv_num3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tv_num3'", TextView.class);
    }

    @Override
    public void unbind() {
        MallMeFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so any later call hits the guard
        // above.
        this.target = null;

        // Nulling every field drops the fragment's references to the old view tree, so the
        // fragment no longer holds views from that tree.
        target.back = null;
        target.me = null;
        target.ivShopLogo = null;
        target.tvShopName = null;
        target.rlAllOr = null;
        target.ll_collection = null;
        target.ll_receiving_address = null;
        target.ll_supply_and_demand = null;
        target.ll_to_be_delivered = null;
        target.ll_be_received = null;
        target.ll_cancelled = null;
        target.ll_completed = null;
        target.rl_essential_information = null;
        target.tv_num1 = null;
        target.tv_num2 = null;
        target.tv_num3 = null;
    }
}
