/*
 * Connects a WaitingToBeProcessedFragment's indicator, pager and all-read text to its fields by
 * finding each id in the root view, and releases all three on unbind.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WaitingToBeProcessedFragment_ViewBinding implements Unbinder {
  private WaitingToBeProcessedFragment target;

  public WaitingToBeProcessedFragment_ViewBinding(WaitingToBeProcessedFragment target,
      View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
    target.tv_all_read = Utils.findRequiredViewAsType(source, R.id.tv_all_read, "field 'tv_all_read'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitingToBeProcessedFragment target = this.target;
    // A second unbind finds target already null and throws before it touches any field, instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.vpViewpager = null;
    target.tv_all_read = null;
  }
}
