/*
 * Binds the signature screen's title bar, rewrite text, signature view, container layout and
 * confirm button into SignViewActivity's fields; unbind() clears them once and throws on a second
 * call.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.SignView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SignViewActivity_ViewBinding implements Unbinder {
  private SignViewActivity target;

  public SignViewActivity_ViewBinding(SignViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignViewActivity_ViewBinding(SignViewActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.rewrite = Utils.findRequiredViewAsType(source, R.id.rewrite, "field 'rewrite'", TextView.class);
    // The field name mView differs from the layout id signView; the quoted text names the field,
    // so the field name is what appears in the exception if the view is absent.
    target.mView = Utils.findRequiredViewAsType(source, R.id.signView, "field 'mView'", SignView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.determine = Utils.findRequiredViewAsType(source, R.id.determine, "field 'determine'", Button.class);
  }

  @Override
  public void unbind() {
    SignViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rewrite = null;
    target.mView = null;
    target.rl = null;
    target.determine = null;
  }
}
