/*
 * Connects LaunchPageActivity's bound ImageView field to its layout view, and clears the field
 * again in unbind.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;

public class LaunchPageActivity_ViewBinding implements Unbinder {
  private LaunchPageActivity target;

  public LaunchPageActivity_ViewBinding(LaunchPageActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LaunchPageActivity_ViewBinding(LaunchPageActivity target, View source) {
    this.target = target;

    target.launchImg = Utils.findRequiredViewAsType(source, R.id.launch_img, "field 'launchImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    LaunchPageActivity target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.launchImg = null;
  }
}
