/*
 * Butter Knife binding for MainActivity: the constructor looks up the view pager, bottom
 * navigation bar and floating action button in the given root view and stores them in the
 * activity's fields, and unbind clears them again. The one-argument constructor uses the window's
 * decor view as its root, so it can only run after the content view has been set.
 */
package com.example.administrator.yszsmanage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so the layout must contain all three views.
    target.vpSetup = Utils.findRequiredViewAsType(source, R.id.vp_setup, "field 'vpSetup'", ViewPager.class);
    target.bnve = Utils.findRequiredViewAsType(source, R.id.bnve, "field 'bnve'", BottomNavigationViewEx.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpSetup = null;
    target.bnve = null;
    target.fab = null;
  }
}
