/*
 * Connects each view field of EditPersonalInformationActivity to its layout view and later
 * releases them. The constructor looks up all twelve views by R.id under a root view and casts
 * each to its field's type. unbind clears the activity reference first and then nulls every field,
 * so the activity no longer holds these views.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class EditPersonalInformationActivity_ViewBinding implements Unbinder {
  private EditPersonalInformationActivity target;

  public EditPersonalInformationActivity_ViewBinding(
      EditPersonalInformationActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public EditPersonalInformationActivity_ViewBinding(
      EditPersonalInformationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is not found under source or the view has another type. The
    // quoted string names the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.tv_updator_name = Utils.findRequiredViewAsType(source, R.id.tv_updator_name, "field 'tv_updator_name'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edVerificationCode = Utils.findRequiredViewAsType(source, R.id.ed_verification_code, "field 'edVerificationCode'", EditText.class);
    target.tv_get_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tv_get_verification_code'", TextView.class);
    target.ivHeard = Utils.findRequiredViewAsType(source, R.id.iv_heard, "field 'ivHeard'", ZQImageViewRoundOval.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    target.ed_email = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'ed_email'", TextView.class);
    target.rl_verification_code = Utils.findRequiredViewAsType(source, R.id.rl_verification_code, "field 'rl_verification_code'", RelativeLayout.class);
    target.rl_heard = Utils.findRequiredViewAsType(source, R.id.rl_heard, "field 'rl_heard'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditPersonalInformationActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.edName = null;
    target.tv_updator_name = null;
    target.edPhone = null;
    target.edVerificationCode = null;
    target.tv_get_verification_code = null;
    target.ivHeard = null;
    target.tv_sex = null;
    target.tv_id_card = null;
    target.ed_email = null;
    target.rl_verification_code = null;
    target.rl_heard = null;
  }
}
