/*
 * Binds the views of the activity's window to fields of AddDocumentTenActivity using ButterKnife's
 * helpers, and routes clicks from fifteen of those views to the activity's single onViewClicked
 * method. The two-argument constructor does all the work. It looks each view up by resource id
 * under a root view and casts it to the field's declared type. It stores the view in the activity,
 * and for clickable views it also installs a debouncing listener and keeps the view in a private
 * field here. unbind reverses this exactly once: it nulls the activity's fields, then removes
 * every listener through those kept views, and a second call is rejected.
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
 * Holds the bound activity plus one reference per view that got a click listener. These references
 * exist because unbind has to detach listeners, and one of those views, ll_other, is stored
 * nowhere on the activity.
 */
public class AddDocumentTenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as the marker that bindings
   * were already cleared.
   */
  private AddDocumentTenActivity target;

  /**
   * Kept only so unbind can remove the listener later; every ClickView field below plays the same
   * role for its own view.
   */
  private View ivScanClickView;

  private View shopLayoutClickView;

  private View commodityLayoutClickView;

  private View llRegulationsClickView;

  private View staffLayoutClickView;

  private View addMaterialsClickView;

  private View tvPartyAutographClickView;

  private View partyTimeImgClickView;

  private View tvSamplingPersonnelClickView;

  private View samplingPersonnelTimeImgClickView;

  private View tvWitnessAutographClickView;

  private View witnessTimeImgClickView;

  private View btnTemporaryStorageClickView;

  private View btnSendClickView;

  /**
   * The one click view with no matching activity field, so this reference is the sole handle
   * unbind has to its listener.
   */
  private View llOtherClickView;

  /**
   * Binds against the window's decor view so the lookup spans the whole layout. Call it only after
   * the activity's content view is set; otherwise the required ids are not found and the lookups
   * throw.
   */
  public AddDocumentTenActivity_ViewBinding(AddDocumentTenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs all lookups in source order. Any id missing under source, or a view whose class
   * differs from the field's, makes ButterKnife throw IllegalStateException quoting the
   * description string, so the layout and the activity's fields must agree. target is final
   * because every anonymous listener captures it.
   */
  public AddDocumentTenActivity_ViewBinding(final AddDocumentTenActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view: the view is found once untyped, cast for the
    // field, saved for unbind and given a listener.
    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.editParty = Utils.findRequiredViewAsType(source, R.id.edit_party, "field 'editParty'", TextView.class);
    // findRequiredView followed by castView, instead of the typed lookup, leaves the untyped view
    // at hand for saving and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanClickView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding. Every clickable view in
    // this constructor forwards to the same onViewClicked with the clicked view as argument, so
    // that argument is the only way the activity can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as ivScan: bind the field, keep the view for unbind, forward clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.shop_layout, "field 'shopLayout' and method 'onViewClicked'");
    target.shopLayout = Utils.castView(view, R.id.shop_layout, "field 'shopLayout'", RelativeLayout.class);
    shopLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain input fields need only a reference, so they use the typed lookup and get no listener
    // or kept view.
    target.editLicence = Utils.findRequiredViewAsType(source, R.id.edit_licence, "field 'editLicence'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.editDomicile = Utils.findRequiredViewAsType(source, R.id.edit_domicile, "field 'editDomicile'", EditText.class);
    target.editPerson = Utils.findRequiredViewAsType(source, R.id.edit_person, "field 'editPerson'", EditText.class);
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'editIdCard'", EditText.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.editOther = Utils.findRequiredViewAsType(source, R.id.edit_other, "field 'editOther'", EditText.class);
    // Bound as an ImageView, so the layout must supply that class under commodity_layout or
    // castView throws.
    view = Utils.findRequiredView(source, R.id.commodity_layout, "field 'commodityLayout' and method 'onViewClicked'");
    target.commodityLayout = Utils.castView(view, R.id.commodity_layout, "field 'commodityLayout'", ImageView.class);
    commodityLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editProductName = Utils.findRequiredViewAsType(source, R.id.edit_product_name, "field 'editProductName'", EditText.class);
    target.editSpecification = Utils.findRequiredViewAsType(source, R.id.edit_specification, "field 'editSpecification'", EditText.class);
    target.editNominalCommodity = Utils.findRequiredViewAsType(source, R.id.edit_nominal_commodity, "field 'editNominalCommodity'", EditText.class);
    target.editQuality = Utils.findRequiredViewAsType(source, R.id.edit_quality, "field 'editQuality'", EditText.class);
    target.editNominalProducer = Utils.findRequiredViewAsType(source, R.id.edit_nominal_producer, "field 'editNominalProducer'", EditText.class);
    target.editNominalPrice = Utils.findRequiredViewAsType(source, R.id.edit_nominal_price, "field 'editNominalPrice'", EditText.class);
    target.editManufacture = Utils.findRequiredViewAsType(source, R.id.edit_manufacture, "field 'editManufacture'", EditText.class);
    target.editExecutiveStandard = Utils.findRequiredViewAsType(source, R.id.edit_executive_standard, "field 'editExecutiveStandard'", EditText.class);
    target.editNominalConditions = Utils.findRequiredViewAsType(source, R.id.edit_nominal_conditions, "field 'editNominalConditions'", EditText.class);
    target.editLicenseNo = Utils.findRequiredViewAsType(source, R.id.edit_license_no, "field 'editLicenseNo'", EditText.class);
    target.editNominalGrade = Utils.findRequiredViewAsType(source, R.id.edit_nominal_grade, "field 'editNominalGrade'", EditText.class);
    target.editPackingMethod = Utils.findRequiredViewAsType(source, R.id.edit_packing_method, "field 'editPackingMethod'", EditText.class);
    // Bound as a LinearLayout; its clicks go to onViewClicked like the rest, while its
    // neighbouring regulationsImg and editRegulations are bound without listeners.
    view = Utils.findRequiredView(source, R.id.ll_regulations, "field 'llRegulations' and method 'onViewClicked'");
    target.llRegulations = Utils.castView(view, R.id.ll_regulations, "field 'llRegulations'", LinearLayout.class);
    llRegulationsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.regulationsImg = Utils.findRequiredViewAsType(source, R.id.regulations_img, "field 'regulationsImg'", ImageView.class);
    target.editRegulations = Utils.findRequiredViewAsType(source, R.id.edit_regulations, "field 'editRegulations'", EditText.class);
    target.otherImg = Utils.findRequiredViewAsType(source, R.id.other_img, "field 'otherImg'", ImageView.class);
    target.editSamplingOther = Utils.findRequiredViewAsType(source, R.id.edit_sampling_other, "field 'editSamplingOther'", EditText.class);
    target.editNumberSamples = Utils.findRequiredViewAsType(source, R.id.edit_number_samples, "field 'editNumberSamples'", EditText.class);
    target.editSamplingBase = Utils.findRequiredViewAsType(source, R.id.edit_sampling_base, "field 'editSamplingBase'", EditText.class);
    target.editSamplingLocation = Utils.findRequiredViewAsType(source, R.id.edit_sampling_location, "field 'editSamplingLocation'", EditText.class);
    target.editSampleExtractionProcess = Utils.findRequiredViewAsType(source, R.id.edit_sample_extraction_process, "field 'editSampleExtractionProcess'", EditText.class);
    target.editSampleSealing = Utils.findRequiredViewAsType(source, R.id.edit_sample_sealing, "field 'editSampleSealing'", EditText.class);
    // Clickable RelativeLayout; the personnel list bound right after it is a separate view that
    // gets no listener here.
    view = Utils.findRequiredView(source, R.id.staff_layout, "field 'staffLayout' and method 'onViewClicked'");
    target.staffLayout = Utils.castView(view, R.id.staff_layout, "field 'staffLayout'", RelativeLayout.class);
    staffLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ListViewForScrollView is a project ListView subclass; the typed lookup only checks that the
    // view under lv_personnel has that class.
    target.lvPersonnel = Utils.findRequiredViewAsType(source, R.id.lv_personnel, "field 'lvPersonnel'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.add_materials, "field 'addMaterials' and method 'onViewClicked'");
    target.addMaterials = Utils.castView(view, R.id.add_materials, "field 'addMaterials'", RelativeLayout.class);
    addMaterialsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The party, sampling personnel and witness sections each bind a TextView, an ImageView and a
    // clickable TextView, then a time TextView and a clickable time ImageView. Only the two
    // clickable members of each section get listeners.
    target.partyAutograph = Utils.findRequiredViewAsType(source, R.id.party_autograph, "field 'partyAutograph'", TextView.class);
    target.partyAutographImg = Utils.findRequiredViewAsType(source, R.id.party_autograph_img, "field 'partyAutographImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_party_autograph, "field 'tvPartyAutograph' and method 'onViewClicked'");
    target.tvPartyAutograph = Utils.castView(view, R.id.tv_party_autograph, "field 'tvPartyAutograph'", TextView.class);
    tvPartyAutographClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.partyTime = Utils.findRequiredViewAsType(source, R.id.party_time, "field 'partyTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.party_time_img, "field 'partyTimeImg' and method 'onViewClicked'");
    target.partyTimeImg = Utils.castView(view, R.id.party_time_img, "field 'partyTimeImg'", ImageView.class);
    partyTimeImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.samplingPersonnel = Utils.findRequiredViewAsType(source, R.id.sampling_personnel, "field 'samplingPersonnel'", TextView.class);
    target.samplingPersonnelImg = Utils.findRequiredViewAsType(source, R.id.sampling_personnel_img, "field 'samplingPersonnelImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sampling_personnel, "field 'tvSamplingPersonnel' and method 'onViewClicked'");
    target.tvSamplingPersonnel = Utils.castView(view, R.id.tv_sampling_personnel, "field 'tvSamplingPersonnel'", TextView.class);
    tvSamplingPersonnelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.samplingPersonnelTime = Utils.findRequiredViewAsType(source, R.id.sampling_personnel_time, "field 'samplingPersonnelTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sampling_personnel_time_img, "field 'samplingPersonnelTimeImg' and method 'onViewClicked'");
    target.samplingPersonnelTimeImg = Utils.castView(view, R.id.sampling_personnel_time_img, "field 'samplingPersonnelTimeImg'", ImageView.class);
    samplingPersonnelTimeImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.witnessAutograph = Utils.findRequiredViewAsType(source, R.id.witness_autograph, "field 'witnessAutograph'", TextView.class);
    target.witnessAutographImg = Utils.findRequiredViewAsType(source, R.id.witness_autograph_img, "field 'witnessAutographImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_witness_autograph, "field 'tvWitnessAutograph' and method 'onViewClicked'");
    target.tvWitnessAutograph = Utils.castView(view, R.id.tv_witness_autograph, "field 'tvWitnessAutograph'", TextView.class);
    tvWitnessAutographClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the three sections; the witness time text gets no listener, only the image after it
    // does.
    target.witnessTime = Utils.findRequiredViewAsType(source, R.id.witness_time, "field 'witnessTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.witness_time_img, "field 'witnessTimeImg' and method 'onViewClicked'");
    target.witnessTimeImg = Utils.castView(view, R.id.witness_time_img, "field 'witnessTimeImg'", ImageView.class);
    witnessTimeImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remarks, "field 'editRemarks'", EditText.class);
    // Both buttons forward to the same handler as every other clickable view, so telling storing
    // from sending is left to onViewClicked through its argument.
    view = Utils.findRequiredView(source, R.id.btn_temporary_storage, "field 'btnTemporaryStorage' and method 'onViewClicked'");
    target.btnTemporaryStorage = Utils.castView(view, R.id.btn_temporary_storage, "field 'btnTemporaryStorage'", Button.class);
    btnTemporaryStorageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Uses findRequiredView alone because no activity field receives this view. Its description
    // therefore names only the method, and llOtherClickView is the only reference kept.
    view = Utils.findRequiredView(source, R.id.ll_other, "method 'onViewClicked'");
    llOtherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once, because a repeat call finds target null and throws
   * IllegalStateException. Clearing this.target first means the binding is marked cleared even if
   * a later step fails.
   */
  @Override
  public void unbind() {
    AddDocumentTenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor filled, so the activity holds no view references once
    // unbind returns.
    target.titlebar = null;
    target.editParty = null;
    target.ivScan = null;
    target.shopLayout = null;
    target.editLicence = null;
    target.editCode = null;
    target.editDomicile = null;
    target.editPerson = null;
    target.editIdCard = null;
    target.editNumber = null;
    target.editOther = null;
    target.commodityLayout = null;
    target.editProductName = null;
    target.editSpecification = null;
    target.editNominalCommodity = null;
    target.editQuality = null;
    target.editNominalProducer = null;
    target.editNominalPrice = null;
    target.editManufacture = null;
    target.editExecutiveStandard = null;
    target.editNominalConditions = null;
    target.editLicenseNo = null;
    target.editNominalGrade = null;
    target.editPackingMethod = null;
    target.llRegulations = null;
    target.regulationsImg = null;
    target.editRegulations = null;
    target.otherImg = null;
    target.editSamplingOther = null;
    target.editNumberSamples = null;
    target.editSamplingBase = null;
    target.editSamplingLocation = null;
    target.editSampleExtractionProcess = null;
    target.editSampleSealing = null;
    target.staffLayout = null;
    target.lvPersonnel = null;
    target.addMaterials = null;
    target.partyAutograph = null;
    target.partyAutographImg = null;
    target.tvPartyAutograph = null;
    target.partyTime = null;
    target.partyTimeImg = null;
    target.samplingPersonnel = null;
    target.samplingPersonnelImg = null;
    target.tvSamplingPersonnel = null;
    target.samplingPersonnelTime = null;
    target.samplingPersonnelTimeImg = null;
    target.witnessAutograph = null;
    target.witnessAutographImg = null;
    target.tvWitnessAutograph = null;
    target.witnessTime = null;
    target.witnessTimeImg = null;
    target.editRemarks = null;
    target.btnTemporaryStorage = null;
    target.btnSend = null;

    // Removing each listener takes the anonymous listener off the view, and with it the listener's
    // captured reference to the activity; the kept view is then nulled. These lines assume the
    // constructor completed, since every click view must be non-null here.
    ivScanClickView.setOnClickListener(null);
    ivScanClickView = null;
    shopLayoutClickView.setOnClickListener(null);
    shopLayoutClickView = null;
    commodityLayoutClickView.setOnClickListener(null);
    commodityLayoutClickView = null;
    llRegulationsClickView.setOnClickListener(null);
    llRegulationsClickView = null;
    staffLayoutClickView.setOnClickListener(null);
    staffLayoutClickView = null;
    addMaterialsClickView.setOnClickListener(null);
    addMaterialsClickView = null;
    tvPartyAutographClickView.setOnClickListener(null);
    tvPartyAutographClickView = null;
    partyTimeImgClickView.setOnClickListener(null);
    partyTimeImgClickView = null;
    tvSamplingPersonnelClickView.setOnClickListener(null);
    tvSamplingPersonnelClickView = null;
    samplingPersonnelTimeImgClickView.setOnClickListener(null);
    samplingPersonnelTimeImgClickView = null;
    tvWitnessAutographClickView.setOnClickListener(null);
    tvWitnessAutographClickView = null;
    witnessTimeImgClickView.setOnClickListener(null);
    witnessTimeImgClickView = null;
    btnTemporaryStorageClickView.setOnClickListener(null);
    btnTemporaryStorageClickView = null;
    btnSendClickView.setOnClickListener(null);
    btnSendClickView = null;
    // llOther's listener is reachable only through this binding, because the activity has no field
    // for that view.
    llOtherClickView.setOnClickListener(null);
    llOtherClickView = null;
  }
}
