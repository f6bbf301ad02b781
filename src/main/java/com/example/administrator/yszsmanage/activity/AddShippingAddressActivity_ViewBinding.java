/*
 * Links the activity's @BindView fields to views looked up by id, and clears them again. The
 * one-argument constructor searches from the window's decor view. The two-argument constructor
 * assigns each field, and Butter Knife's findRequiredViewAsType fails, naming the quoted field,
 * when an id is missing or has the wrong view type. unbind may run only once.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.suke.widget.SwitchButton;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddShippingAddressActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null marks the bindings as cleared.
     */
    private AddShippingAddressActivity target;

    public AddShippingAddressActivity_ViewBinding(AddShippingAddressActivity target) {
        // The decor view must already hold the layout, so this runs after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public AddShippingAddressActivity_ViewBinding(AddShippingAddressActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.tv_mail_list = Utils.findRequiredViewAsType(source, R.id.tv_mail_list, "field 'tv_mail_list'", TextView.class);
        target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
        target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
        target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.ed_address_detail = Utils.findRequiredViewAsType(source, R.id.ed_address_detail, "field 'ed_address_detail'", EditText.class);
        target.ed_postcode = Utils.findRequiredViewAsType(source, R.id.ed_postcode, "field 'ed_postcode'", EditText.class);
        target.is_sb_reporting_customer = Utils.findRequiredViewAsType(source, R.id.is_sb_reporting_customer, "field 'is_sb_reporting_customer'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        AddShippingAddressActivity target = this.target;
        // target is read before being nulled, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views after unbinding.
        target.titlebar = null;
        target.tv_mail_list = null;
        target.ed_name = null;
        target.ed_phone = null;
        target.rl_address = null;
        target.tv_address = null;
        target.ed_address_detail = null;
        target.ed_postcode = null;
        target.is_sb_reporting_customer = null;
    }
}
