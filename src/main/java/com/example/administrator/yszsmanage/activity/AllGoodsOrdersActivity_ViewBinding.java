/*
 * Finds the title bar, indicator and pager of AllGoodsOrdersActivity by id, assigns them to its
 * fields, and nulls them on unbind.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllGoodsOrdersActivity_ViewBinding implements Unbinder {
  private AllGoodsOrdersActivity target;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public AllGoodsOrdersActivity_ViewBinding(AllGoodsOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllGoodsOrdersActivity_ViewBinding(AllGoodsOrdersActivity target, View source) {
    this.target = target;

    // A missing view, or one of a different type, makes the lookup throw, with the field named in
    // the message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AllGoodsOrdersActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.magicIndicator = null;
    target.vpViewpager = null;
  }
}
