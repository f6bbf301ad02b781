/*
 * Connects CancelAccountActivity's annotated fields to the views of its layout and routes clicks
 * on the five option views and the confirm button to its onViewClicked. The constructor looks up
 * every view by id, failing if one is absent or of the wrong type, and keeps a separate reference
 * to each clickable view. unbind reverses this: it nulls the activity fields, then detaches every
 * click listener through those saved references, and it may be called only once per instance.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null value is how a second unbind call is
   * detected.
   */
  private CancelAccountActivity target;

  /**
   * Each of these six fields keeps one clickable view so unbind can remove its listener after the
   * activity's own fields have been nulled.
   */
  private View view2131297432;

  private View view2131297435;

  private View view2131297434;

  private View view2131297430;

  private View view2131297429;

  private View view2131297897;

  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.textAccount = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'textAccount'", TextView.class);
    // A single lookup serves both the field and the click hookup; castView then checks that the
    // found view is an ImageView.
    view = Utils.findRequiredView(source, R.id.select_one, "field 'selectOne' and method 'onViewClicked'");
    target.selectOne = Utils.castView(view, R.id.select_one, "field 'selectOne'", ImageView.class);
    view2131297432 = view;
    // The debouncing listener ignores a tap that follows another too quickly before forwarding to
    // onViewClicked, which then tells the options apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_two, "field 'selectTwo' and method 'onViewClicked'");
    target.selectTwo = Utils.castView(view, R.id.select_two, "field 'selectTwo'", ImageView.class);
    view2131297435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_three, "field 'selectThree' and method 'onViewClicked'");
    target.selectThree = Utils.castView(view, R.id.select_three, "field 'selectThree'", ImageView.class);
    view2131297434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_four, "field 'selectFour' and method 'onViewClicked'");
    target.selectFour = Utils.castView(view, R.id.select_four, "field 'selectFour'", ImageView.class);
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_five, "field 'selectFive' and method 'onViewClicked'");
    target.selectFive = Utils.castView(view, R.id.select_five, "field 'selectFive'", ImageView.class);
    view2131297429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views take no clicks, so they need no saved reference for unbind.
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    target.editReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'editReason'", EditText.class);
    target.numberWords = Utils.findRequiredViewAsType(source, R.id.number_words, "field 'numberWords'", TextView.class);
    view = Utils.findRequiredView(source, R.id.understand, "field 'understand' and method 'onViewClicked'");
    target.understand = Utils.castView(view, R.id.understand, "field 'understand'", Button.class);
    view2131297897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountActivity target = this.target;
    // A second unbind fails fast instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.textAccount = null;
    target.selectOne = null;
    target.selectTwo = null;
    target.selectThree = null;
    target.selectFour = null;
    target.selectFive = null;
    target.editLayout = null;
    target.editReason = null;
    target.numberWords = null;
    target.understand = null;

    // Listeners are removed through the saved views rather than the activity fields, because those
    // fields were nulled just above.
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131297435.setOnClickListener(null);
    view2131297435 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131297429.setOnClickListener(null);
    view2131297429 = null;
    view2131297897.setOnClickListener(null);
    view2131297897 = null;
  }
}
