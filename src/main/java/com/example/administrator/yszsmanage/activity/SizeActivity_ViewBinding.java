/*
 * Binds SizeActivity's title bar, three preview text views, tick seek bar and three rounded logo
 * images from the layout into its fields, and unbind() sets them all to null. The one-argument
 * constructor searches the activity's window decor view; the two-argument form takes any root
 * view.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.warkiz.tickseekbar.TickSeekBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SizeActivity_ViewBinding implements Unbinder {
  private SizeActivity target;

  public SizeActivity_ViewBinding(SizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SizeActivity_ViewBinding(SizeActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", TickSeekBar.class);
    // Each lookup throws, with the quoted field name, if the id is missing or the view is not a
    // ZQImageViewRoundOval, so the layout must contain all eight ids.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ZQImageViewRoundOval.class);
    target.iv_logo1 = Utils.findRequiredViewAsType(source, R.id.iv_logo1, "field 'iv_logo1'", ZQImageViewRoundOval.class);
    target.iv_logo2 = Utils.findRequiredViewAsType(source, R.id.iv_logo2, "field 'iv_logo2'", ZQImageViewRoundOval.class);
  }

  @Override
  public void unbind() {
    SizeActivity target = this.target;
    // Calling unbind twice throws, since the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tv_text = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.seekBar = null;
    target.iv_logo = null;
    target.iv_logo1 = null;
    target.iv_logo2 = null;
  }
}
