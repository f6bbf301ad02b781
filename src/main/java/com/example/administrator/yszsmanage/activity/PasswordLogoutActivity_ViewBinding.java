/*
 * Binds the views of PasswordLogoutActivity's layout into its fields and forwards taps on the
 * confirm button to the activity's onViewClicked. The two-argument constructor does all the
 * lookups, and the one-argument form searches the window's decor view. unbind clears every field
 * and the click listener, and it may be called only once.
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

public class PasswordLogoutActivity_ViewBinding implements Unbinder {
  private PasswordLogoutActivity target;

  /**
   * Keeps the confirm view here so unbind can still remove its click listener after target.confirm
   * has been nulled.
   */
  private View view2131296505;

  public PasswordLogoutActivity_ViewBinding(PasswordLogoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordLogoutActivity_ViewBinding(final PasswordLogoutActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.textUser = Utils.findRequiredViewAsType(source, R.id.text_user, "field 'textUser'", TextView.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.cbPwdDisplay = Utils.findRequiredViewAsType(source, R.id.cb_pwd_display, "field 'cbPwdDisplay'", CheckBox.class);
    target.passwordTips = Utils.findRequiredViewAsType(source, R.id.password_tips, "field 'passwordTips'", TextView.class);
    // The confirm view is fetched once, untyped, so the same reference serves both the Button
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    view2131296505 = view;
    // ButterKnife's debouncing listener ignores repeat taps until the earlier click has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordLogoutActivity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.textUser = null;
    target.editPassword = null;
    target.cbPwdDisplay = null;
    target.passwordTips = null;
    target.confirm = null;

    view2131296505.setOnClickListener(null);
    view2131296505 = null;
  }
}
