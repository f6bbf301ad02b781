/*
 * Butter Knife binding for HowChooseActivity: it finds the title bar and both layout rows under
 * the source view, stores them in the activity's fields, and attaches click listeners that forward
 * to onViewClicked. The row views are also kept here so unbind can remove their listeners after
 * clearing the activity's fields.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class HowChooseActivity_ViewBinding implements Unbinder {
  private HowChooseActivity target;

  private View passwordLogoutView;

  private View validationLogoutView;

  public HowChooseActivity_ViewBinding(HowChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HowChooseActivity_ViewBinding(final HowChooseActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    // findRequiredView fails if the id is absent, and castView then checks the view's type before
    // it is assigned.
    view = Utils.findRequiredView(source, R.id.password_logout_layout, "field 'passwordLogoutLayout' and method 'onViewClicked'");
    target.passwordLogoutLayout = Utils.castView(view, R.id.password_logout_layout, "field 'passwordLogoutLayout'", RelativeLayout.class);
    passwordLogoutView = view;
    // DebouncingOnClickListener passes the click to onViewClicked with the tapped view, whose id
    // picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.validation_logout_layout, "field 'validationLogoutLayout' and method 'onViewClicked'");
    target.validationLogoutLayout = Utils.castView(view, R.id.validation_logout_layout, "field 'validationLogoutLayout'", RelativeLayout.class);
    validationLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HowChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.passwordLogoutLayout = null;
    target.validationLogoutLayout = null;

    // Listeners are removed through the views kept here, because the activity's fields were
    // already cleared above.
    passwordLogoutView.setOnClickListener(null);
    passwordLogoutView = null;
    validationLogoutView.setOnClickListener(null);
    validationLogoutView = null;
  }
}
