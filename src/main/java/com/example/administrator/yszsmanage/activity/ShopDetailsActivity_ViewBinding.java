/*
 * Looks up fifteen views of ShopDetailsActivity by id and stores them in its fields: title bar,
 * indicator, pager, banner, text views, layouts and two buttons. unbind later sets the same fields
 * back to null. The target field links the two steps, and unbind clears it as well. The second
 * constructor takes any root view to search; the first searches the activity's window. One
 * instance is meant to be unbound only once.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set only while the bindings are live; unbind sets it to null, and its guard checks for that.
     */
    private ShopDetailsActivity target;

    @UiThread
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
        // Searches the whole window decor view, so every id below must appear somewhere in the
        // activity's content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view is not
        // of the stated class, so the layout and the field types must agree.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", ImageView.class);
        target.shopContacts = Utils.findRequiredViewAsType(source, R.id.shop_contacts, "field 'shopContacts'", TextView.class);
        target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
        target.shopLabel = Utils.findRequiredViewAsType(source, R.id.shop_label, "field 'shopLabel'", TextView.class);
        target.relatedInstitutions = Utils.findRequiredViewAsType(source, R.id.related_institutions, "field 'relatedInstitutions'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'shopLayout'", RelativeLayout.class);
        target.telLayout = Utils.findRequiredViewAsType(source, R.id.tel_layout, "field 'telLayout'", LinearLayout.class);
        target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", Button.class);
        target.btnInspection = Utils.findRequiredViewAsType(source, R.id.btn_inspection, "field 'btnInspection'", Button.class);
    }

    @Override
    public void unbind() {
        ShopDetailsActivity target = this.target;
        // A second unbind call reaches this guard, because the first call already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every view reference to null lets the views be collected once the activity is
        // gone, even if this binder object is still held.
        target.titlebar = null;
        target.magicIndicator = null;
        target.vpViewpager = null;
        target.ivBack = null;
        target.shopName = null;
        target.shopLogo = null;
        target.shopContacts = null;
        target.shopAddress = null;
        target.shopLabel = null;
        target.relatedInstitutions = null;
        target.banner = null;
        target.shopLayout = null;
        target.telLayout = null;
        target.btnCheck = null;
        target.btnInspection = null;
    }
}
