/*
 * Binds the title bar and the two photo views of CertificatePhotoActivity to its fields. Each view
 * is looked up by id and type in the given root, or in the window's decor view. unbind nulls them
 * and throws if the binding was already cleared.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CertificatePhotoActivity_ViewBinding implements Unbinder {
  private CertificatePhotoActivity target;

  public CertificatePhotoActivity_ViewBinding(CertificatePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificatePhotoActivity_ViewBinding(CertificatePhotoActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.photoJust = Utils.findRequiredViewAsType(source, R.id.photo_just, "field 'photoJust'", ImageView.class);
    target.photoBack = Utils.findRequiredViewAsType(source, R.id.photo_back, "field 'photoBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    CertificatePhotoActivity target = this.target;
    // A second call throws here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so the binding counts as used; the fields are then reset through
    // the local copy.
    this.target = null;

    target.titlebar = null;
    target.photoJust = null;
    target.photoBack = null;
  }
}
