/*
 * Binds views of AddDocumentThreeActivity's window to its fields through typed ButterKnife lookups
 * by resource id, and installs no click listeners. The constructor fills each field once and
 * throws if an id is missing or a view has another class. unbind later nulls the same fields, so
 * the activity must not use them after unbind.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.example.administrator.yszsmanage.utilsview.RciewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Keeps only the target: with no listeners installed, unbind has nothing to detach and just clears
 * fields.
 */
public class AddDocumentThreeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private AddDocumentThreeActivity target;

  /**
   * Uses the decor view as the lookup root, so the content view has to be set first for the
   * required ids to exist.
   */
  public AddDocumentThreeActivity_ViewBinding(AddDocumentThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and typed. ButterKnife throws IllegalStateException naming the field
   * if the id is absent under source or the view is not of the declared class, so the layout and
   * these fields must stay in step.
   */
  public AddDocumentThreeActivity_ViewBinding(AddDocumentThreeActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    // RciewForScrollView and ListViewForScrollView are project view subclasses; the typed lookup
    // checks only that each view has that class.
    target.rc_seal = Utils.findRequiredViewAsType(source, R.id.rc_seal, "field 'rc_seal'", RciewForScrollView.class);
    target.lv_provide_materials = Utils.findRequiredViewAsType(source, R.id.lv_provide_materials, "field 'lv_provide_materials'", ListViewForScrollView.class);
    target.ll_add_materials = Utils.findRequiredViewAsType(source, R.id.ll_add_materials, "field 'll_add_materials'", LinearLayout.class);
    target.iv_book_or = Utils.findRequiredViewAsType(source, R.id.iv_book_or, "field 'iv_book_or'", ImageView.class);
    // The group and its four RadioButtons are each bound as separate fields by id; these lookups
    // do not check that the buttons actually sit inside the group.
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.btn_test = Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'btn_test'", RadioButton.class);
    target.btn_testing = Utils.findRequiredViewAsType(source, R.id.btn_testing, "field 'btn_testing'", RadioButton.class);
    target.btn_quarantine = Utils.findRequiredViewAsType(source, R.id.btn_quarantine, "field 'btn_quarantine'", RadioButton.class);
    target.btn_appraisal = Utils.findRequiredViewAsType(source, R.id.btn_appraisal, "field 'btn_appraisal'", RadioButton.class);
    target.tv_login_account = Utils.findRequiredViewAsType(source, R.id.tv_login_account, "field 'tv_login_account'", TextView.class);
    target.t_seal_time = Utils.findRequiredViewAsType(source, R.id.t_seal_time, "field 't_seal_time'", TextView.class);
    target.ed_document_number = Utils.findRequiredViewAsType(source, R.id.ed_document_number, "field 'ed_document_number'", EditText.class);
    target.ed_entrusted_agency = Utils.findRequiredViewAsType(source, R.id.ed_entrusted_agency, "field 'ed_entrusted_agency'", EditText.class);
    target.tv_trade_name = Utils.findRequiredViewAsType(source, R.id.tv_trade_name, "field 'tv_trade_name'", TextView.class);
    target.ed_result = Utils.findRequiredViewAsType(source, R.id.ed_result, "field 'ed_result'", EditText.class);
    target.ed_reconsideration_term_day = Utils.findRequiredViewAsType(source, R.id.ed_reconsideration_term_day, "field 'ed_reconsideration_term_day'", EditText.class);
    target.ed_litigation_organization = Utils.findRequiredViewAsType(source, R.id.ed_litigation_organization, "field 'ed_litigation_organization'", EditText.class);
    target.ed_contacts = Utils.findRequiredViewAsType(source, R.id.ed_contacts, "field 'ed_contacts'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_address = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'ed_address'", EditText.class);
    target.ed_report_day = Utils.findRequiredViewAsType(source, R.id.ed_report_day, "field 'ed_report_day'", EditText.class);
    target.rl_seal_time = Utils.findRequiredViewAsType(source, R.id.rl_seal_time, "field 'rl_seal_time'", RelativeLayout.class);
    target.rl_goods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rl_goods'", RelativeLayout.class);
    target.rl_book_or = Utils.findRequiredViewAsType(source, R.id.rl_book_or, "field 'rl_book_or'", RelativeLayout.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.bt_ontemporary_storage = Utils.findRequiredViewAsType(source, R.id.bt_ontemporary_storage, "field 'bt_ontemporary_storage'", Button.class);
    target.rc_enclosure = Utils.findRequiredViewAsType(source, R.id.rc_enclosure, "field 'rc_enclosure'", RciewForScrollView.class);
  }

  /**
   * Throws IllegalStateException on a second call. Otherwise it nulls this.target first and then
   * nulls every field the constructor set, in the same order.
   */
  @Override
  public void unbind() {
    AddDocumentThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rc_seal = null;
    target.lv_provide_materials = null;
    target.ll_add_materials = null;
    target.iv_book_or = null;
    target.radio_group = null;
    target.btn_test = null;
    target.btn_testing = null;
    target.btn_quarantine = null;
    target.btn_appraisal = null;
    target.tv_login_account = null;
    target.t_seal_time = null;
    target.ed_document_number = null;
    target.ed_entrusted_agency = null;
    target.tv_trade_name = null;
    target.ed_result = null;
    target.ed_reconsideration_term_day = null;
    target.ed_litigation_organization = null;
    target.ed_contacts = null;
    target.ed_phone = null;
    target.ed_address = null;
    target.ed_report_day = null;
    target.rl_seal_time = null;
    target.rl_goods = null;
    target.rl_book_or = null;
    target.btn_commit = null;
    target.bt_ontemporary_storage = null;
    target.rc_enclosure = null;
  }
}
