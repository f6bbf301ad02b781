/*
 * Connects the fragment's four view fields to views found by id in the inflated layout, and clears
 * them again on unbind so that the fragment keeps no view references.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;

public class PersonnelHealthCertificateFragment_ViewBinding implements Unbinder {
  private PersonnelHealthCertificateFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type, so the layout must hold
   * all four views.
   */
  public PersonnelHealthCertificateFragment_ViewBinding(PersonnelHealthCertificateFragment target,
      View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tv_check_id = Utils.findRequiredViewAsType(source, R.id.tv_check_id, "field 'tv_check_id'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonnelHealthCertificateFragment target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tv_check_id = null;
    target.rl_back = null;
    target.ll_null = null;
  }
}
