/*
 * Looks up the required views of StayAcceptedActivity and stores them in its fields. It also
 * routes clicks on rectification_period, sign_img, document_right and submit to the activity's
 * single onViewClicked method. Those four views are kept in fields here as well, so unbind can
 * detach their listeners in addition to nulling the activity's fields. The listeners are
 * DebouncingOnClickListener instances, so rapid repeated taps are filtered before they reach the
 * activity. unbind succeeds only once, and a second call throws.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.suke.widget.SwitchButton;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StayAcceptedActivity_ViewBinding implements Unbinder {
  private StayAcceptedActivity target;

  /**
   * Kept so that unbind can remove this view's click listener; the same holds for the three view
   * fields below.
   */
  private View rectificationPeriodView;

  private View signImgView;

  private View documentRightView;

  private View submitBtnView;

  public StayAcceptedActivity_ViewBinding(StayAcceptedActivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public StayAcceptedActivity_ViewBinding(final StayAcceptedActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first and then cast, so the same
    // reference can take the listener and be saved for unbind.
    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.inspectionTemplate = Utils.findRequiredViewAsType(source, R.id.inspection_template, "field 'inspectionTemplate'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.inspectionTime = Utils.findRequiredViewAsType(source, R.id.inspection_time, "field 'inspectionTime'", TextView.class);
    target.lvInspectionRecord = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lvInspectionRecord'", ListViewForScrollView.class);
    target.adoptLayout = Utils.findRequiredViewAsType(source, R.id.adopt_layout, "field 'adoptLayout'", LinearLayout.class);
    target.sbSupplier = Utils.findRequiredViewAsType(source, R.id.sb_supplier, "field 'sbSupplier'", SwitchButton.class);
    target.yes = Utils.findRequiredViewAsType(source, R.id.yes, "field 'yes'", TextView.class);
    target.editOpinion = Utils.findRequiredViewAsType(source, R.id.edit_opinion, "field 'editOpinion'", EditText.class);
    target.rectificationLayout = Utils.findRequiredViewAsType(source, R.id.rectification_layout, "field 'rectificationLayout'", LinearLayout.class);
    target.periodLayout = Utils.findRequiredViewAsType(source, R.id.period_layout, "field 'periodLayout'", RelativeLayout.class);
    // The message names both the field and the method, because this view is needed for both; a
    // missing id fails right here.
    view = Utils.findRequiredView(source, R.id.rectification_period, "field 'rectificationPeriod' and method 'onViewClicked'");
    target.rectificationPeriod = Utils.castView(view, R.id.rectification_period, "field 'rectificationPeriod'", TextView.class);
    rectificationPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, and onViewClicked tells the four views apart by getId.
        target.onViewClicked(p0);
      }
    });
    target.inspectionDepartment = Utils.findRequiredViewAsType(source, R.id.inspection_department, "field 'inspectionDepartment'", TextView.class);
    target.reviewer = Utils.findRequiredViewAsType(source, R.id.reviewer, "field 'reviewer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_img, "field 'signImg' and method 'onViewClicked'");
    target.signImg = Utils.castView(view, R.id.sign_img, "field 'signImg'", ImageView.class);
    signImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seeDocument = Utils.findRequiredViewAsType(source, R.id.see_document, "field 'seeDocument'", RelativeLayout.class);
    target.tvDocumentName = Utils.findRequiredViewAsType(source, R.id.tv_document_name, "field 'tvDocumentName'", TextView.class);
    target.documentName = Utils.findRequiredViewAsType(source, R.id.document_name, "field 'documentName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.document_right, "field 'documentRight' and method 'onViewClicked'");
    target.documentRight = Utils.castView(view, R.id.document_right, "field 'documentRight'", ImageView.class);
    documentRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goPhoto = Utils.findRequiredViewAsType(source, R.id.go_photo, "field 'goPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resultsLayout = Utils.findRequiredViewAsType(source, R.id.results_layout, "field 'resultsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field first, so a second call hits the null check and
    // throws.
    StayAcceptedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.scrollView = null;
    target.inspectionTemplate = null;
    target.layout = null;
    target.inspectionTime = null;
    target.lvInspectionRecord = null;
    target.adoptLayout = null;
    target.sbSupplier = null;
    target.yes = null;
    target.editOpinion = null;
    target.rectificationLayout = null;
    target.periodLayout = null;
    target.rectificationPeriod = null;
    target.inspectionDepartment = null;
    target.reviewer = null;
    target.signImg = null;
    target.seeDocument = null;
    target.tvDocumentName = null;
    target.documentName = null;
    target.documentRight = null;
    target.goPhoto = null;
    target.submit = null;
    target.resultsLayout = null;

    // Listeners are removed through the references kept here, so the views stop calling into an
    // activity that has been released.
    rectificationPeriodView.setOnClickListener(null);
    rectificationPeriodView = null;
    signImgView.setOnClickListener(null);
    signImgView = null;
    documentRightView.setOnClickListener(null);
    documentRightView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
