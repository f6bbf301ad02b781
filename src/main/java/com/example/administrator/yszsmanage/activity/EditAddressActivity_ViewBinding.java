/*
 * Butter Knife view binding for EditAddressActivity. The constructors look up each annotated view
 * by id in the given root and assign it to the activity's field, and unbind sets those fields back
 * to null. The one-argument constructor uses the window's decor view as the root.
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

public class EditAddressActivity_ViewBinding implements Unbinder {
    private EditAddressActivity target;

    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws if the id is not found or the view is not of the named class,
     * naming the field in its message.
     */
    public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.tvMailList = Utils.findRequiredViewAsType(source, R.id.tv_mail_list, "field 'tvMailList'", TextView.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        target.edAddressDetail = Utils.findRequiredViewAsType(source, R.id.ed_address_detail, "field 'edAddressDetail'", EditText.class);
        target.isSbReportingCustomer = Utils.findRequiredViewAsType(source, R.id.is_sb_reporting_customer, "field 'isSbReportingCustomer'", SwitchButton.class);
        target.ed_postcode = Utils.findRequiredViewAsType(source, R.id.ed_postcode, "field 'ed_postcode'", EditText.class);
    }

    @Override
    public void unbind() {
        EditAddressActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.edName = null;
        target.tvMailList = null;
        target.edPhone = null;
        target.tvAddress = null;
        target.rlAddress = null;
        target.edAddressDetail = null;
        target.isSbReportingCustomer = null;
        target.ed_postcode = null;
    }
}
