/*
 * Looks up the add-staff form's views by id under a root view and stores them in
 * AddStaffActivity's fields, failing if any view is missing or of the wrong type. It sends clicks
 * on the complete button and on the department and post selector rows to the activity's single
 * onViewClicked method. The three clickable views are kept so that unbind can detach their
 * listeners. unbind clears every field and listener, and may run only once.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddStaffActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings are already cleared.
     */
    private AddStaffActivity target;

    /**
     * These three views get click listeners and are kept only so unbind can remove those listeners
     * again.
     */
    private View view7f090105;
    private View view7f09041c;
    private View view7f09041d;

    public AddStaffActivity_ViewBinding(AddStaffActivity target) {
        // Searches the whole window from its decor view, so any view in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public AddStaffActivity_ViewBinding(final AddStaffActivity target, View source) {
        this.target = target;

        View view;
        target.editLoginAccount = Utils.findRequiredViewAsType(source, R.id.edit_login_account, "field 'editLoginAccount'", EditText.class);
        target.createPwd = Utils.findRequiredViewAsType(source, R.id.create_pwd, "field 'createPwd'", TextView.class);
        target.editCreateStaffName = Utils.findRequiredViewAsType(source, R.id.edit_create_staff_name, "field 'editCreateStaffName'", EditText.class);
        target.createSelectDepartment = Utils.findRequiredViewAsType(source, R.id.create_select_department, "field 'createSelectDepartment'", TextView.class);
        target.createSelectPost = Utils.findRequiredViewAsType(source, R.id.create_select_post, "field 'createSelectPost'", TextView.class);
        target.createOfficePhone = Utils.findRequiredViewAsType(source, R.id.create_office_phone, "field 'createOfficePhone'", EditText.class);
        target.createOfficeMailbox = Utils.findRequiredViewAsType(source, R.id.create_office_mailbox, "field 'createOfficeMailbox'", EditText.class);
        target.createEmployeeNumber = Utils.findRequiredViewAsType(source, R.id.create_employee_number, "field 'createEmployeeNumber'", EditText.class);
        // The complete button is both a field and a click source, so it is found once as a plain
        // View, cast for the field, and kept for the listener.
        view = Utils.findRequiredView(source, R.id.create_complete, "field 'createComplete' and method 'onViewClicked'");
        target.createComplete = Utils.castView(view, R.id.create_complete, "field 'createComplete'", Button.class);
        view7f090105 = view;
        // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
        // still being handled, so a quick double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.createStaffAccountLayout = Utils.findRequiredViewAsType(source, R.id.create_staff_account_layout, "field 'createStaffAccountLayout'", LinearLayout.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        // The selector rows have no field, only a listener. onViewClicked receives the clicked
        // view and must tell the three sources apart by its id.
        view = Utils.findRequiredView(source, R.id.rl_create_right_select_department, "method 'onViewClicked'");
        view7f09041c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_create_right_select_post, "method 'onViewClicked'");
        view7f09041d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddStaffActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editLoginAccount = null;
        target.createPwd = null;
        target.editCreateStaffName = null;
        target.createSelectDepartment = null;
        target.createSelectPost = null;
        target.createOfficePhone = null;
        target.createOfficeMailbox = null;
        target.createEmployeeNumber = null;
        target.createComplete = null;
        target.createStaffAccountLayout = null;
        target.titlebar = null;

        // Removing the listeners drops their references to the activity, whose fields were cleared
        // above.
        view7f090105.setOnClickListener(null);
        view7f090105 = null;
        view7f09041c.setOnClickListener(null);
        view7f09041c = null;
        view7f09041d.setOnClickListener(null);
        view7f09041d = null;
    }
}
