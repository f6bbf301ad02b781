/*
 * Binds the rectification form's views to its activity as twenty-four fields. Six of them, select,
 * rectification period, right, go right, document right and submit, also send clicks to the single
 * onViewClicked method. Those six views are kept in private fields so that unbind can detach their
 * listeners after clearing the activity's references. Because all six share one handler, the
 * activity has to tell the clicks apart by view id.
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
import com.suke.widget.SwitchButton;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class IsRectificationActivity_ViewBinding implements Unbinder {
  private IsRectificationActivity target;

  /**
   * One saved view per clickable id. Each is set to null only in unbind, after its listener has
   * been removed.
   */
  private View selectView;
  private View rectificationPeriodView;
  private View rightView;
  private View goRightView;
  private View documentRightView;
  private View submitView;

  public IsRectificationActivity_ViewBinding(IsRectificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IsRectificationActivity_ViewBinding(final IsRectificationActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // The message names both the field and the method, so a missing select view is reported as
    // breaking both.
    view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'onViewClicked'");
    target.select = Utils.castView(view, R.id.select, "field 'select'", TextView.class);
    selectView = view;
    // Each listener captures target, which is why the constructor parameter is final. The debounce
    // drops a repeat click that arrives before the previous click's frame has passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Fields without a click use the single call that finds and casts in one step.
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.inspectionTemplate = Utils.findRequiredViewAsType(source, R.id.inspection_template, "field 'inspectionTemplate'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // Bound as ListViewForScrollView, so the layout must use that class at this id or the type
    // check throws.
    target.lvInspectionItems = Utils.findRequiredViewAsType(source, R.id.lv_inspection_items, "field 'lvInspectionItems'", ListViewForScrollView.class);
    target.adoptLayout = Utils.findRequiredViewAsType(source, R.id.adopt_layout, "field 'adoptLayout'", LinearLayout.class);
    // Only the switch's reference is bound here; no change listener is attached.
    target.sbSupplier = Utils.findRequiredViewAsType(source, R.id.sb_supplier, "field 'sbSupplier'", SwitchButton.class);
    target.yes = Utils.findRequiredViewAsType(source, R.id.yes, "field 'yes'", TextView.class);
    target.editOpinion = Utils.findRequiredViewAsType(source, R.id.edit_opinion, "field 'editOpinion'", EditText.class);
    target.rectificationLayout = Utils.findRequiredViewAsType(source, R.id.rectification_layout, "field 'rectificationLayout'", LinearLayout.class);
    target.periodLayout = Utils.findRequiredViewAsType(source, R.id.period_layout, "field 'periodLayout'", RelativeLayout.class);
    // The view id is rectification_period while the message uses the field name, so errors point
    // to the Java field.
    view = Utils.findRequiredView(source, R.id.rectification_period, "field 'rectificationPeriod' and method 'onViewClicked'");
    target.rectificationPeriod = Utils.castView(view, R.id.rectification_period, "field 'rectificationPeriod'", TextView.class);
    rectificationPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.inspectionDepartment = Utils.findRequiredViewAsType(source, R.id.inspection_department, "field 'inspectionDepartment'", TextView.class);
    target.reviewer = Utils.findRequiredViewAsType(source, R.id.reviewer, "field 'reviewer'", TextView.class);
    target.signImg = Utils.findRequiredViewAsType(source, R.id.sign_img, "field 'signImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGoPhoto = Utils.findRequiredViewAsType(source, R.id.tv_go_photo, "field 'tvGoPhoto'", TextView.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", ImageView.class);
    // go_right keeps its underscore name in both the field and the message, unlike the camelCase
    // fields around it. Renaming the activity field means changing it here too.
    view = Utils.findRequiredView(source, R.id.go_right, "field 'go_right' and method 'onViewClicked'");
    target.go_right = Utils.castView(view, R.id.go_right, "field 'go_right'", ImageView.class);
    goRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.documentName = Utils.findRequiredViewAsType(source, R.id.document_name, "field 'documentName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.document_right, "field 'documentRight' and method 'onViewClicked'");
    target.documentRight = Utils.castView(view, R.id.document_right, "field 'documentRight'", ImageView.class);
    documentRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // submit is the last binding, so a layout missing any earlier required id throws before the
    // submit listener is set.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IsRectificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a second unbind throws on the check
    // above.
    this.target = null;

    target.titlebar = null;
    target.title = null;
    target.select = null;
    target.tips = null;
    target.inspectionTemplate = null;
    target.layout = null;
    target.lvInspectionItems = null;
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
    target.right = null;
    target.tvGoPhoto = null;
    target.photoImg = null;
    target.go_right = null;
    target.documentName = null;
    target.documentRight = null;
    target.submit = null;

    // Every saved view is non-null here, because the constructor either sets all six or throws
    // before returning.
    selectView.setOnClickListener(null);
    selectView = null;
    rectificationPeriodView.setOnClickListener(null);
    rectificationPeriodView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    goRightView.setOnClickListener(null);
    goRightView = null;
    documentRightView.setOnClickListener(null);
    documentRightView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
