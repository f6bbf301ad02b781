/*
 * Wires the add-document activity to its layout: the two-argument constructor looks up each
 * required view under a root view, stores it in a field of the activity, and gives the clickable
 * ones a debouncing click listener. Every listener forwards to the activity's single
 * onViewClicked(View) method, so that method gets the clicked view and must tell the eleven views
 * apart by it. The instance keeps the activity and each clickable view between construction and
 * unbind(). unbind() must be called exactly once: it clears the activity's view fields and
 * detaches every listener this class attached.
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddDocumentFourActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind(), so a null here means the bindings are
   * already cleared and a second unbind() throws.
   */
  private AddDocumentFourActivity target;

  /**
   * Each clickable view is kept in its own field, because unbind() needs the view again to remove
   * the listener it was given; views with no click handler are not kept here.
   */
  private View shopLayoutClick;
  private View ivScanClick;
  private View llImmediatelyClick;
  private View llDeadlineClick;
  private View deadlineTimeImgClick;
  private View contactsLayoutClick;
  private View ivPicClick;
  private View ivDelClick;
  private View sealTimeImgClick;
  private View btnTemporaryStorageClick;
  private View btnSendClick;

  /**
   * Uses the activity's decor view as the lookup root, so the content view must already be set;
   * otherwise every required lookup fails and the constructor throws.
   */
  public AddDocumentFourActivity_ViewBinding(AddDocumentFourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws at once if its id is missing under source, and the quoted description names
   * the field or method in the error message; one missing or wrongly typed view therefore stops
   * the whole binding.
   */
  public AddDocumentFourActivity_ViewBinding(final AddDocumentFourActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    // The org-name view is bound as a TextView, unlike the other edit fields, so any subclass in
    // the layout satisfies the cast but only TextView methods are reachable through this field.
    target.editOrgName = Utils.findRequiredViewAsType(source, R.id.edit_org_name, "field 'editOrgName'", TextView.class);
    // Clickable views are looked up untyped first and then cast in a separate step, so the same
    // View reference can be stored in the field, kept in shopLayoutClick and given the listener.
    view = Utils.findRequiredView(source, R.id.shop_layout, "field 'shopLayout' and method 'onViewClicked'");
    target.shopLayout = Utils.castView(view, R.id.shop_layout, "field 'shopLayout'", RelativeLayout.class);
    shopLayoutClick = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick, so a double
    // tap reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view on unchanged is what lets the shared handler see which of the clickable
        // views was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editIllegalActivities = Utils.findRequiredViewAsType(source, R.id.edit_illegal_activities, "field 'editIllegalActivities'", EditText.class);
    target.editViolationRegulations = Utils.findRequiredViewAsType(source, R.id.edit_violation_regulations, "field 'editViolationRegulations'", EditText.class);
    target.editBasisPunishment = Utils.findRequiredViewAsType(source, R.id.edit_basis_punishment, "field 'editBasisPunishment'", EditText.class);
    // The immediate and deadline rows are separate clickable layouts, each with its own image view
    // bound just after it, presumably shown as a selection mark by the activity.
    view = Utils.findRequiredView(source, R.id.ll_immediately, "field 'llImmediately' and method 'onViewClicked'");
    target.llImmediately = Utils.castView(view, R.id.ll_immediately, "field 'llImmediately'", LinearLayout.class);
    llImmediatelyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.immediatelyImg = Utils.findRequiredViewAsType(source, R.id.immediately_img, "field 'immediatelyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_deadline, "field 'llDeadline' and method 'onViewClicked'");
    target.llDeadline = Utils.castView(view, R.id.ll_deadline, "field 'llDeadline'", LinearLayout.class);
    llDeadlineClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deadlineImg = Utils.findRequiredViewAsType(source, R.id.deadline_img, "field 'deadlineImg'", ImageView.class);
    // The deadline area is bound as a RelativeLayout; changing its type in the layout without
    // changing it here makes the cast throw.
    target.rvDeadline = Utils.findRequiredViewAsType(source, R.id.rv_deadline, "field 'rvDeadline'", RelativeLayout.class);
    target.deadlineTime = Utils.findRequiredViewAsType(source, R.id.deadline_time, "field 'deadlineTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deadline_time_img, "field 'deadlineTimeImg' and method 'onViewClicked'");
    target.deadlineTimeImg = Utils.castView(view, R.id.deadline_time_img, "field 'deadlineTimeImg'", ImageView.class);
    deadlineTimeImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCorrectionRequirements = Utils.findRequiredViewAsType(source, R.id.edit_correction_requirements, "field 'editCorrectionRequirements'", EditText.class);
    target.editBasisOverduePunishment = Utils.findRequiredViewAsType(source, R.id.edit_basis_overdue_punishment, "field 'editBasisOverduePunishment'", EditText.class);
    target.editOverduePunishmentContent = Utils.findRequiredViewAsType(source, R.id.edit_overdue_punishment_content, "field 'editOverduePunishmentContent'", EditText.class);
    target.editReconsiderationBody = Utils.findRequiredViewAsType(source, R.id.edit_reconsideration_body, "field 'editReconsiderationBody'", EditText.class);
    target.editFullCount = Utils.findRequiredViewAsType(source, R.id.edit_full_count, "field 'editFullCount'", EditText.class);
    target.editContacts = Utils.findRequiredViewAsType(source, R.id.edit_contacts, "field 'editContacts'", EditText.class);
    // The view id (img_contacts_layout) and the field name (contactsLayout) differ, and the view
    // is cast to ImageView, so the layout element must be an ImageView even though the field name
    // reads like a layout.
    view = Utils.findRequiredView(source, R.id.img_contacts_layout, "field 'contactsLayout' and method 'onViewClicked'");
    target.contactsLayout = Utils.castView(view, R.id.img_contacts_layout, "field 'contactsLayout'", ImageView.class);
    contactsLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editContactNumber = Utils.findRequiredViewAsType(source, R.id.edit_contact_number, "field 'editContactNumber'", EditText.class);
    target.editContactAddress = Utils.findRequiredViewAsType(source, R.id.edit_contact_address, "field 'editContactAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sealTime = Utils.findRequiredViewAsType(source, R.id.seal_time, "field 'sealTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.seal_time_img, "field 'sealTimeImg' and method 'onViewClicked'");
    target.sealTimeImg = Utils.castView(view, R.id.seal_time_img, "field 'sealTimeImg'", ImageView.class);
    sealTimeImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The temporary-storage and send buttons use the same shared handler as the images and rows,
    // so the activity's handler decides between saving a draft and sending.
    view = Utils.findRequiredView(source, R.id.btn_temporary_storage, "field 'btnTemporaryStorage' and method 'onViewClicked'");
    target.btnTemporaryStorage = Utils.castView(view, R.id.btn_temporary_storage, "field 'btnTemporaryStorage'", Button.class);
    btnTemporaryStorageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDocumentFourActivity target = this.target;
    // Reading target into a local and checking it first makes a second call fail with
    // IllegalStateException instead of throwing a NullPointerException halfway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step threw, this instance would still count as
    // unbound.
    this.target = null;

    // Nulling the activity's fields lets the activity stop holding the view tree once it is torn
    // down; any activity code using these fields after unbind() will see null.
    target.titlebar = null;
    target.editNumber = null;
    target.editOrgName = null;
    target.shopLayout = null;
    target.ivScan = null;
    target.editIllegalActivities = null;
    target.editViolationRegulations = null;
    target.editBasisPunishment = null;
    target.llImmediately = null;
    target.immediatelyImg = null;
    target.llDeadline = null;
    target.deadlineImg = null;
    target.rvDeadline = null;
    target.deadlineTime = null;
    target.deadlineTimeImg = null;
    target.editCorrectionRequirements = null;
    target.editBasisOverduePunishment = null;
    target.editOverduePunishmentContent = null;
    target.editReconsiderationBody = null;
    target.editFullCount = null;
    target.editContacts = null;
    target.contactsLayout = null;
    target.editContactNumber = null;
    target.editContactAddress = null;
    target.ivPic = null;
    target.ivDel = null;
    target.sealTime = null;
    target.sealTimeImg = null;
    target.btnTemporaryStorage = null;
    target.btnSend = null;

    // Each anonymous listener captures the activity, so removing it from the view breaks that
    // reference; nulling the stored view afterwards also releases it from this instance.
    shopLayoutClick.setOnClickListener(null);
    shopLayoutClick = null;
    ivScanClick.setOnClickListener(null);
    ivScanClick = null;
    llImmediatelyClick.setOnClickListener(null);
    llImmediatelyClick = null;
    llDeadlineClick.setOnClickListener(null);
    llDeadlineClick = null;
    deadlineTimeImgClick.setOnClickListener(null);
    deadlineTimeImgClick = null;
    contactsLayoutClick.setOnClickListener(null);
    contactsLayoutClick = null;
    ivPicClick.setOnClickListener(null);
    ivPicClick = null;
    ivDelClick.setOnClickListener(null);
    ivDelClick = null;
    sealTimeImgClick.setOnClickListener(null);
    sealTimeImgClick = null;
    btnTemporaryStorageClick.setOnClickListener(null);
    btnTemporaryStorageClick = null;
    btnSendClick.setOnClickListener(null);
    btnSendClick = null;
  }
}
