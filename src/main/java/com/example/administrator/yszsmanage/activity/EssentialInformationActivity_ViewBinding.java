/*
 * Binds the title bar, the round avatar image and six text views of EssentialInformationActivity
 * by resource id, then nulls them on unbind. The one-argument constructor uses the window's decor
 * view as the search root, so it works only once the layout is set; the two-argument form takes
 * any root view. unbind() drops the activity reference first and throws if it is called again.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class EssentialInformationActivity_ViewBinding implements Unbinder {
  private EssentialInformationActivity target;

  public EssentialInformationActivity_ViewBinding(EssentialInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EssentialInformationActivity_ViewBinding(EssentialInformationActivity target,
      View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    // The avatar must be a ZQImageViewRoundOval in the layout; any other view type makes this
    // lookup throw.
    target.ivHeard = Utils.findRequiredViewAsType(source, R.id.iv_heard, "field 'ivHeard'", ZQImageViewRoundOval.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_updator_name = Utils.findRequiredViewAsType(source, R.id.tv_updator_name, "field 'tv_updator_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    // All eight lookups are required, so a layout missing any of these ids fails during binding
    // and not later at use.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    EssentialInformationActivity target = this.target;
    // A second unbind() call throws here because the reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, which is what makes the check above catch a
    // repeat call.
    this.target = null;

    target.titlebar = null;
    target.ivHeard = null;
    target.tvName = null;
    target.tv_updator_name = null;
    target.tv_sex = null;
    target.tv_id_card = null;
    target.tv_email = null;
    target.tv_phone = null;
  }
}
