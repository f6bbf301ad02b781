/*
 * Connects the add-document form screen's widgets to the fields of its activity and routes every
 * clickable control to that activity's one click handler. The constructor looks up each view by
 * resource id under a root view, casts it to the field's type, and, for clickable controls, also
 * keeps the view in a private field and installs a debouncing listener. unbind() reverses this: it
 * clears the activity's view fields, detaches every listener it installed and forgets the stored
 * views. Binding has to happen after the activity's layout is in place, and unbind can run only
 * once per instance.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Holds the activity as long as bindings are live, so a listener can call back into it; unbind is
 * what breaks that link.
 */
public class AddDocumentSixActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private AddDocumentSixActivity target;

  /**
   * Each of these private view fields keeps one clickable view so unbind can remove exactly the
   * listener installed on it, including one view that has no matching field on the activity.
   */
  private View view2131624128;

  private View view2131624138;

  private View view2131624141;

  private View view2131624201;

  private View view2131624203;

  private View view2131624206;

  private View view2131624204;

  private View view2131624207;

  private View view2131624209;

  private View view2131624210;

  private View view2131624211;

  private View view2131624178;

  private View view2131624213;

  private View view2131624216;

  private View view2131624187;

  private View view2131624131;

  private View view2131624214;

  /**
   * Binds against the window's decor view, so every required id must already be in the activity's
   * view hierarchy, for example after the layout has been set; otherwise the first required lookup
   * fails.
   */
  public AddDocumentSixActivity_ViewBinding(AddDocumentSixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up views in source, so the root passed in decides which hierarchy the ids are resolved
   * in; the first id that is absent or of an unexpected widget type throws and stops binding
   * there.
   */
  public AddDocumentSixActivity_ViewBinding(final AddDocumentSixActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error that the lookup throws, so a missing title
    // bar reports the field name rather than just an id.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.editFileNumber = Utils.findRequiredViewAsType(source, R.id.edit_file_number, "field 'editFileNumber'", EditText.class);
    target.editParty = Utils.findRequiredViewAsType(source, R.id.edit_party, "field 'editParty'", TextView.class);
    // Clickable controls take two steps: fetch the view once, then cast it for the field while the
    // same uncast reference is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.shop_layout, "field 'shopLayout' and method 'onViewClicked'");
    target.shopLayout = Utils.castView(view, R.id.shop_layout, "field 'shopLayout'", RelativeLayout.class);
    view2131624128 = view;
    // The debouncing listener shares an enabled flag with every other such listener, so a quick
    // second tap on any bound control is dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable control calls this same handler, and the view passed in is the only
        // thing that tells the activity which control was pressed.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    view2131624138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editLicence = Utils.findRequiredViewAsType(source, R.id.edit_licence, "field 'editLicence'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.editDomicile = Utils.findRequiredViewAsType(source, R.id.edit_domicile, "field 'editDomicile'", EditText.class);
    target.editPerson = Utils.findRequiredViewAsType(source, R.id.edit_person, "field 'editPerson'", EditText.class);
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'editIdCard'", EditText.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.editOther = Utils.findRequiredViewAsType(source, R.id.edit_other, "field 'editOther'", EditText.class);
    // The personnel list is bound like any other required view; no listener is set, so taps on its
    // rows are not handled here.
    target.lvPersonnel = Utils.findRequiredViewAsType(source, R.id.lv_personnel, "field 'lvPersonnel'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.add_materials, "field 'addMaterials' and method 'onViewClicked'");
    target.addMaterials = Utils.castView(view, R.id.add_materials, "field 'addMaterials'", RelativeLayout.class);
    view2131624141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These text fields are bound for reading and writing only; none has a click listener, so they
    // need no stored view and no cleanup beyond clearing the field.
    target.editIllegalActivities = Utils.findRequiredViewAsType(source, R.id.edit_illegal_activities, "field 'editIllegalActivities'", EditText.class);
    target.editViolationRegulations = Utils.findRequiredViewAsType(source, R.id.edit_violation_regulations, "field 'editViolationRegulations'", EditText.class);
    target.editBasisPunishment = Utils.findRequiredViewAsType(source, R.id.edit_basis_punishment, "field 'editBasisPunishment'", EditText.class);
    target.editReconsiderationTerm = Utils.findRequiredViewAsType(source, R.id.edit_reconsideration_term, "field 'editReconsiderationTerm'", EditText.class);
    target.editReconsiderationMechanism = Utils.findRequiredViewAsType(source, R.id.edit_reconsideration_mechanism, "field 'editReconsiderationMechanism'", EditText.class);
    target.editDurationLitigation = Utils.findRequiredViewAsType(source, R.id.edit_duration_litigation, "field 'editDurationLitigation'", EditText.class);
    target.editLitigationOrganization = Utils.findRequiredViewAsType(source, R.id.edit_litigation_organization, "field 'editLitigationOrganization'", EditText.class);
    // The warning, fine, pay and mode rows are each bound to the field and the handler, while
    // their image views next to them are plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.ll_warning, "field 'llWarning' and method 'onViewClicked'");
    target.llWarning = Utils.castView(view, R.id.ll_warning, "field 'llWarning'", LinearLayout.class);
    view2131624201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.warningImg = Utils.findRequiredViewAsType(source, R.id.warning_img, "field 'warningImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fine, "field 'llFine' and method 'onViewClicked'");
    target.llFine = Utils.castView(view, R.id.ll_fine, "field 'llFine'", LinearLayout.class);
    view2131624203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fineImg = Utils.findRequiredViewAsType(source, R.id.fine_img, "field 'fineImg'", ImageView.class);
    // The money layout and the fifth edit field are bound without listeners; any showing or hiding
    // of them is left to the activity.
    target.moneyLayout = Utils.findRequiredViewAsType(source, R.id.money_layout, "field 'moneyLayout'", LinearLayout.class);
    target.editFifth = Utils.findRequiredViewAsType(source, R.id.edit_fifth, "field 'editFifth'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    view2131624206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.payImg = Utils.findRequiredViewAsType(source, R.id.pay_img, "field 'payImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mode, "field 'llMode' and method 'onViewClicked'");
    target.llMode = Utils.castView(view, R.id.ll_mode, "field 'llMode'", LinearLayout.class);
    // This stored view is assigned in a different order from its neighbours, but each field pairs
    // with exactly one control, so unbind still detaches the right listener.
    view2131624204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.modeImg = Utils.findRequiredViewAsType(source, R.id.mode_img, "field 'modeImg'", ImageView.class);
    target.editMode = Utils.findRequiredViewAsType(source, R.id.edit_mode, "field 'editMode'", EditText.class);
    // The picture and delete images both go to the shared handler, so taps on either are subject
    // to the same debounce.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view2131624207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    view2131624209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The seal time text is a plain field, while only its image next to it receives clicks; the
    // same split repeats for the punishment place and the party time.
    target.sealTime = Utils.findRequiredViewAsType(source, R.id.seal_time, "field 'sealTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.seal_time_img, "field 'sealTimeImg' and method 'onViewClicked'");
    target.sealTimeImg = Utils.castView(view, R.id.seal_time_img, "field 'sealTimeImg'", ImageView.class);
    view2131624210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.placePunishment = Utils.findRequiredViewAsType(source, R.id.place_punishment, "field 'placePunishment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.place_punishment_img, "field 'placePunishmentImg' and method 'onViewClicked'");
    target.placePunishmentImg = Utils.castView(view, R.id.place_punishment_img, "field 'placePunishmentImg'", ImageView.class);
    view2131624211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The signature image is bound without a listener, and only the text view beside it is
    // clickable.
    target.partyAutograph = Utils.findRequiredViewAsType(source, R.id.party_autograph, "field 'partyAutograph'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_party_autograph, "field 'tvPartyAutograph' and method 'onViewClicked'");
    target.tvPartyAutograph = Utils.castView(view, R.id.tv_party_autograph, "field 'tvPartyAutograph'", TextView.class);
    view2131624178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.autograph = Utils.findRequiredViewAsType(source, R.id.autograph, "field 'autograph'", TextView.class);
    target.partyTime = Utils.findRequiredViewAsType(source, R.id.party_time, "field 'partyTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.party_time_img, "field 'partyTimeImg' and method 'onViewClicked'");
    target.partyTimeImg = Utils.castView(view, R.id.party_time_img, "field 'partyTimeImg'", ImageView.class);
    view2131624213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The implementing-personnel list is bound like the earlier personnel list, with the
    // add-personnel row after it as its clickable companion.
    target.lvImplementPersonnel = Utils.findRequiredViewAsType(source, R.id.lv_implement_personnel, "field 'lvImplementPersonnel'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.add_personnel, "field 'addPersonnel' and method 'onViewClicked'");
    target.addPersonnel = Utils.castView(view, R.id.add_personnel, "field 'addPersonnel'", RelativeLayout.class);
    view2131624216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The temporary-storage and send buttons reach the same handler as every other control, so any
    // difference between saving and sending depends only on the view argument.
    view = Utils.findRequiredView(source, R.id.btn_temporary_storage, "field 'btnTemporaryStorage' and method 'onViewClicked'");
    target.btnTemporaryStorage = Utils.castView(view, R.id.btn_temporary_storage, "field 'btnTemporaryStorage'", Button.class);
    view2131624187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131624131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This control is looked up only for its click; no activity field receives it, so the stored
    // view further down is the only reference used to detach its listener.
    view = Utils.findRequiredView(source, R.id.staff_layout, "method 'onViewClicked'");
    view2131624214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the activity's view references and this binding's listeners; calling it twice throws
   * instead of repeating the work.
   */
  @Override
  public void unbind() {
    // Copies the field into a local before the check, so nulling this.target further down leaves
    // the local available for the field cleanup.
    AddDocumentSixActivity target = this.target;
    // A null target means an earlier unbind already ran, so a repeated call fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are, so even if a later step throws, another call is still rejected
    // as already cleared.
    this.target = null;

    // Only views that the constructor stored on the activity are nulled here; the staff layout has
    // no activity field and is handled only through its stored view.
    target.titlebar = null;
    target.editFileNumber = null;
    target.editParty = null;
    target.shopLayout = null;
    target.ivScan = null;
    target.editLicence = null;
    target.editCode = null;
    target.editDomicile = null;
    target.editPerson = null;
    target.editIdCard = null;
    target.editNumber = null;
    target.editOther = null;
    target.lvPersonnel = null;
    target.addMaterials = null;
    target.editIllegalActivities = null;
    target.editViolationRegulations = null;
    target.editBasisPunishment = null;
    target.editReconsiderationTerm = null;
    target.editReconsiderationMechanism = null;
    target.editDurationLitigation = null;
    target.editLitigationOrganization = null;
    target.llWarning = null;
    target.warningImg = null;
    target.llFine = null;
    target.fineImg = null;
    target.moneyLayout = null;
    target.editFifth = null;
    target.llPay = null;
    target.payImg = null;
    target.llMode = null;
    target.modeImg = null;
    target.editMode = null;
    target.ivPic = null;
    target.ivDel = null;
    target.sealTime = null;
    target.sealTimeImg = null;
    target.placePunishment = null;
    target.placePunishmentImg = null;
    target.partyAutograph = null;
    target.tvPartyAutograph = null;
    target.autograph = null;
    target.partyTime = null;
    target.partyTimeImg = null;
    target.lvImplementPersonnel = null;
    target.addPersonnel = null;
    target.btnTemporaryStorage = null;
    target.btnSend = null;

    // Removing each listener stops it from calling the activity after unbinding, and nulling the
    // stored view drops this binding's last reference to it.
    view2131624128.setOnClickListener(null);
    view2131624128 = null;
    view2131624138.setOnClickListener(null);
    view2131624138 = null;
    view2131624141.setOnClickListener(null);
    view2131624141 = null;
    view2131624201.setOnClickListener(null);
    view2131624201 = null;
    view2131624203.setOnClickListener(null);
    view2131624203 = null;
    view2131624206.setOnClickListener(null);
    view2131624206 = null;
    view2131624204.setOnClickListener(null);
    view2131624204 = null;
    view2131624207.setOnClickListener(null);
    view2131624207 = null;
    view2131624209.setOnClickListener(null);
    view2131624209 = null;
    view2131624210.setOnClickListener(null);
    view2131624210 = null;
    view2131624211.setOnClickListener(null);
    view2131624211 = null;
    view2131624178.setOnClickListener(null);
    view2131624178 = null;
    view2131624213.setOnClickListener(null);
    view2131624213 = null;
    view2131624216.setOnClickListener(null);
    view2131624216 = null;
    view2131624187.setOnClickListener(null);
    view2131624187 = null;
    view2131624131.setOnClickListener(null);
    view2131624131 = null;
    // The staff layout is cleared last, through its stored view alone, because no activity field
    // was ever assigned for it.
    view2131624214.setOnClickListener(null);
    view2131624214 = null;
  }
}
