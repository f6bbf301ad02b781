/*
 * Binds ReplacePhoneActivity's seven view fields by id and routes clicks on get_verification and
 * submit to onViewClicked. The two clickable views are kept in view7f09020a and view7f0904df so
 * that unbind can detach their listeners. unbind clears every field and listener and works only
 * once; a second call throws IllegalStateException.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ReplacePhoneActivity_ViewBinding implements Unbinder {
  private ReplacePhoneActivity target;

  /**
   * Holds the get_verification view so unbind can remove its click listener.
   */
  private View view7f09020a;

  /**
   * Holds the submit view so unbind can remove its click listener.
   */
  private View view7f0904df;

  public ReplacePhoneActivity_ViewBinding(ReplacePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReplacePhoneActivity_ViewBinding(final ReplacePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editVerification = Utils.findRequiredViewAsType(source, R.id.edit_verification, "field 'editVerification'", EditText.class);
    target.phoneTips = Utils.findRequiredViewAsType(source, R.id.phone_tips, "field 'phoneTips'", TextView.class);
    // The view is fetched untyped first because it serves both as the typed field and as the
    // target of the listener.
    view = Utils.findRequiredView(source, R.id.get_verification, "field 'getVerification' and method 'onViewClicked'");
    target.getVerification = Utils.castView(view, R.id.get_verification, "field 'getVerification'", TextView.class);
    view7f09020a = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked with the
    // clicked view, so the id switch there picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.verificationTips = Utils.findRequiredViewAsType(source, R.id.verification_tips, "field 'verificationTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f0904df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReplacePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.editPhone = null;
    target.editVerification = null;
    target.phoneTips = null;
    target.getVerification = null;
    target.verificationTips = null;
    target.submit = null;

    // Removing the listeners stops the views from keeping the activity reachable through target
    // once bindings are cleared.
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
    view7f0904df.setOnClickListener(null);
    view7f0904df = null;
  }
}
