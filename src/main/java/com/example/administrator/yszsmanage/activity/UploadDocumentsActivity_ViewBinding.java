/*
 * Wires UploadDocumentsActivity's view fields and click handling, in the generated-binding style
 * that Butter Knife uses. The constructor looks up each required view by id, assigns it to the
 * activity field, and wraps the clicks on upload_again and photo_layout in debouncing listeners
 * that call onViewClicked. unbind reverses all of this, and it throws if called twice.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UploadDocumentsActivity_ViewBinding implements Unbinder {
  private UploadDocumentsActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f090678;

  private View view7f0903a3;

  public UploadDocumentsActivity_ViewBinding(UploadDocumentsActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UploadDocumentsActivity_ViewBinding(final UploadDocumentsActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", ImageView.class);
    // findRequiredView throws when the id is missing from the layout, so a layout without these
    // views fails at bind time.
    view = Utils.findRequiredView(source, R.id.upload_again, "field 'uploadAgain' and method 'onViewClicked'");
    target.uploadAgain = Utils.castView(view, R.id.upload_again, "field 'uploadAgain'", TextView.class);
    view7f090678 = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still pending,
    // which keeps double taps from opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    view = Utils.findRequiredView(source, R.id.photo_layout, "field 'photoLayout' and method 'onViewClicked'");
    target.photoLayout = Utils.castView(view, R.id.photo_layout, "field 'photoLayout'", RelativeLayout.class);
    view7f0903a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadDocumentsActivity target = this.target;
    // Clearing target first makes a second call throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.photoImg = null;
    target.uploadAgain = null;
    target.tvTips = null;
    target.submit = null;
    target.photoLayout = null;

    view7f090678.setOnClickListener(null);
    view7f090678 = null;
    view7f0903a3.setOnClickListener(null);
    view7f0903a3 = null;
  }
}
