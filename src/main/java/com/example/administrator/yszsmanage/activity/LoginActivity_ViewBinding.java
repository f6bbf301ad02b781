/*
 * Binds LoginActivity's eleven view fields to views found by id under a root view, and nulls all
 * of them in unbind. The one-argument constructor searches the window's decor view, so the
 * activity's layout must be inflated first. Each lookup is required: a missing id or a view of the
 * wrong class makes the constructor throw, naming the quoted field.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to detect a repeat call.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.cb_pwd_display = Utils.findRequiredViewAsType(source, R.id.cb_pwd_display, "field 'cb_pwd_display'", CheckBox.class);
    target.ed_register_pwd = Utils.findRequiredViewAsType(source, R.id.ed_register_pwd, "field 'ed_register_pwd'", EditText.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.ed_register_phone = Utils.findRequiredViewAsType(source, R.id.ed_register_phone, "field 'ed_register_phone'", EditText.class);
    target.tv_forgot_password = Utils.findRequiredViewAsType(source, R.id.tv_forgot_password, "field 'tv_forgot_password'", TextView.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    // The field cb_areement is bound to the view with id cb_agreement; the field name and the id
    // differ, so both must be kept in step with LoginActivity and the layout.
    target.cb_areement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_areement'", CheckBox.class);
    target.tv_service_agreement = Utils.findRequiredViewAsType(source, R.id.tv_service_agreement, "field 'tv_service_agreement'", TextView.class);
    target.tv_privacy_policy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, LoginActivity's view fields are null, so code that runs after unbind must not
    // touch them.
    target.titleBar = null;
    target.cb_pwd_display = null;
    target.ed_register_pwd = null;
    target.tv_register = null;
    target.tv_login = null;
    target.ed_register_phone = null;
    target.tv_forgot_password = null;
    target.bt_login = null;
    target.cb_areement = null;
    target.tv_service_agreement = null;
    target.tv_privacy_policy = null;
  }
}
