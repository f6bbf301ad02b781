/*
 * Connects the view fields of AddDocumentSevenActivity to views in its layout by resource id and
 * clears them on unbind. Most of the bound fields are EditText inputs; the others are the title
 * bar, a seal list, a seal-time row with its text, a second row with its image, the login-account
 * text, and commit and temporary-storage buttons. Lookups run only in the constructor, and every
 * one is required, so a layout that lacks any of these ids or holds the wrong class fails there.
 * unbind may be called only once.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.RciewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddDocumentSevenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it and then clears it.
   */
  private AddDocumentSevenActivity target;

  public AddDocumentSevenActivity_ViewBinding(AddDocumentSevenActivity target) {
    // Delegates with the window's decor view as root, so the activity's content must be set before
    // the binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public AddDocumentSevenActivity_ViewBinding(AddDocumentSevenActivity target, View source) {
    // Stores the target first so that unbind can later reach the same activity.
    this.target = target;

    // Each call finds the view under source, checks that it is an instance of the named class and
    // assigns it; a missing view or a wrong class throws with the quoted field name.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.rc_seal = Utils.findRequiredViewAsType(source, R.id.rc_seal, "field 'rc_seal'", RciewForScrollView.class);
    target.iv_book_or = Utils.findRequiredViewAsType(source, R.id.iv_book_or, "field 'iv_book_or'", ImageView.class);
    target.tv_login_account = Utils.findRequiredViewAsType(source, R.id.tv_login_account, "field 'tv_login_account'", TextView.class);
    // Each text input is looked up on its own, so their order has no effect; only the presence of
    // each id in the layout matters.
    target.ed_qualifications_licence_name = Utils.findRequiredViewAsType(source, R.id.ed_qualifications_licence_name, "field 'ed_qualifications_licence_name'", EditText.class);
    target.ed_unified_social_credit_code = Utils.findRequiredViewAsType(source, R.id.ed_unified_social_credit_code, "field 'ed_unified_social_credit_code'", EditText.class);
    target.ed_domicile_address = Utils.findRequiredViewAsType(source, R.id.ed_domicile_address, "field 'ed_domicile_address'", EditText.class);
    target.ed_legal_representative = Utils.findRequiredViewAsType(source, R.id.ed_legal_representative, "field 'ed_legal_representative'", EditText.class);
    target.ed_id_number = Utils.findRequiredViewAsType(source, R.id.ed_id_number, "field 'ed_id_number'", EditText.class);
    target.ed_case_investigation_process = Utils.findRequiredViewAsType(source, R.id.ed_case_investigation_process, "field 'ed_case_investigation_process'", EditText.class);
    target.ed_proof_of_evidence = Utils.findRequiredViewAsType(source, R.id.ed_proof_of_evidence, "field 'ed_proof_of_evidence'", EditText.class);
    target.ed_event_facts = Utils.findRequiredViewAsType(source, R.id.ed_event_facts, "field 'ed_event_facts'", EditText.class);
    target.ed_notification_administrative_punishment = Utils.findRequiredViewAsType(source, R.id.ed_notification_administrative_punishment, "field 'ed_notification_administrative_punishment'", EditText.class);
    target.ed_this_council_think = Utils.findRequiredViewAsType(source, R.id.ed_this_council_think, "field 'ed_this_council_think'", EditText.class);
    target.ed_discretionary_facts_reasons = Utils.findRequiredViewAsType(source, R.id.ed_discretionary_facts_reasons, "field 'ed_discretionary_facts_reasons'", EditText.class);
    target.ed_violation_regulations = Utils.findRequiredViewAsType(source, R.id.ed_violation_regulations, "field 'ed_violation_regulations'", EditText.class);
    target.ed_basis_punishment = Utils.findRequiredViewAsType(source, R.id.ed_basis_punishment, "field 'ed_basis_punishment'", EditText.class);
    target.ed_punishment_content = Utils.findRequiredViewAsType(source, R.id.ed_punishment_content, "field 'ed_punishment_content'", EditText.class);
    target.ed_administrative_sanction_mode_performance = Utils.findRequiredViewAsType(source, R.id.ed_administrative_sanction_mode_performance, "field 'ed_administrative_sanction_mode_performance'", EditText.class);
    target.ed_remedies_and_duration = Utils.findRequiredViewAsType(source, R.id.ed_remedies_and_duration, "field 'ed_remedies_and_duration'", EditText.class);
    // These seal-time, document-number and row views use the same ids and field names that
    // AddDocumentOneActivity_ViewBinding binds.
    target.t_seal_time = Utils.findRequiredViewAsType(source, R.id.t_seal_time, "field 't_seal_time'", TextView.class);
    target.ed_document_number = Utils.findRequiredViewAsType(source, R.id.ed_document_number, "field 'ed_document_number'", EditText.class);
    target.rl_seal_time = Utils.findRequiredViewAsType(source, R.id.rl_seal_time, "field 'rl_seal_time'", RelativeLayout.class);
    target.rl_book_or = Utils.findRequiredViewAsType(source, R.id.rl_book_or, "field 'rl_book_or'", RelativeLayout.class);
    // The two buttons are bound like the other views; no click listener is attached here.
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.bt_ontemporary_storage = Utils.findRequiredViewAsType(source, R.id.bt_ontemporary_storage, "field 'bt_ontemporary_storage'", Button.class);
  }

  @Override
  public void unbind() {
    AddDocumentSevenActivity target = this.target;
    // Rejects a second call, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the activity after this
    // point.
    this.target = null;

    // Every field set in the constructor is nulled here, so a view added to the constructor needs
    // a matching line here or the activity keeps that reference after unbind.
    target.titlebar = null;
    target.rc_seal = null;
    target.iv_book_or = null;
    target.tv_login_account = null;
    target.ed_qualifications_licence_name = null;
    target.ed_unified_social_credit_code = null;
    target.ed_domicile_address = null;
    target.ed_legal_representative = null;
    target.ed_id_number = null;
    target.ed_case_investigation_process = null;
    target.ed_proof_of_evidence = null;
    target.ed_event_facts = null;
    target.ed_notification_administrative_punishment = null;
    target.ed_this_council_think = null;
    target.ed_discretionary_facts_reasons = null;
    target.ed_violation_regulations = null;
    target.ed_basis_punishment = null;
    target.ed_punishment_content = null;
    target.ed_administrative_sanction_mode_performance = null;
    target.ed_remedies_and_duration = null;
    target.t_seal_time = null;
    target.ed_document_number = null;
    target.rl_seal_time = null;
    target.rl_book_or = null;
    target.btn_commit = null;
    target.bt_ontemporary_storage = null;
  }
}
