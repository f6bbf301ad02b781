/*
 * Connects BootPageActivity's idOk and bannerGuideContent fields to their views and routes
 * debounced clicks on idOk to onViewClicked. The clicked view is kept in view7f09022b so unbind
 * can remove its listener after clearing the target and both fields; a second unbind throws
 * IllegalStateException.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.banner.BGABanner;

public class BootPageActivity_ViewBinding implements Unbinder {
  private BootPageActivity target;

  private View view7f09022b;

  @UiThread
  public BootPageActivity_ViewBinding(BootPageActivity target) {
    // The search starts at the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BootPageActivity_ViewBinding(final BootPageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_ok, "field 'idOk' and method 'onViewClicked'");
    target.idOk = Utils.castView(view, R.id.id_ok, "field 'idOk'", TextView.class);
    view7f09022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner gets only a type-checked lookup and no click binding.
    target.bannerGuideContent = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'bannerGuideContent'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BootPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idOk = null;
    target.bannerGuideContent = null;

    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
  }
}
