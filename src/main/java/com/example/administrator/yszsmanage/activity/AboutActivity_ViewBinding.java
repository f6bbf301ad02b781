/*
 * Butter Knife binding for AboutActivity: it fills the title bar, the version label and four
 * clickable rows from the root view, and routes clicks on those four rows to onViewClicked, which
 * switches on the view id. unbind clears the fields and detaches the click listeners, and it
 * throws if called a second time.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * The four click views are kept here only so unbind can remove the listeners the constructor
   * attached.
   */
  private View functionIntroduceClickView;

  private View versionUpdataClickView;

  private View tvFwxyClickView;

  private View tvYsxyClickView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    // findRequiredView fetches the view once for both the field and the click listener; castView
    // then checks its type, and either step fails with the quoted description if the layout does
    // not match.
    view = Utils.findRequiredView(source, R.id.function_introduce, "field 'functionIntroduce' and method 'onViewClicked'");
    target.functionIntroduce = Utils.castView(view, R.id.function_introduce, "field 'functionIntroduce'", RelativeLayout.class);
    functionIntroduceClickView = view;
    // The debouncing listener lets through only the first of several clicks arriving in quick
    // succession, so a double tap on a row does not start two screens or two update checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_updata, "field 'versionUpdata' and method 'onViewClicked'");
    target.versionUpdata = Utils.castView(view, R.id.version_updata, "field 'versionUpdata'", RelativeLayout.class);
    versionUpdataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fwxy, "field 'tv_fwxy' and method 'onViewClicked'");
    target.tv_fwxy = Utils.castView(view, R.id.tv_fwxy, "field 'tv_fwxy'", TextView.class);
    tvFwxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ysxy, "field 'tv_ysxy' and method 'onViewClicked'");
    target.tv_ysxy = Utils.castView(view, R.id.tv_ysxy, "field 'tv_ysxy'", TextView.class);
    tvYsxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.appName = null;
    target.functionIntroduce = null;
    target.versionUpdata = null;
    target.tv_fwxy = null;
    target.tv_ysxy = null;

    // Removing each listener drops the reference to the activity held by the anonymous listener,
    // so a view that outlives the binding does not keep the activity alive.
    functionIntroduceClickView.setOnClickListener(null);
    functionIntroduceClickView = null;
    versionUpdataClickView.setOnClickListener(null);
    versionUpdataClickView = null;
    tvFwxyClickView.setOnClickListener(null);
    tvFwxyClickView = null;
    tvYsxyClickView.setOnClickListener(null);
    tvYsxyClickView = null;
  }
}
