/*
 * Connects CancellationAccountActivity's annotated fields to its layout views and sends clicks on
 * the resend control and the confirm button to onViewClicked. Both clickable views are kept in
 * fields so that unbind can detach their listeners after nulling the activity fields. unbind
 * throws if it is called a second time.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CancellationAccountActivity_ViewBinding implements Unbinder {
  private CancellationAccountActivity target;

  private View view2131296505;

  private View view2131296778;

  public CancellationAccountActivity_ViewBinding(CancellationAccountActivity target) {
    // Looks up every view under the window's decor view, so each id must exist in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationAccountActivity_ViewBinding(final CancellationAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.editVerification = Utils.findRequiredViewAsType(source, R.id.edit_verification, "field 'editVerification'", EditText.class);
    // The resend control is a TextView wired for clicks; while the countdown keeps it disabled,
    // taps on it do not reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.get_verification, "field 'getVerification' and method 'onViewClicked'");
    target.getVerification = Utils.castView(view, R.id.get_verification, "field 'getVerification'", TextView.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.validationTips = Utils.findRequiredViewAsType(source, R.id.validation_tips, "field 'validationTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    view2131296505 = view;
    // Debouncing ignores a tap that follows another too quickly, which limits duplicate delete
    // requests from a double tap on confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancellationAccountActivity target = this.target;
    // Guards against a second call after the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.textPhone = null;
    target.editVerification = null;
    target.getVerification = null;
    target.validationTips = null;
    target.confirm = null;

    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
  }
}
