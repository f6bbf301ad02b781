/*
 * Binds the title bar, tab indicator and pager of SpotCheckRecordActivity to its fields by id, and
 * unbind nulls them again. A second unbind throws.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SpotCheckRecordActivity_ViewBinding implements Unbinder {
  private SpotCheckRecordActivity target;

  public SpotCheckRecordActivity_ViewBinding(SpotCheckRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source or names a view of another class, so the
   * layout must provide all three.
   */
  public SpotCheckRecordActivity_ViewBinding(SpotCheckRecordActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SpotCheckRecordActivity target = this.target;
    // Guards against a repeat call, since target was set to null by the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
