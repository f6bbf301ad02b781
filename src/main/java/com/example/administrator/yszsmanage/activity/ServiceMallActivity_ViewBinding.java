/*
 * Finds the bottom navigation bar and the ViewPager of ServiceMallActivity by id under a root view
 * and assigns them to its fields. On unbind it clears both fields and its own reference, so a
 * second unbind throws.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class ServiceMallActivity_ViewBinding implements Unbinder {
  private ServiceMallActivity target;

  public ServiceMallActivity_ViewBinding(ServiceMallActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceMallActivity_ViewBinding(ServiceMallActivity target, View source) {
    this.target = target;

    // The lookup fails immediately if the id is absent or the view is not of the expected class.
    target.bnve = Utils.findRequiredViewAsType(source, R.id.bnve, "field 'bnve'", BottomNavigationViewEx.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ServiceMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bnve = null;
    target.vp = null;
  }
}
