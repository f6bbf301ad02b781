/*
 * Binds the views of a WeeklyActivity layout into the activity's fields and routes clicks on the
 * submit button to the activity's onViewClicked, then clears all of it on unbind. The one-argument
 * constructor searches the window's decor view, while the two-argument one searches any root it is
 * given. Every lookup is required, so a missing id or a view of the wrong type fails at
 * construction. unbind may run only once, and a second call throws.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class WeeklyActivity_ViewBinding implements Unbinder {
  private WeeklyActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's btnSubmit field has
   * been cleared.
   */
  private View btnSubmitView;

  public WeeklyActivity_ViewBinding(WeeklyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeeklyActivity_ViewBinding(final WeeklyActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.textWeekly = Utils.findRequiredViewAsType(source, R.id.text_weekly, "field 'textWeekly'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.personnel = Utils.findRequiredViewAsType(source, R.id.personnel, "field 'personnel'", TextView.class);
    target.matter = Utils.findRequiredViewAsType(source, R.id.matter, "field 'matter'", TextView.class);
    target.editResults = Utils.findRequiredViewAsType(source, R.id.edit_results, "field 'editResults'", EditText.class);
    target.editFeedback = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'editFeedback'", EditText.class);
    // The description names both the field and the method, so the error for a missing view says
    // what each lookup was for.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a burst of taps gives a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WeeklyActivity target = this.target;
    // A null target means unbind already ran, so the second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.title = null;
    target.textWeekly = null;
    target.textTime = null;
    target.personnel = null;
    target.matter = null;
    target.editResults = null;
    target.editFeedback = null;
    target.btnSubmit = null;

    // The listener captures the activity, so it is removed here to let the activity be collected.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
