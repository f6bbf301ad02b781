/*
 * Looks up each widget of the password-retrieval screen inside a root view, stores them in the
 * activity's fields, and sends clicks on four of them to the activity's single onViewClicked
 * handler. Those four clickable views are also kept in this object's own fields so that unbind can
 * still reach them after the activity's fields are cleared. unbind reverses the work: it nulls the
 * activity's widget fields and detaches the click listeners. A second unbind call throws
 * IllegalStateException.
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

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and a null here is how a
   * repeated unbind is detected.
   */
  private RetrievePasswordActivity target;

  /**
   * Held apart from the activity's own field so that unbind can still remove this view's listener
   * after that field has been nulled.
   */
  private View tvGetVerificationCodeClickView;

  private View cbPwdRetrieveClickView;

  private View cbPwdConfirmClickView;

  private View btDetermineClickView;

  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // Uses the window's decor view as the search root, so every bound id must already be somewhere
    // in the activity's inflated window.
    this(target, target.getWindow().getDecorView());
  }

  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.edRegisterPhone = Utils.findRequiredViewAsType(source, R.id.ed_register_phone, "field 'edRegisterPhone'", EditText.class);
    target.edVerificationCode = Utils.findRequiredViewAsType(source, R.id.ed_verification_code, "field 'edVerificationCode'", EditText.class);
    // Found as a plain View because the same instance both fills the field, after the cast below,
    // and receives the click listener; the description names both uses so a lookup error points at
    // each.
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onViewClicked'");
    target.tvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
    tvGetVerificationCodeClickView = view;
    // All four clickable views forward to the same onViewClicked, so that method has to tell them
    // apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edRegisterPwd = Utils.findRequiredViewAsType(source, R.id.ed_register_pwd, "field 'edRegisterPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_pwd_retrieve, "field 'cbPwdRetrieve' and method 'onViewClicked'");
    target.cbPwdRetrieve = Utils.castView(view, R.id.cb_pwd_retrieve, "field 'cbPwdRetrieve'", CheckBox.class);
    cbPwdRetrieveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edConfirmPwd = Utils.findRequiredViewAsType(source, R.id.ed_confirm_pwd, "field 'edConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_pwd_confirm, "field 'cbPwdConfirm' and method 'onViewClicked'");
    target.cbPwdConfirm = Utils.castView(view, R.id.cb_pwd_confirm, "field 'cbPwdConfirm'", CheckBox.class);
    cbPwdConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneTips = Utils.findRequiredViewAsType(source, R.id.phone_tips, "field 'phoneTips'", TextView.class);
    target.codeTips = Utils.findRequiredViewAsType(source, R.id.code_tips, "field 'codeTips'", TextView.class);
    target.registerTips = Utils.findRequiredViewAsType(source, R.id.register_tips, "field 'registerTips'", TextView.class);
    target.confirmTips = Utils.findRequiredViewAsType(source, R.id.confirm_tips, "field 'confirmTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_determine, "field 'btDetermine' and method 'onViewClicked'");
    target.btDetermine = Utils.castView(view, R.id.bt_determine, "field 'btDetermine'", Button.class);
    btDetermineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after the shared reference
    // is nulled.
    RetrievePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means that any later unbind hits the check above.
    this.target = null;

    target.titlebar = null;
    target.edRegisterPhone = null;
    target.edVerificationCode = null;
    target.tvGetVerificationCode = null;
    target.edRegisterPwd = null;
    target.cbPwdRetrieve = null;
    target.edConfirmPwd = null;
    target.cbPwdConfirm = null;
    target.phoneTips = null;
    target.codeTips = null;
    target.registerTips = null;
    target.confirmTips = null;
    target.btDetermine = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to the
    // activity.
    tvGetVerificationCodeClickView.setOnClickListener(null);
    tvGetVerificationCodeClickView = null;
    cbPwdRetrieveClickView.setOnClickListener(null);
    cbPwdRetrieveClickView = null;
    cbPwdConfirmClickView.setOnClickListener(null);
    cbPwdConfirmClickView = null;
    btDetermineClickView.setOnClickListener(null);
    btDetermineClickView = null;
  }
}
