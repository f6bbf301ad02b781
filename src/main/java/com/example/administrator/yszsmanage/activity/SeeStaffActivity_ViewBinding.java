/*
 * Binds a SeeStaffActivity's title bar, two layouts, text fields and three buttons to the
 * activity's fields, and routes each button's click to its onViewClicked. Every lookup is a
 * required one: a missing id or a view of the wrong type throws at construction, and the message
 * names the field. The constructor wires everything once, and unbind later releases it. Only the
 * three button views are kept here, because their click listeners must be removed in unbind after
 * the activity's own fields are already nulled.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SeeStaffActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; it doubles as the marker that tells unbind whether
     * the bindings were already cleared.
     */
    private SeeStaffActivity target;

    /**
     * Saved separately from the activity's button fields so unbind can still reach these views to
     * detach their listeners.
     */
    private View btFreezingEmployeeView;
    private View btDeleteEmployeeView;
    private View btNoDeleteEmployeeView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or every required lookup below fails.
     */
    public SeeStaffActivity_ViewBinding(SeeStaffActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SeeStaffActivity_ViewBinding(final SeeStaffActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.yesLayout = Utils.findRequiredViewAsType(source, R.id.yes_layout, "field 'yesLayout'", LinearLayout.class);
        target.noLayout = Utils.findRequiredViewAsType(source, R.id.no_layout, "field 'noLayout'", LinearLayout.class);
        target.textAccount = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'textAccount'", TextView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textDepartment = Utils.findRequiredViewAsType(source, R.id.text_department, "field 'textDepartment'", TextView.class);
        target.textPost = Utils.findRequiredViewAsType(source, R.id.text_post, "field 'textPost'", TextView.class);
        target.textOfficePhone = Utils.findRequiredViewAsType(source, R.id.text_office_phone, "field 'textOfficePhone'", TextView.class);
        target.textOfficeMailbox = Utils.findRequiredViewAsType(source, R.id.text_office_mailbox, "field 'textOfficeMailbox'", TextView.class);
        target.textEmployeeNumber = Utils.findRequiredViewAsType(source, R.id.text_employee_number, "field 'textEmployeeNumber'", TextView.class);
        // Buttons use findRequiredView and castView as two steps, because the uncast view is
        // needed again for the listener and for unbind; the message names both the field and the
        // click method.
        view = Utils.findRequiredView(source, R.id.bt_freezing_employees, "field 'btFreezingEmployee' and method 'onViewClicked'");
        target.btFreezingEmployee = Utils.castView(view, R.id.bt_freezing_employees, "field 'btFreezingEmployee'", Button.class);
        btFreezingEmployeeView = view;
        // The debouncing listener drops a click that arrives while another debounced click is
        // still being handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three buttons share this one method, so the activity has to tell them apart
                // by the id of the view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_delete_employee, "field 'btDeleteEmployee' and method 'onViewClicked'");
        target.btDeleteEmployee = Utils.castView(view, R.id.bt_delete_employee, "field 'btDeleteEmployee'", Button.class);
        btDeleteEmployeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textNoName = Utils.findRequiredViewAsType(source, R.id.text_no_name, "field 'textNoName'", TextView.class);
        target.textContactNumber = Utils.findRequiredViewAsType(source, R.id.text_contact_number, "field 'textContactNumber'", TextView.class);
        target.textNoDepartment = Utils.findRequiredViewAsType(source, R.id.text_no_department, "field 'textNoDepartment'", TextView.class);
        target.textIdCard = Utils.findRequiredViewAsType(source, R.id.text_id_card, "field 'textIdCard'", TextView.class);
        target.textPermanentAddress = Utils.findRequiredViewAsType(source, R.id.text_permanent_address, "field 'textPermanentAddress'", TextView.class);
        target.textSpecificAddress = Utils.findRequiredViewAsType(source, R.id.text_specific_address, "field 'textSpecificAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_no_delete_employee, "field 'btNoDeleteEmployee' and method 'onViewClicked'");
        target.btNoDeleteEmployee = Utils.castView(view, R.id.bt_no_delete_employee, "field 'btNoDeleteEmployee'", Button.class);
        btNoDeleteEmployeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SeeStaffActivity target = this.target;
        // A second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that reads these fields gets null.
        target.titlebar = null;
        target.yesLayout = null;
        target.noLayout = null;
        target.textAccount = null;
        target.textName = null;
        target.textDepartment = null;
        target.textPost = null;
        target.textOfficePhone = null;
        target.textOfficeMailbox = null;
        target.textEmployeeNumber = null;
        target.btFreezingEmployee = null;
        target.btDeleteEmployee = null;
        target.textNoName = null;
        target.textContactNumber = null;
        target.textNoDepartment = null;
        target.textIdCard = null;
        target.textPermanentAddress = null;
        target.textSpecificAddress = null;
        target.btNoDeleteEmployee = null;

        // Listeners are removed so the views no longer call into the activity.
        btFreezingEmployeeView.setOnClickListener(null);
        btFreezingEmployeeView = null;
        btDeleteEmployeeView.setOnClickListener(null);
        btDeleteEmployeeView = null;
        btNoDeleteEmployeeView.setOnClickListener(null);
        btNoDeleteEmployeeView = null;
    }
}
