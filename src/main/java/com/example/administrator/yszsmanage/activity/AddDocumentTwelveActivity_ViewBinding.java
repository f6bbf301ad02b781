/*
 * Wires the views of a form screen into the fields of AddDocumentTwelveActivity and routes taps on
 * fourteen of them to the activity's single onViewClicked(View) handler. Construction looks up
 * each view by resource id and assigns it to the matching activity field, throwing if any is
 * absent or of the wrong type. Each clickable view is also kept in a field of this object.
 * unbind() reverses all of this and may be called only once; afterwards the activity's view fields
 * are null and no listener set here still refers to the activity.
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
 * Holds the bound activity plus the clickable views, so unbind() can detach listeners without
 * reading the activity's fields, which it has already nulled by then.
 */
public class AddDocumentTwelveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). The null value is how unbind() detects a second
   * call.
   */
  private AddDocumentTwelveActivity target;

  /**
   * Each ...Click field keeps the exact view a DebouncingOnClickListener was attached to. unbind()
   * calls setOnClickListener(null) on each of them, so any view given a listener in the
   * constructor must also be stored in one of these fields.
   */
  private View shopLayoutClick;
  private View ivScanClick;
  private View inspectionTimeImgClick;
  private View llAccordWithClick;
  private View llBasicallyConsistentClick;
  private View llNonConformityClick;
  private View llAdoptClick;
  private View llRectificationClick;
  private View llStopClick;
  private View addPersonnelClick;
  private View tvUnitSignatureClick;
  private View unitSignatureImgClick;
  private View btnTemporaryStorageClick;
  private View btnSendClick;

  /**
   * Binds against the activity window's decor view, so views are found only after the activity's
   * content view has been set. Called earlier, the first required lookup throws.
   */
  public AddDocumentTwelveActivity_ViewBinding(AddDocumentTwelveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source by id and stores it directly into the activity field. The
   * quoted description strings appear only in the exception message when a view is missing or has
   * an unexpected class, so lookup order affects only which missing view is reported first.
   */
  public AddDocumentTwelveActivity_ViewBinding(final AddDocumentTwelveActivity target,
      View source) {
    this.target = target;

    // Reused slot that holds each clickable view across its lookup, cast, field bookkeeping and
    // listener registration.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // need no click handling.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.editCompanyName = Utils.findRequiredViewAsType(source, R.id.edit_company_name, "field 'editCompanyName'", TextView.class);
    // Clickable views are first looked up untyped because the same View object is needed for the
    // typed activity field, for the ...Click bookkeeping field and for the listener.
    view = Utils.findRequiredView(source, R.id.shop_layout, "field 'shopLayout' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout. If the layout switches this id to
    // another widget type, construction throws instead of the activity failing later.
    target.shopLayout = Utils.castView(view, R.id.shop_layout, "field 'shopLayout'", RelativeLayout.class);
    shopLayoutClick = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick. The anonymous
    // class captures the final target, which is why unbind() must clear this listener to release
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view itself, so onViewClicked must tell the fourteen sources apart,
        // for example by getId() returning R.id.shop_layout here versus R.id.iv_scan for the next
        // view.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editCompanyAddress = Utils.findRequiredViewAsType(source, R.id.edit_company_address, "field 'editCompanyAddress'", EditText.class);
    target.editContacts = Utils.findRequiredViewAsType(source, R.id.edit_contacts, "field 'editContacts'", EditText.class);
    target.editContactNumber = Utils.findRequiredViewAsType(source, R.id.edit_contact_number, "field 'editContactNumber'", EditText.class);
    target.editLicenseNo = Utils.findRequiredViewAsType(source, R.id.edit_license_no, "field 'editLicenseNo'", EditText.class);
    target.editInspectionTimes = Utils.findRequiredViewAsType(source, R.id.edit_inspection_times, "field 'editInspectionTimes'", EditText.class);
    target.editInspectionOrganization = Utils.findRequiredViewAsType(source, R.id.edit_inspection_organization, "field 'editInspectionOrganization'", EditText.class);
    // The inspection time text is bound without a listener. Only the image bound right after it
    // takes taps.
    target.inspectionTime = Utils.findRequiredViewAsType(source, R.id.inspection_time, "field 'inspectionTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.inspection_time_img, "field 'inspectionTimeImg' and method 'onViewClicked'");
    target.inspectionTimeImg = Utils.castView(view, R.id.inspection_time_img, "field 'inspectionTimeImg'", ImageView.class);
    inspectionTimeImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editTotalInspectionQuantity = Utils.findRequiredViewAsType(source, R.id.edit_total_inspection_quantity, "field 'editTotalInspectionQuantity'", EditText.class);
    target.editKeyQuantity = Utils.findRequiredViewAsType(source, R.id.edit_key_quantity, "field 'editKeyQuantity'", EditText.class);
    target.editItemNo = Utils.findRequiredViewAsType(source, R.id.edit_item_no, "field 'editItemNo'", EditText.class);
    target.editNumberQuestions = Utils.findRequiredViewAsType(source, R.id.edit_number_questions, "field 'editNumberQuestions'", EditText.class);
    target.editProblemItemNo = Utils.findRequiredViewAsType(source, R.id.edit_problem_item_no, "field 'editProblemItemNo'", EditText.class);
    target.editGeneralItemQuantity = Utils.findRequiredViewAsType(source, R.id.edit_general_item_quantity, "field 'editGeneralItemQuantity'", EditText.class);
    target.editCommonlyItemNo = Utils.findRequiredViewAsType(source, R.id.edit_commonly_item_no, "field 'editCommonlyItemNo'", EditText.class);
    target.editCommonlyKeyQuantity = Utils.findRequiredViewAsType(source, R.id.edit_commonly_key_quantity, "field 'editCommonlyKeyQuantity'", EditText.class);
    target.editKeyItemNo = Utils.findRequiredViewAsType(source, R.id.edit_key_item_no, "field 'editKeyItemNo'", EditText.class);
    // Six option rows follow. Each is a clickable LinearLayout paired with an image that is bound
    // right after it and gets no listener. All six rows feed the same handler, so nothing in this
    // class links the rows to one another.
    view = Utils.findRequiredView(source, R.id.ll_accord_with, "field 'llAccordWith' and method 'onViewClicked'");
    target.llAccordWith = Utils.castView(view, R.id.ll_accord_with, "field 'llAccordWith'", LinearLayout.class);
    llAccordWithClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.accordWithImg = Utils.findRequiredViewAsType(source, R.id.accord_with_img, "field 'accordWithImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_basically_consistent, "field 'llBasicallyConsistent' and method 'onViewClicked'");
    target.llBasicallyConsistent = Utils.castView(view, R.id.ll_basically_consistent, "field 'llBasicallyConsistent'", LinearLayout.class);
    llBasicallyConsistentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.basicallyConsistentImg = Utils.findRequiredViewAsType(source, R.id.basically_consistent_img, "field 'basicallyConsistentImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_non_conformity, "field 'llNonConformity' and method 'onViewClicked'");
    target.llNonConformity = Utils.castView(view, R.id.ll_non_conformity, "field 'llNonConformity'", LinearLayout.class);
    llNonConformityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nonConformityImg = Utils.findRequiredViewAsType(source, R.id.non_conformity_img, "field 'nonConformityImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_adopt, "field 'llAdopt' and method 'onViewClicked'");
    target.llAdopt = Utils.castView(view, R.id.ll_adopt, "field 'llAdopt'", LinearLayout.class);
    llAdoptClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.adoptImg = Utils.findRequiredViewAsType(source, R.id.adopt_img, "field 'adoptImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_rectification, "field 'llRectification' and method 'onViewClicked'");
    target.llRectification = Utils.castView(view, R.id.ll_rectification, "field 'llRectification'", LinearLayout.class);
    llRectificationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rectificationImg = Utils.findRequiredViewAsType(source, R.id.rectification_img, "field 'rectificationImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_stop, "field 'llStop' and method 'onViewClicked'");
    target.llStop = Utils.castView(view, R.id.ll_stop, "field 'llStop'", LinearLayout.class);
    llStopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.stopImg = Utils.findRequiredViewAsType(source, R.id.stop_img, "field 'stopImg'", ImageView.class);
    target.editExplain = Utils.findRequiredViewAsType(source, R.id.edit_explain, "field 'editExplain'", EditText.class);
    // ListViewForScrollView is a project view type. It is bound like any other view and gets no
    // listener here.
    target.lvImplementPersonnel = Utils.findRequiredViewAsType(source, R.id.lv_implement_personnel, "field 'lvImplementPersonnel'", ListViewForScrollView.class);
    // The add-personnel row takes taps; the list bound just above it does not.
    view = Utils.findRequiredView(source, R.id.add_personnel, "field 'addPersonnel' and method 'onViewClicked'");
    target.addPersonnel = Utils.castView(view, R.id.add_personnel, "field 'addPersonnel'", RelativeLayout.class);
    addPersonnelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editUnitOpinion = Utils.findRequiredViewAsType(source, R.id.edit_unit_opinion, "field 'editUnitOpinion'", EditText.class);
    // The signature text and the image at unit_signature_img both take taps. The signature,
    // unitSignature and unitSignatureTime views bound between them are display-only.
    view = Utils.findRequiredView(source, R.id.tv_unit_signature, "field 'tvUnitSignature' and method 'onViewClicked'");
    target.tvUnitSignature = Utils.castView(view, R.id.tv_unit_signature, "field 'tvUnitSignature'", TextView.class);
    tvUnitSignatureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
    target.unitSignature = Utils.findRequiredViewAsType(source, R.id.unit_signature, "field 'unitSignature'", ImageView.class);
    target.unitSignatureTime = Utils.findRequiredViewAsType(source, R.id.unit_signature_time, "field 'unitSignatureTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unit_signature_img, "field 'unitSignatureImg' and method 'onViewClicked'");
    target.unitSignatureImg = Utils.castView(view, R.id.unit_signature_img, "field 'unitSignatureImg'", ImageView.class);
    unitSignatureImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two bottom buttons are bound last. Both go through the same debounced handler as every
    // other clickable view.
    view = Utils.findRequiredView(source, R.id.btn_temporary_storage, "field 'btnTemporaryStorage' and method 'onViewClicked'");
    target.btnTemporaryStorage = Utils.castView(view, R.id.btn_temporary_storage, "field 'btnTemporaryStorage'", Button.class);
    btnTemporaryStorageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Releases references in a fixed order: the target slot first, then every activity view field,
   * then every listener and stored click view.
   */
  @Override
  public void unbind() {
    AddDocumentTwelveActivity target = this.target;
    // Guards against a second unbind. Without it, the second call would fail with a
    // NullPointerException on the first field write instead of this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so even if a later step throws, this binding is already
    // marked as used.
    this.target = null;

    // Each field assigned in the constructor is set back to null here. A field added to the
    // constructor without a matching line here would keep its view reachable from the activity
    // after unbind.
    target.titlebar = null;
    target.editNumber = null;
    target.editCompanyName = null;
    target.shopLayout = null;
    target.ivScan = null;
    target.editCompanyAddress = null;
    target.editContacts = null;
    target.editContactNumber = null;
    target.editLicenseNo = null;
    target.editInspectionTimes = null;
    target.editInspectionOrganization = null;
    target.inspectionTime = null;
    target.inspectionTimeImg = null;
    target.editTotalInspectionQuantity = null;
    target.editKeyQuantity = null;
    target.editItemNo = null;
    target.editNumberQuestions = null;
    target.editProblemItemNo = null;
    target.editGeneralItemQuantity = null;
    target.editCommonlyItemNo = null;
    target.editCommonlyKeyQuantity = null;
    target.editKeyItemNo = null;
    target.llAccordWith = null;
    target.accordWithImg = null;
    target.llBasicallyConsistent = null;
    target.basicallyConsistentImg = null;
    target.llNonConformity = null;
    target.nonConformityImg = null;
    target.llAdopt = null;
    target.adoptImg = null;
    target.llRectification = null;
    target.rectificationImg = null;
    target.llStop = null;
    target.stopImg = null;
    target.editExplain = null;
    target.lvImplementPersonnel = null;
    target.addPersonnel = null;
    target.editUnitOpinion = null;
    target.tvUnitSignature = null;
    target.signature = null;
    target.unitSignature = null;
    target.unitSignatureTime = null;
    target.unitSignatureImg = null;
    target.btnTemporaryStorage = null;
    target.btnSend = null;

    // Detaching each listener drops the anonymous listener that holds target. Nulling each Click
    // field afterwards means this object no longer keeps any views either.
    shopLayoutClick.setOnClickListener(null);
    shopLayoutClick = null;
    ivScanClick.setOnClickListener(null);
    ivScanClick = null;
    inspectionTimeImgClick.setOnClickListener(null);
    inspectionTimeImgClick = null;
    llAccordWithClick.setOnClickListener(null);
    llAccordWithClick = null;
    llBasicallyConsistentClick.setOnClickListener(null);
    llBasicallyConsistentClick = null;
    llNonConformityClick.setOnClickListener(null);
    llNonConformityClick = null;
    llAdoptClick.setOnClickListener(null);
    llAdoptClick = null;
    llRectificationClick.setOnClickListener(null);
    llRectificationClick = null;
    llStopClick.setOnClickListener(null);
    llStopClick = null;
    addPersonnelClick.setOnClickListener(null);
    addPersonnelClick = null;
    tvUnitSignatureClick.setOnClickListener(null);
    tvUnitSignatureClick = null;
    unitSignatureImgClick.setOnClickListener(null);
    unitSignatureImgClick = null;
    btnTemporaryStorageClick.setOnClickListener(null);
    btnTemporaryStorageClick = null;
    btnSendClick.setOnClickListener(null);
    btnSendClick = null;
  }
}
