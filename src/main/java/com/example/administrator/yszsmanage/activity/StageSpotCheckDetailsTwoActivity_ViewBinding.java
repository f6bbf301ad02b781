/*
 * Looks up every view the StageSpotCheckDetailsTwoActivity screen needs and stores each one in the
 * matching field of the activity; unbind later sets those fields back to null. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any root view
 * passed in. Each lookup is required, so Utils.findRequiredViewAsType fails if an id is missing or
 * its view has a different class. The error message for that failure quotes the field description
 * given in the call. Construction must come before unbind, and unbind can succeed only once for
 * each binding instance.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.example.administrator.yszsmanage.utilsview.RciewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StageSpotCheckDetailsTwoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private StageSpotCheckDetailsTwoActivity target;

  public StageSpotCheckDetailsTwoActivity_ViewBinding(StageSpotCheckDetailsTwoActivity target) {
    // Uses the decor view as the search root. This has to run after the activity's content view is
    // set, because otherwise the required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view, so the lookups search only the tree under source.
   */
  public StageSpotCheckDetailsTwoActivity_ViewBinding(StageSpotCheckDetailsTwoActivity target,
      View source) {
    this.target = target;

    // Each line resolves one id under source and casts it to the listed class. The quoted string
    // only names the field in the failure message, so it should change when the field is renamed.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.planStatue = Utils.findRequiredViewAsType(source, R.id.plan_statue, "field 'planStatue'", ImageView.class);
    target.checkName = Utils.findRequiredViewAsType(source, R.id.check_name, "field 'checkName'", TextView.class);
    target.checkTime = Utils.findRequiredViewAsType(source, R.id.check_time, "field 'checkTime'", TextView.class);
    target.checkPattern = Utils.findRequiredViewAsType(source, R.id.check_pattern, "field 'checkPattern'", TextView.class);
    target.checkDirection = Utils.findRequiredViewAsType(source, R.id.check_direction, "field 'checkDirection'", TextView.class);
    target.lvPatrolItem = Utils.findRequiredViewAsType(source, R.id.lv_patrol_item, "field 'lvPatrolItem'", ListViewForScrollView.class);
    target.rvSituation = Utils.findRequiredViewAsType(source, R.id.rv_situation, "field 'rvSituation'", RciewForScrollView.class);
    target.formulationOrganization = Utils.findRequiredViewAsType(source, R.id.formulation_organization, "field 'formulationOrganization'", TextView.class);
    target.personCharge = Utils.findRequiredViewAsType(source, R.id.person_charge, "field 'personCharge'", TextView.class);
    target.executionarea = Utils.findRequiredViewAsType(source, R.id.execution_area, "field 'executionarea'", TextView.class);
    target.executionLayout = Utils.findRequiredViewAsType(source, R.id.execution_layout, "field 'executionLayout'", LinearLayout.class);
    target.areaLayout = Utils.findRequiredViewAsType(source, R.id.area_layout, "field 'areaLayout'", LinearLayout.class);
    target.completionArea = Utils.findRequiredViewAsType(source, R.id.completion_area, "field 'completionArea'", TextView.class);
    target.areaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'areaName'", TextView.class);
    target.completionLayout = Utils.findRequiredViewAsType(source, R.id.completion_layout, "field 'completionLayout'", LinearLayout.class);
    target.completeLayout = Utils.findRequiredViewAsType(source, R.id.complete_layout, "field 'completeLayout'", LinearLayout.class);
    target.completeTextLayout = Utils.findRequiredViewAsType(source, R.id.complete_text_layout, "field 'completeTextLayout'", RelativeLayout.class);
    target.completionStatus = Utils.findRequiredViewAsType(source, R.id.completion_status, "field 'completionStatus'", TextView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'moreLayout'", RelativeLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.moreImg = Utils.findRequiredViewAsType(source, R.id.more_img, "field 'moreImg'", ImageView.class);
    target.openLayout = Utils.findRequiredViewAsType(source, R.id.open_layout, "field 'openLayout'", RelativeLayout.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", TextView.class);
    target.openImg = Utils.findRequiredViewAsType(source, R.id.open_img, "field 'openImg'", ImageView.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", TextView.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btnScan'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before touching the views, so a repeated call
    // reaches the null check and throws IllegalStateException instead of doing nothing.
    StageSpotCheckDetailsTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the activity holds. Any code in the activity that reads these
    // fields after unbind will see null.
    target.titlebar = null;
    target.planStatue = null;
    target.checkName = null;
    target.checkTime = null;
    target.checkPattern = null;
    target.checkDirection = null;
    target.lvPatrolItem = null;
    target.rvSituation = null;
    target.formulationOrganization = null;
    target.personCharge = null;
    target.executionarea = null;
    target.executionLayout = null;
    target.areaLayout = null;
    target.completionArea = null;
    target.areaName = null;
    target.completionLayout = null;
    target.completeLayout = null;
    target.completeTextLayout = null;
    target.completionStatus = null;
    target.moreLayout = null;
    target.more = null;
    target.moreImg = null;
    target.openLayout = null;
    target.open = null;
    target.openImg = null;
    target.btnReport = null;
    target.btnScan = null;
  }
}
