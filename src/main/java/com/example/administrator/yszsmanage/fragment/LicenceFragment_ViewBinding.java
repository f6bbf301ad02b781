/*
 * Binds the fragment's four image views and two "more" text views from the given root view by id;
 * unbind sets those six fields back to null.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;

public class LicenceFragment_ViewBinding implements Unbinder {
  private LicenceFragment target;

  public LicenceFragment_ViewBinding(LicenceFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or the view has another type, so the
    // licence layout must hold all six views.
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.img_2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img_2'", ImageView.class);
    target.img_3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img_3'", ImageView.class);
    target.img_4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img_4'", ImageView.class);
    target.see_more = Utils.findRequiredViewAsType(source, R.id.see_more, "field 'see_more'", TextView.class);
    target.health_more = Utils.findRequiredViewAsType(source, R.id.health_more, "field 'health_more'", TextView.class);
  }

  @Override
  public void unbind() {
    LicenceFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_1 = null;
    target.img_2 = null;
    target.img_3 = null;
    target.img_4 = null;
    target.see_more = null;
    target.health_more = null;
  }
}
