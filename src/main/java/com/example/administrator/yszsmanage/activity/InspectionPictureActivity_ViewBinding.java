/*
 * Binds the title bar, label, grid and upload button of an InspectionPictureActivity into its
 * fields, using the decor view when no root is given. It wires no listeners, so unbind only clears
 * the four fields and the target.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class InspectionPictureActivity_ViewBinding implements Unbinder {
  /**
   * A null value means the binding is already cleared.
   */
  private InspectionPictureActivity target;

  @UiThread
  public InspectionPictureActivity_ViewBinding(InspectionPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionPictureActivity_ViewBinding(InspectionPictureActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.upload = Utils.findRequiredViewAsType(source, R.id.upload, "field 'upload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionPictureActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.img = null;
    target.rvImg = null;
    target.upload = null;
  }
}
