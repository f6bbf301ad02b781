/*
 * Connects the fields of CheckHealthCertificateActivity to views found by id, and clears them
 * again. The one-argument constructor searches the window's decor view; the two-argument one looks
 * up all seven ids under the given root. unbind drops the target reference first and then nulls
 * every field, so a second call fails instead of clearing twice.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CheckHealthCertificateActivity_ViewBinding implements Unbinder {
  private CheckHealthCertificateActivity target;

  public CheckHealthCertificateActivity_ViewBinding(CheckHealthCertificateActivity target) {
    // The decor view is used as the search root, so this must run after the activity's content
    // view has been set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CheckHealthCertificateActivity_ViewBinding(CheckHealthCertificateActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or its view has another type, and the
    // quoted field name is used in that error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ZQImageViewRoundOval.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.tvValidUntil = Utils.findRequiredViewAsType(source, R.id.tv_valid_until, "field 'tvValidUntil'", TextView.class);
    target.rlValidUntil = Utils.findRequiredViewAsType(source, R.id.rl_valid_until, "field 'rlValidUntil'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CheckHealthCertificateActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvValidUntil = null;
    target.rlValidUntil = null;
  }
}
