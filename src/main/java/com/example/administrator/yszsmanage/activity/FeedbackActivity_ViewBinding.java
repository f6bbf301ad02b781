/*
 * Binds FeedbackActivity's views by resource id into its fields and routes taps on the submit
 * button to the activity's onViewClicked, searching either the window's decor view or a given
 * root. The constructor must run after the activity's layout is set. unbind reverses every
 * assignment and detaches the click listener, so it may be called only once per binding.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.RciewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Keeps the submit button after binding so that unbind can remove its click listener.
   */
  private View view7f0901ec;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, instead of leaving the field null.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    target.edCorrection = Utils.findRequiredViewAsType(source, R.id.ed_correction, "field 'edCorrection'", EditText.class);
    target.currentWordCount = Utils.findRequiredViewAsType(source, R.id.current_word_count, "field 'currentWordCount'", TextView.class);
    target.totalWords = Utils.findRequiredViewAsType(source, R.id.total_words, "field 'totalWords'", TextView.class);
    target.textPage = Utils.findRequiredViewAsType(source, R.id.text_page, "field 'textPage'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.feedbackRcview = Utils.findRequiredViewAsType(source, R.id.feedback_rcview, "field 'feedbackRcview'", RciewForScrollView.class);
    // One lookup serves both the field and the listener, so the cast field and the click handler
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.feedback_submit, "field 'feedbackSubmit' and method 'onViewClicked'");
    target.feedbackSubmit = Utils.castView(view, R.id.feedback_submit, "field 'feedbackSubmit'", Button.class);
    view7f0901ec = view;
    // The debouncing listener collapses rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws rather than clearing the fields of an activity this binding no longer
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.edit = null;
    target.edCorrection = null;
    target.currentWordCount = null;
    target.totalWords = null;
    target.textPage = null;
    target.textNum = null;
    target.feedbackRcview = null;
    target.feedbackSubmit = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0901ec.setOnClickListener(null);
    view7f0901ec = null;
  }
}
