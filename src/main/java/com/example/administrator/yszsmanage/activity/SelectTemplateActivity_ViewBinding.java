/*
 * Binds the activity's view fields to views looked up by id under a root view. It also wires the
 * skip and confirm views to the activity's onViewClicked. unbind reverses this by clearing the
 * fields and listeners, and it may run only once.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.RciewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SelectTemplateActivity_ViewBinding implements Unbinder {
  private SelectTemplateActivity target;

  private View viewTextSkip;

  private View viewDetermine;

  @UiThread
  public SelectTemplateActivity_ViewBinding(SelectTemplateActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTemplateActivity_ViewBinding(final SelectTemplateActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw with the quoted description if the layout lacks the id or the
    // view has another type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.text_skip, "field 'textSkip' and method 'onViewClicked'");
    target.textSkip = Utils.castView(view, R.id.text_skip, "field 'textSkip'", TextView.class);
    // The bound views are kept so unbind can detach their listeners after the activity fields are
    // cleared.
    viewTextSkip = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so one quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'rvPlan'", RciewForScrollView.class);
    target.rvTemplate = Utils.findRequiredViewAsType(source, R.id.rv_template, "field 'rvTemplate'", RciewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.determine, "field 'determine' and method 'onViewClicked'");
    target.determine = Utils.castView(view, R.id.determine, "field 'determine'", Button.class);
    viewDetermine = view;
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
    SelectTemplateActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.textSkip = null;
    target.rvPlan = null;
    target.rvTemplate = null;
    target.determine = null;

    viewTextSkip.setOnClickListener(null);
    viewTextSkip = null;
    viewDetermine.setOnClickListener(null);
    viewDetermine = null;
  }
}
