/*
 * Binds the two views an InspectFragment uses, a list and a text view, by looking each one up by
 * id in the given root view, and clears them again through unbind.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;

public class InspectFragment_ViewBinding implements Unbinder {
  private InspectFragment target;

  public InspectFragment_ViewBinding(InspectFragment target, View source) {
    this.target = target;

    target.lvComd = Utils.findRequiredViewAsType(source, R.id.lv_comd, "field 'lvComd'", ListView.class);
    target.tvMoreComd = Utils.findRequiredViewAsType(source, R.id.tv_more_comd, "field 'tvMoreComd'", TextView.class);
  }

  @Override
  public void unbind() {
    InspectFragment target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvComd = null;
    target.tvMoreComd = null;
  }
}
