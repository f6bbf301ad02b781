/*
 * Binds thirty-one views of AddDocumentTwoActivity's layout to that activity's fields by resource
 * id and clears them again in unbind(). No listeners are attached, so no click or check handling
 * for these views is set up here.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.RciewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Keeps only the target. With no listeners registered, there are no extra view fields to clear.
 */
public class AddDocumentTwoActivity_ViewBinding implements Unbinder {
  private AddDocumentTwoActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or the first lookup throws.
   */
  public AddDocumentTwoActivity_ViewBinding(AddDocumentTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup casts to the declared class and throws with the quoted field description if the id
   * is absent or the view has another type.
   */
  public AddDocumentTwoActivity_ViewBinding(AddDocumentTwoActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    // RciewForScrollView is a project view type. It is bound like the others, and nothing here
    // configures it.
    target.rc_seal = Utils.findRequiredViewAsType(source, R.id.rc_seal, "field 'rc_seal'", RciewForScrollView.class);
    target.tv_login_account = Utils.findRequiredViewAsType(source, R.id.tv_login_account, "field 'tv_login_account'", TextView.class);
    target.ed_document_number = Utils.findRequiredViewAsType(source, R.id.ed_document_number, "field 'ed_document_number'", EditText.class);
    target.t_seal_time = Utils.findRequiredViewAsType(source, R.id.t_seal_time, "field 't_seal_time'", TextView.class);
    target.iv_book_or = Utils.findRequiredViewAsType(source, R.id.iv_book_or, "field 'iv_book_or'", ImageView.class);
    // The radio group and its radio buttons are bound as separate fields, so code can read checked
    // state either from the group or from each button.
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.btn_test = Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'btn_test'", RadioButton.class);
    target.btn_testing = Utils.findRequiredViewAsType(source, R.id.btn_testing, "field 'btn_testing'", RadioButton.class);
    target.btn_quarantine = Utils.findRequiredViewAsType(source, R.id.btn_quarantine, "field 'btn_quarantine'", RadioButton.class);
    target.btn_appraisal = Utils.findRequiredViewAsType(source, R.id.btn_appraisal, "field 'btn_appraisal'", RadioButton.class);
    target.rb_seal_up = Utils.findRequiredViewAsType(source, R.id.rb_seal_up, "field 'rb_seal_up'", RadioButton.class);
    target.rb_seizure = Utils.findRequiredViewAsType(source, R.id.rb_seizure, "field 'rb_seizure'", RadioButton.class);
    target.rb_place = Utils.findRequiredViewAsType(source, R.id.rb_place, "field 'rb_place'", RadioButton.class);
    target.rb_facilities = Utils.findRequiredViewAsType(source, R.id.rb_facilities, "field 'rb_facilities'", RadioButton.class);
    target.rb_finance = Utils.findRequiredViewAsType(source, R.id.rb_finance, "field 'rb_finance'", RadioButton.class);
    // Two radio groups are bound side by side. Which buttons belong to which group is decided by
    // the layout, not here.
    target.rg_penalty_type = Utils.findRequiredViewAsType(source, R.id.rg_penalty_type, "field 'rg_penalty_type'", RadioGroup.class);
    target.rg_cover_penalty_type = Utils.findRequiredViewAsType(source, R.id.rg_cover_penalty_type, "field 'rg_cover_penalty_type'", RadioGroup.class);
    target.ed_contacts = Utils.findRequiredViewAsType(source, R.id.ed_contacts, "field 'ed_contacts'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_address = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'ed_address'", EditText.class);
    // The time rows are bound as plain RelativeLayouts, and their TextViews are bound further
    // below. No tap handling is attached to any of them in this class.
    target.rl_decision_time = Utils.findRequiredViewAsType(source, R.id.rl_decision_time, "field 'rl_decision_time'", RelativeLayout.class);
    target.rl_start_time = Utils.findRequiredViewAsType(source, R.id.rl_start_time, "field 'rl_start_time'", RelativeLayout.class);
    target.rl_end_time = Utils.findRequiredViewAsType(source, R.id.rl_end_time, "field 'rl_end_time'", RelativeLayout.class);
    target.rl_seal_time = Utils.findRequiredViewAsType(source, R.id.rl_seal_time, "field 'rl_seal_time'", RelativeLayout.class);
    target.rl_book_or = Utils.findRequiredViewAsType(source, R.id.rl_book_or, "field 'rl_book_or'", RelativeLayout.class);
    target.t_decision_time = Utils.findRequiredViewAsType(source, R.id.t_decision_time, "field 't_decision_time'", TextView.class);
    target.t_start_time = Utils.findRequiredViewAsType(source, R.id.t_start_time, "field 't_start_time'", TextView.class);
    target.t_end_time = Utils.findRequiredViewAsType(source, R.id.t_end_time, "field 't_end_time'", TextView.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.bt_ontemporary_storage = Utils.findRequiredViewAsType(source, R.id.bt_ontemporary_storage, "field 'bt_ontemporary_storage'", Button.class);
  }

  /**
   * Nulls target first, then every activity field set in the constructor. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    AddDocumentTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is released so the activity no longer references its views after unbind.
    // Keep this list matched to the constructor's assignments.
    target.titlebar = null;
    target.rc_seal = null;
    target.tv_login_account = null;
    target.ed_document_number = null;
    target.t_seal_time = null;
    target.iv_book_or = null;
    target.radio_group = null;
    target.btn_test = null;
    target.btn_testing = null;
    target.btn_quarantine = null;
    target.btn_appraisal = null;
    target.rb_seal_up = null;
    target.rb_seizure = null;
    target.rb_place = null;
    target.rb_facilities = null;
    target.rb_finance = null;
    target.rg_penalty_type = null;
    target.rg_cover_penalty_type = null;
    target.ed_contacts = null;
    target.ed_phone = null;
    target.ed_address = null;
    target.rl_decision_time = null;
    target.rl_start_time = null;
    target.rl_end_time = null;
    target.rl_seal_time = null;
    target.rl_book_or = null;
    target.t_decision_time = null;
    target.t_start_time = null;
    target.t_end_time = null;
    target.btn_commit = null;
    target.bt_ontemporary_storage = null;
  }
}
