/*
 * Looks up the title bar and twelve clickable views in an AddDocumentActivity layout, writes the
 * title bar into the activity, and routes a click on any of the twelve views to the activity's
 * single onViewClicked(View) method. The constructor does all lookups and listener wiring at once,
 * and unbind reverses it. Each binding may be unbound only once. The activity tells the twelve
 * views apart inside onViewClicked by the view it receives.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddDocumentActivity_ViewBinding implements Unbinder {
  private AddDocumentActivity target;

  /**
   * Each of these twelve fields holds a clicked view only so that unbind can detach its listener
   * later; the activity itself never receives them as fields.
   */
  private View rvOne;

  private View rvTwo;

  private View rvThree;

  private View rvFour;

  private View rvFive;

  private View rvSix;

  private View rvSeven;

  private View rvEight;

  private View rvNine;

  private View ten;

  private View rvEleven;

  private View rvTwelve;

  public AddDocumentActivity_ViewBinding(AddDocumentActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must exist
    // somewhere in the activity's content when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddDocumentActivity_ViewBinding(final AddDocumentActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a CommonTitleBar, so a layout change shows up
    // here rather than as a null field later.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.rv_one, "method 'onViewClicked'");
    rvOne = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, which keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_two, "method 'onViewClicked'");
    rvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_three, "method 'onViewClicked'");
    rvThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_four, "method 'onViewClicked'");
    rvFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_five, "method 'onViewClicked'");
    rvFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_six, "method 'onViewClicked'");
    rvSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_seven, "method 'onViewClicked'");
    rvSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_eight, "method 'onViewClicked'");
    rvEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_nine, "method 'onViewClicked'");
    rvNine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id is R.id.ten, without the rv_ prefix the other eleven use, so any id checks in
    // onViewClicked must use that same name.
    view = Utils.findRequiredView(source, R.id.ten, "method 'onViewClicked'");
    ten = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_eleven, "method 'onViewClicked'");
    rvEleven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_twelve, "method 'onViewClicked'");
    rvTwelve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDocumentActivity target = this.target;
    // A second call to unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;

    // Each anonymous listener captures the activity, so removing it before dropping the view
    // reference stops the views from keeping the activity alive after unbinding.
    rvOne.setOnClickListener(null);
    rvOne = null;
    rvTwo.setOnClickListener(null);
    rvTwo = null;
    rvThree.setOnClickListener(null);
    rvThree = null;
    rvFour.setOnClickListener(null);
    rvFour = null;
    rvFive.setOnClickListener(null);
    rvFive = null;
    rvSix.setOnClickListener(null);
    rvSix = null;
    rvSeven.setOnClickListener(null);
    rvSeven = null;
    rvEight.setOnClickListener(null);
    rvEight = null;
    rvNine.setOnClickListener(null);
    rvNine = null;
    ten.setOnClickListener(null);
    ten = null;
    rvEleven.setOnClickListener(null);
    rvEleven = null;
    rvTwelve.setOnClickListener(null);
    rvTwelve = null;
  }
}
