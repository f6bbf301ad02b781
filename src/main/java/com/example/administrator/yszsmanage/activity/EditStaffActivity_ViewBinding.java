/*
 * Binds EditStaffActivity's view fields and routes clicks from three views to its onViewClicked.
 * Plain fields are found and cast in one call. The department row, post row and save button are
 * first found as plain views, cast into their fields, kept in this binding and given a debouncing
 * listener that passes on the clicked view, so onViewClicked must tell them apart by that view.
 * unbind nulls the activity's fields and then removes the three listeners through the kept
 * references.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class EditStaffActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null once unbind has run.
   */
  private EditStaffActivity target;

  /**
   * These kept views let unbind detach listeners after the activity's own fields are nulled.
   */
  private View rlCreateRightSelectDepartmentView;

  private View rlCreateRightSelectPostView;

  private View preservationView;

  public EditStaffActivity_ViewBinding(EditStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public EditStaffActivity_ViewBinding(final EditStaffActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tv_login_account = Utils.findRequiredViewAsType(source, R.id.tv_login_account, "field 'tv_login_account'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.createSelectDepartment = Utils.findRequiredViewAsType(source, R.id.create_select_department, "field 'createSelectDepartment'", TextView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // kept for listener removal. The message names both the field and the click method for the
    // missing-view error.
    View view = Utils.findRequiredView(source, R.id.rl_create_right_select_department, "field 'rlCreateRightSelectDepartment' and method 'onViewClicked'");
    target.rlCreateRightSelectDepartment = Utils.castView(view, R.id.rl_create_right_select_department, "field 'rlCreateRightSelectDepartment'", RelativeLayout.class);
    rlCreateRightSelectDepartmentView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before an earlier one has
    // been handled. Otherwise it calls doClick, which passes the clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.createSelectPost = Utils.findRequiredViewAsType(source, R.id.create_select_post, "field 'createSelectPost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_create_right_select_post, "field 'rlCreateRightSelectPost' and method 'onViewClicked'");
    target.rlCreateRightSelectPost = Utils.castView(view, R.id.rl_create_right_select_post, "field 'rlCreateRightSelectPost'", RelativeLayout.class);
    rlCreateRightSelectPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editOfficePhone = Utils.findRequiredViewAsType(source, R.id.edit_office_phone, "field 'editOfficePhone'", EditText.class);
    target.editOfficeMailbox = Utils.findRequiredViewAsType(source, R.id.edit_office_mailbox, "field 'editOfficeMailbox'", EditText.class);
    target.editEmployeeNumber = Utils.findRequiredViewAsType(source, R.id.edit_employee_number, "field 'editEmployeeNumber'", EditText.class);
    // The save button uses the same find, cast, keep and listen steps as the two rows above.
    view = Utils.findRequiredView(source, R.id.preservation, "field 'preservation' and method 'onViewClicked'");
    target.preservation = Utils.castView(view, R.id.preservation, "field 'preservation'", Button.class);
    preservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yesLayout = Utils.findRequiredViewAsType(source, R.id.yes_layout, "field 'yesLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditStaffActivity target = this.target;
    // A second unbind finds target null and throws, so release happens once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tv_login_account = null;
    target.editName = null;
    target.createSelectDepartment = null;
    target.rlCreateRightSelectDepartment = null;
    target.createSelectPost = null;
    target.rlCreateRightSelectPost = null;
    target.editOfficePhone = null;
    target.editOfficeMailbox = null;
    target.editEmployeeNumber = null;
    target.preservation = null;
    target.yesLayout = null;

    // Listeners are removed through the kept references, because the activity's fields were
    // already nulled above.
    rlCreateRightSelectDepartmentView.setOnClickListener(null);
    rlCreateRightSelectDepartmentView = null;
    rlCreateRightSelectPostView.setOnClickListener(null);
    rlCreateRightSelectPostView = null;
    preservationView.setOnClickListener(null);
    preservationView = null;
  }
}
