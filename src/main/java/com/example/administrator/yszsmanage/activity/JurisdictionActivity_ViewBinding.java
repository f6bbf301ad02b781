/*
 * Connects JurisdictionActivity's two @BindView fields to views in its layout, and clears them
 * again in unbind.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class JurisdictionActivity_ViewBinding implements Unbinder {
  private JurisdictionActivity target;

  public JurisdictionActivity_ViewBinding(JurisdictionActivity target) {
    // Looks the views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public JurisdictionActivity_ViewBinding(JurisdictionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.launch_shadow = Utils.findRequiredViewAsType(source, R.id.launch_shadow, "field 'launch_shadow'", ImageView.class);
  }

  @Override
  public void unbind() {
    JurisdictionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.launch_shadow = null;
  }
}
