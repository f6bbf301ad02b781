/*
 * Butter Knife binding for MyRectificationActivity: it fills the title bar, tab indicator and view
 * pager fields from the root view, and setTitleBar and initData then use these fields. unbind sets
 * them back to null so the activity stops holding its views; a second unbind call throws because
 * the first one clears target.
 */
package com.example.administrator.yszsmanage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyRectificationActivity_ViewBinding implements Unbinder {
  private MyRectificationActivity target;

  @UiThread
  public MyRectificationActivity_ViewBinding(MyRectificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRectificationActivity_ViewBinding(MyRectificationActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout lacks the id or holds another
    // view type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRectificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
