/*
 * Connects the password reset screen's layout to its activity. It finds each view by id and stores
 * it in the matching field, and it routes taps on get_verification and confirm to onViewClicked
 * through debouncing listeners. It keeps those two views so that unbind can detach their
 * listeners, and unbind then clears every field.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ValidationModificationActivity_ViewBinding implements Unbinder {
  private ValidationModificationActivity target;

  /**
   * Kept only so that unbind can remove the get_verification click listener.
   */
  private View view7f09020a;

  /**
   * Kept only so that unbind can remove the confirm click listener.
   */
  private View view7f0900f9;

  public ValidationModificationActivity_ViewBinding(ValidationModificationActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ValidationModificationActivity_ViewBinding(final ValidationModificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.editVerification = Utils.findRequiredViewAsType(source, R.id.edit_verification, "field 'editVerification'", EditText.class);
    // A required lookup: if the id is missing, it fails with a message naming the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.get_verification, "field 'getVerification' and method 'onViewClicked'");
    target.getVerification = Utils.castView(view, R.id.get_verification, "field 'getVerification'", TextView.class);
    view7f09020a = view;
    // The debouncing listener drops taps that come too close after another one, so fast repeated
    // taps do not send duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.validationTips = Utils.findRequiredViewAsType(source, R.id.validation_tips, "field 'validationTips'", TextView.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.cbPwdDisplay = Utils.findRequiredViewAsType(source, R.id.cb_pwd_display, "field 'cbPwdDisplay'", CheckBox.class);
    target.passwordTips = Utils.findRequiredViewAsType(source, R.id.password_tips, "field 'passwordTips'", TextView.class);
    target.editRepeat = Utils.findRequiredViewAsType(source, R.id.edit_repeat, "field 'editRepeat'", EditText.class);
    target.cbPwdRepeat = Utils.findRequiredViewAsType(source, R.id.cb_pwd_repeat, "field 'cbPwdRepeat'", CheckBox.class);
    target.repeatTips = Utils.findRequiredViewAsType(source, R.id.repeat_tips, "field 'repeatTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ValidationModificationActivity target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.textPhone = null;
    target.editVerification = null;
    target.getVerification = null;
    target.validationTips = null;
    target.editPassword = null;
    target.cbPwdDisplay = null;
    target.passwordTips = null;
    target.editRepeat = null;
    target.cbPwdRepeat = null;
    target.repeatTips = null;
    target.confirm = null;

    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
