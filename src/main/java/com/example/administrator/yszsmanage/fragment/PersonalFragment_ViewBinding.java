/*
 * Binds PersonalFragment's title bar, avatar, name and row layouts, and routes clicks on five rows
 * to onViewClicked. Each clickable view is also kept in a field of this binder, so unbind can
 * detach its listener after the fragment's own fields are cleared. Click listeners are ButterKnife
 * debouncing listeners, which ignore further clicks on any debounced view until a posted reset
 * runs, so a double tap opens only one screen.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  /**
   * Held only so unbind can remove the listener; the fragment's own field is cleared separately.
   */
  private View centerLayoutView;

  private View securityLayoutView;

  private View setLayoutView;

  private View rlMembershipRightsView;

  private View rlPaymentCenterView;

  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.userHeard = Utils.findRequiredViewAsType(source, R.id.user_heard, "field 'userHeard'", ZQImageViewRoundOval.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // The description names both the field and the method, so a missing view reports both uses in
    // its error.
    view = Utils.findRequiredView(source, R.id.center_layout, "field 'centerLayout' and method 'onViewClicked'");
    target.centerLayout = Utils.castView(view, R.id.center_layout, "field 'centerLayout'", RelativeLayout.class);
    centerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The raw clicked view is passed through, and onViewClicked tells the rows apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_layout, "field 'securityLayout' and method 'onViewClicked'");
    target.securityLayout = Utils.castView(view, R.id.security_layout, "field 'securityLayout'", RelativeLayout.class);
    securityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_layout, "field 'setLayout' and method 'onViewClicked'");
    target.setLayout = Utils.castView(view, R.id.set_layout, "field 'setLayout'", RelativeLayout.class);
    setLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_membership_rights, "field 'rl_membership_rights' and method 'onViewClicked'");
    target.rl_membership_rights = Utils.castView(view, R.id.rl_membership_rights, "field 'rl_membership_rights'", RelativeLayout.class);
    rlMembershipRightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Method-only binding: no fragment field exists for this row, so only the view is kept here.
    view = Utils.findRequiredView(source, R.id.rl_payment_center, "method 'onViewClicked'");
    rlPaymentCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.userHeard = null;
    target.userName = null;
    target.centerLayout = null;
    target.securityLayout = null;
    target.setLayout = null;
    target.rl_membership_rights = null;

    // Removing listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    centerLayoutView.setOnClickListener(null);
    centerLayoutView = null;
    securityLayoutView.setOnClickListener(null);
    securityLayoutView = null;
    setLayoutView.setOnClickListener(null);
    setLayoutView = null;
    rlMembershipRightsView.setOnClickListener(null);
    rlMembershipRightsView = null;
    rlPaymentCenterView.setOnClickListener(null);
    rlPaymentCenterView = null;
  }
}
