/*
 * Binds the views of AddDocumentElevenActivity's layout to the activity's fields and later
 * releases them, following the ButterKnife view-binding pattern. A constructor looks up each view
 * by its resource id under a root view, checks it against the field's declared type and assigns it
 * directly into the activity. Those activity fields therefore cannot be private. unbind clears
 * each of those fields and the stored target, so it can succeed only once per binding. No click
 * listeners are attached here, so nothing besides the fields needs detaching.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddDocumentElevenActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private AddDocumentElevenActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs or the lookups below will not find their ids.
   */
  public AddDocumentElevenActivity_ViewBinding(AddDocumentElevenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredViewAsType throws IllegalStateException, naming the
   * quoted field description, if the id is absent under source or the view is not of the given
   * class. A layout edit that drops or retypes one of these views therefore fails here at bind
   * time rather than later as a null field.
   */
  public AddDocumentElevenActivity_ViewBinding(AddDocumentElevenActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.lv_inspector = Utils.findRequiredViewAsType(source, R.id.lv_inspector, "field 'lv_inspector'", ListViewForScrollView.class);
    target.ll_add_inspector = Utils.findRequiredViewAsType(source, R.id.ll_add_inspector, "field 'll_add_inspector'", LinearLayout.class);
    target.rl_inspection_address = Utils.findRequiredViewAsType(source, R.id.rl_inspection_address, "field 'rl_inspection_address'", RelativeLayout.class);
    target.rl_signature_inspected_unit = Utils.findRequiredViewAsType(source, R.id.rl_signature_inspected_unit, "field 'rl_signature_inspected_unit'", RelativeLayout.class);
    target.rl_signature_inspector = Utils.findRequiredViewAsType(source, R.id.rl_signature_inspector, "field 'rl_signature_inspector'", RelativeLayout.class);
    target.rl_signature_inspector_time = Utils.findRequiredViewAsType(source, R.id.rl_signature_inspector_time, "field 'rl_signature_inspector_time'", RelativeLayout.class);
    target.rl_inspected_signature_date = Utils.findRequiredViewAsType(source, R.id.rl_inspected_signature_date, "field 'rl_inspected_signature_date'", RelativeLayout.class);
    target.rl_inspection_time = Utils.findRequiredViewAsType(source, R.id.rl_inspection_time, "field 'rl_inspection_time'", RelativeLayout.class);
    target.t_decision_address = Utils.findRequiredViewAsType(source, R.id.t_decision_address, "field 't_decision_address'", TextView.class);
    target.t_signature_inspector_time = Utils.findRequiredViewAsType(source, R.id.t_signature_inspector_time, "field 't_signature_inspector_time'", TextView.class);
    target.t_inspected_signature_date = Utils.findRequiredViewAsType(source, R.id.t_inspected_signature_date, "field 't_inspected_signature_date'", TextView.class);
    target.t_signature_inspector = Utils.findRequiredViewAsType(source, R.id.t_signature_inspector, "field 't_signature_inspector'", TextView.class);
    target.tv_inspected_unit = Utils.findRequiredViewAsType(source, R.id.tv_inspected_unit, "field 'tv_inspected_unit'", TextView.class);
    target.t_decision_time = Utils.findRequiredViewAsType(source, R.id.t_decision_time, "field 't_decision_time'", TextView.class);
    target.tv_signature_inspected_unit = Utils.findRequiredViewAsType(source, R.id.tv_signature_inspected_unit, "field 'tv_signature_inspected_unit'", TextView.class);
    target.tv_signature_inspector = Utils.findRequiredViewAsType(source, R.id.tv_signature_inspector, "field 'tv_signature_inspector'", TextView.class);
    target.iv_inspected_unit = Utils.findRequiredViewAsType(source, R.id.iv_inspected_unit, "field 'iv_inspected_unit'", ImageView.class);
    target.iv_signature_inspector = Utils.findRequiredViewAsType(source, R.id.iv_signature_inspector, "field 'iv_signature_inspector'", ImageView.class);
    target.tv_inspected_shop = Utils.findRequiredViewAsType(source, R.id.tv_inspected_shop, "field 'tv_inspected_shop'", TextView.class);
    target.rg_whether_apply_avoidance = Utils.findRequiredViewAsType(source, R.id.rg_whether_apply_avoidance, "field 'rg_whether_apply_avoidance'", RadioGroup.class);
    target.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rb_yes'", RadioButton.class);
    target.rb_no = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rb_no'", RadioButton.class);
    // Both action buttons are bound only as fields; this binding attaches no listeners, so any
    // click handling for them has to be set up by the activity itself.
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.bt_ontemporary_storage = Utils.findRequiredViewAsType(source, R.id.bt_ontemporary_storage, "field 'bt_ontemporary_storage'", Button.class);
    target.rl_inspected_shop = Utils.findRequiredViewAsType(source, R.id.rl_inspected_shop, "field 'rl_inspected_shop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target before touching any field makes a second unbind
    // find null and throw, instead of re-clearing the activity.
    AddDocumentElevenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references into the view tree, so the views are not
    // kept reachable through the activity; the activity must not use these fields after unbind.
    target.titlebar = null;
    target.lv_inspector = null;
    target.ll_add_inspector = null;
    target.rl_inspection_address = null;
    target.rl_signature_inspected_unit = null;
    target.rl_signature_inspector = null;
    target.rl_signature_inspector_time = null;
    target.rl_inspected_signature_date = null;
    target.rl_inspection_time = null;
    target.t_decision_address = null;
    target.t_signature_inspector_time = null;
    target.t_inspected_signature_date = null;
    target.t_signature_inspector = null;
    target.tv_inspected_unit = null;
    target.t_decision_time = null;
    target.tv_signature_inspected_unit = null;
    target.tv_signature_inspector = null;
    target.iv_inspected_unit = null;
    target.iv_signature_inspector = null;
    target.tv_inspected_shop = null;
    target.rg_whether_apply_avoidance = null;
    target.rb_yes = null;
    target.rb_no = null;
    target.btn_commit = null;
    target.bt_ontemporary_storage = null;
    target.rl_inspected_shop = null;
  }
}
