/*
 * Binds the title bar and three menu rows of the intelligent management screen to its fields, and
 * sends a click on any row to the activity's onViewClicked. Each row's view is also kept in a
 * private field of this binding. unbind clears the activity's references first and still needs
 * those views afterwards to detach their listeners. Each binding is meant to be unbound once.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class IntelligentManagementActivity_ViewBinding implements Unbinder {
  private IntelligentManagementActivity target;

  /**
   * Held only so unbind can remove the click listener, because the activity's own field is already
   * null by that step.
   */
  private View checkLayoutView;
  private View inspectionLayoutView;
  private View rectificationLayoutView;

  public IntelligentManagementActivity_ViewBinding(IntelligentManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntelligentManagementActivity_ViewBinding(final IntelligentManagementActivity target,
      View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    View view;
    // findRequiredView and castView split the lookup from the type check. This lets the raw view
    // be stored and given a listener while the field holds the cast type.
    view = Utils.findRequiredView(source, R.id.check_layout, "field 'checklayout' and method 'onViewClicked'");
    target.checklayout = Utils.castView(view, R.id.check_layout, "field 'checklayout'", RelativeLayout.class);
    checkLayoutView = view;
    // The debouncing listener drops a second click that arrives before the first one's frame has
    // passed, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.inspection_layout, "field 'inspectionLayout' and method 'onViewClicked'");
    target.inspectionLayout = Utils.castView(view, R.id.inspection_layout, "field 'inspectionLayout'", RelativeLayout.class);
    inspectionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rectification_layout, "field 'rectificationLayout' and method 'onViewClicked'");
    target.rectificationLayout = Utils.castView(view, R.id.rectification_layout, "field 'rectificationLayout'", RelativeLayout.class);
    rectificationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.checklayout = null;
    target.inspectionLayout = null;
    target.rectificationLayout = null;

    // Setting the listener to null breaks the link from the view back to the activity, which the
    // anonymous listener captured.
    checkLayoutView.setOnClickListener(null);
    checkLayoutView = null;
    inspectionLayoutView.setOnClickListener(null);
    inspectionLayoutView = null;
    rectificationLayoutView.setOnClickListener(null);
    rectificationLayoutView = null;
  }
}
