/*
 * Binds the views of an IdentityProveActivity into its fields and sends clicks on the two photo
 * rows and the submit button to its onViewClicked. unbind then clears all of it. The constructor
 * must run on the UI thread before the activity touches these fields. unbind may be called once; a
 * second call throws. Each lookup throws if the id is absent from the source or the view has the
 * wrong type, and the error message uses the quoted description.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class IdentityProveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it so a repeated unbind is detected.
   */
  private IdentityProveActivity target;

  /**
   * Kept only so unbind can remove the three click listeners after the target's fields are already
   * cleared.
   */
  private View rvPositiveClickView;
  private View rvOtherSideClickView;
  private View submitClickView;

  @UiThread
  public IdentityProveActivity_ViewBinding(IdentityProveActivity target) {
    // The window's decor view is the root, so every id must be somewhere in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityProveActivity_ViewBinding(final IdentityProveActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View for the listener and then
    // cast for the typed field.
    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.positive = Utils.findRequiredViewAsType(source, R.id.positive, "field 'positive'", ImageView.class);
    target.textPne = Utils.findRequiredViewAsType(source, R.id.text_pne, "field 'textPne'", TextView.class);
    // The description names both the field and the handler, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.rv_positive, "field 'rvPositive' and method 'onViewClicked'");
    target.rvPositive = Utils.castView(view, R.id.rv_positive, "field 'rvPositive'", RelativeLayout.class);
    rvPositiveClickView = view;
    // All three listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart by id. The debouncing base class drops a click that arrives while an earlier
    // one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherSide = Utils.findRequiredViewAsType(source, R.id.other_side, "field 'otherSide'", ImageView.class);
    target.textPno = Utils.findRequiredViewAsType(source, R.id.text_pno, "field 'textPno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_other_side, "field 'rvOtherSide' and method 'onViewClicked'");
    target.rvOtherSide = Utils.castView(view, R.id.rv_other_side, "field 'rvOtherSide'", RelativeLayout.class);
    rvOtherSideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four are bound as EditText and the validity fields as TextView; a layout using other
    // types throws at bind time.
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", EditText.class);
    target.nation = Utils.findRequiredViewAsType(source, R.id.nation, "field 'nation'", EditText.class);
    target.realNumber = Utils.findRequiredViewAsType(source, R.id.real_number, "field 'realNumber'", EditText.class);
    target.lssueOffice = Utils.findRequiredViewAsType(source, R.id.lssue_office, "field 'lssueOffice'", EditText.class);
    target.termOfValidity = Utils.findRequiredViewAsType(source, R.id.term_of_validity, "field 'termOfValidity'", TextView.class);
    target.termOfValidityStart = Utils.findRequiredViewAsType(source, R.id.term_of_validity_start, "field 'termOfValidityStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitClickView = view;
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
    IdentityProveActivity target = this.target;
    // Clearing target first means an exception thrown later in this method still leaves the
    // binding marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.positive = null;
    target.textPne = null;
    target.rvPositive = null;
    target.otherSide = null;
    target.textPno = null;
    target.rvOtherSide = null;
    target.realName = null;
    target.nation = null;
    target.realNumber = null;
    target.lssueOffice = null;
    target.termOfValidity = null;
    target.termOfValidityStart = null;
    target.submit = null;

    // The three click views are always set by the constructor, so they are non-null here on the
    // first and only valid unbind.
    rvPositiveClickView.setOnClickListener(null);
    rvPositiveClickView = null;
    rvOtherSideClickView.setOnClickListener(null);
    rvOtherSideClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
