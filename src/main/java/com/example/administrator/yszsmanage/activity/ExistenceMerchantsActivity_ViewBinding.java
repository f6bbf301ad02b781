/*
 * Connects the annotated view fields of ExistenceMerchantsActivity to views found under a root
 * view and clears them again on unbind. The one-argument constructor uses the activity's window
 * decor view as that root. Each lookup throws if its id is absent or the view has a different
 * type, so a layout change that drops one of these ids fails at binding time.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ExistenceMerchantsActivity_ViewBinding implements Unbinder {
  private ExistenceMerchantsActivity target;

  public ExistenceMerchantsActivity_ViewBinding(ExistenceMerchantsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExistenceMerchantsActivity_ViewBinding(ExistenceMerchantsActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.llNewFriend = Utils.findRequiredViewAsType(source, R.id.ll_new_friend, "field 'llNewFriend'", LinearLayout.class);
    target.ed_send_apply_message = Utils.findRequiredViewAsType(source, R.id.ed_send_apply_message, "field 'ed_send_apply_message'", EditText.class);
    target.ed_remark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'ed_remark'", EditText.class);
    target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", ZQImageViewRoundOval.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
  }

  /**
   * unbind clears the target first, so a second call finds null and throws instead of silently
   * clearing nothing.
   */
  @Override
  public void unbind() {
    ExistenceMerchantsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.llNewFriend = null;
    target.ed_send_apply_message = null;
    target.ed_remark = null;
    target.ivUserLogo = null;
    target.tvUserName = null;
  }
}
