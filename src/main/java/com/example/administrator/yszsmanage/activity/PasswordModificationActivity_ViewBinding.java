/*
 * Connects PasswordModificationActivity's ten bound fields to views in its layout and forwards
 * confirm taps to onViewClicked; unbind reverses both. Every lookup is required, so if the layout
 * lacks one of these ids, or holds a view of another type there, the constructor throws instead of
 * leaving a field null.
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

public class PasswordModificationActivity_ViewBinding implements Unbinder {
  private PasswordModificationActivity target;

  /**
   * Held apart from target.confirm so unbind can still detach the listener after that field is
   * cleared.
   */
  private View view2131296505;

  public PasswordModificationActivity_ViewBinding(PasswordModificationActivity target) {
    // This form searches the whole window, so it works only after the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordModificationActivity_ViewBinding(final PasswordModificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.editVerification = Utils.findRequiredViewAsType(source, R.id.edit_verification, "field 'editVerification'", EditText.class);
    target.pwdTips = Utils.findRequiredViewAsType(source, R.id.pwd_tips, "field 'pwdTips'", TextView.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.cbPwdDisplay = Utils.findRequiredViewAsType(source, R.id.cb_pwd_display, "field 'cbPwdDisplay'", CheckBox.class);
    target.passwordTips = Utils.findRequiredViewAsType(source, R.id.password_tips, "field 'passwordTips'", TextView.class);
    target.editRepeat = Utils.findRequiredViewAsType(source, R.id.edit_repeat, "field 'editRepeat'", EditText.class);
    target.cbPwdRepeat = Utils.findRequiredViewAsType(source, R.id.cb_pwd_repeat, "field 'cbPwdRepeat'", CheckBox.class);
    target.repeatTips = Utils.findRequiredViewAsType(source, R.id.repeat_tips, "field 'repeatTips'", TextView.class);
    // One lookup feeds both the Button field and the listener, and the description names both uses
    // so a failure message points to each.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordModificationActivity target = this.target;
    // Unbinding twice throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.editVerification = null;
    target.pwdTips = null;
    target.editPassword = null;
    target.cbPwdDisplay = null;
    target.passwordTips = null;
    target.editRepeat = null;
    target.cbPwdRepeat = null;
    target.repeatTips = null;
    target.confirm = null;

    // Removing the listener stops the view from keeping the anonymous listener, and through it the
    // activity, reachable.
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
  }
}
