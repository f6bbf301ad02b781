/*
 * Binds WebActivity's four annotated view fields to the views with matching ids, as ButterKnife
 * does for @BindView, and clears them again on unbind. The one-argument constructor searches the
 * activity's window decor view. findRequiredViewAsType fails when a view is missing or has another
 * type, and names the field in its message.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.linWeb = Utils.findRequiredViewAsType(source, R.id.lin_web, "field 'linWeb'", LinearLayout.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", Button.class);
    target.btnInspection = Utils.findRequiredViewAsType(source, R.id.btn_inspection, "field 'btnInspection'", Button.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.linWeb = null;
    target.btnCheck = null;
    target.btnInspection = null;
  }
}
