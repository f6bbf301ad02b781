/*
 * Wires BindingActivity's annotated fields and click handler to views found in its layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target; the two clickable views get debounced listeners that both call onViewClicked, which
 * tells them apart by id. Those two views are also kept in fields so unbind can detach their
 * listeners after nulling every bound field.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BindingActivity_ViewBinding implements Unbinder {
  private BindingActivity target;

  private View view7f0905b1;
  private View view7f0904df;

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target) {
    // With no explicit root the search starts at the activity window's decor view, so the
    // activity's layout must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingActivity_ViewBinding(final BindingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.edRegisterPhone = Utils.findRequiredViewAsType(source, R.id.ed_register_phone, "field 'edRegisterPhone'", EditText.class);
    target.edVerificationCode = Utils.findRequiredViewAsType(source, R.id.ed_verification_code, "field 'edVerificationCode'", EditText.class);
    // One lookup serves both the field and the click binding; the description names both and
    // appears in the exception if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onViewClicked'");
    target.tvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
    view7f0905b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f0904df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edRegisterPhone = null;
    target.edVerificationCode = null;
    target.tvGetVerificationCode = null;
    target.submit = null;

    // Listeners are removed through the saved view references because the target's fields were
    // already nulled above.
    view7f0905b1.setOnClickListener(null);
    view7f0905b1 = null;
    view7f0904df.setOnClickListener(null);
    view7f0904df = null;
  }
}
