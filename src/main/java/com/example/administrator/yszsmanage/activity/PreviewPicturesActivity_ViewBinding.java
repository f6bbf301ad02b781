/*
 * Connects PreviewPicturesActivity's ivPreviewPictures field to the ImageView with id
 * iv_preview_pictures, and releases it again. The constructor looks the view up under a root view
 * and assigns it. unbind forgets the activity, nulls the field and can run only once.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;

public class PreviewPicturesActivity_ViewBinding implements Unbinder {
  private PreviewPicturesActivity target;

  @UiThread
  public PreviewPicturesActivity_ViewBinding(PreviewPicturesActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's layout
    // has to be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewPicturesActivity_ViewBinding(PreviewPicturesActivity target, View source) {
    this.target = target;

    target.ivPreviewPictures = Utils.findRequiredViewAsType(source, R.id.iv_preview_pictures, "field 'ivPreviewPictures'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewPicturesActivity target = this.target;
    // target is cleared before the field is nulled, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreviewPictures = null;
  }
}
