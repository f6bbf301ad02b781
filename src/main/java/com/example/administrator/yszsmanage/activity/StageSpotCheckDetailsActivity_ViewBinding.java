/*
 * Connects the spot-check details screen to its layout. It finds each of the twenty-two views by
 * id and stores it in the activity field of the same declared type, and unbind sets every one of
 * those fields back to null. The fields cover the title bar, a status image, the scroll container,
 * check name, time, pattern, direction and responsible person, the plan block with its name and
 * shop count, a ring statistics chart with its total, the patrol item list, completion status, a
 * "more" row and two action buttons.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.example.administrator.yszsmanage.utilsview.RingStatisticsView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StageSpotCheckDetailsActivity_ViewBinding implements Unbinder {
    private StageSpotCheckDetailsActivity target;

    public StageSpotCheckDetailsActivity_ViewBinding(StageSpotCheckDetailsActivity target) {
        // Without an explicit root view, the search starts at the window's decor view, so this
        // must run after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binding order does not matter, since each lookup is independent and only uses the given
     * source view.
     */
    public StageSpotCheckDetailsActivity_ViewBinding(StageSpotCheckDetailsActivity target, View source) {
        this.target = target;

        // Every lookup is required and typed. If the layout lacks an id, or the view is not of the
        // expected class, binding fails at this point and later code never sees a null field.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.planStatue = Utils.findRequiredViewAsType(source, R.id.plan_statue, "field 'planStatue'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.checkName = Utils.findRequiredViewAsType(source, R.id.check_name, "field 'checkName'", TextView.class);
        target.checkTime = Utils.findRequiredViewAsType(source, R.id.check_time, "field 'checkTime'", TextView.class);
        target.checkPattern = Utils.findRequiredViewAsType(source, R.id.check_pattern, "field 'checkPattern'", TextView.class);
        target.checkDirection = Utils.findRequiredViewAsType(source, R.id.check_direction, "field 'checkDirection'", TextView.class);
        target.personCharge = Utils.findRequiredViewAsType(source, R.id.person_charge, "field 'personCharge'", TextView.class);
        target.plan_layout = Utils.findRequiredViewAsType(source, R.id.plan_layout, "field 'plan_layout'", RelativeLayout.class);
        target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
        target.plan_name = Utils.findRequiredViewAsType(source, R.id.plan_name, "field 'plan_name'", TextView.class);
        target.shop_number = Utils.findRequiredViewAsType(source, R.id.shop_number, "field 'shop_number'", TextView.class);
        // The chart field is a RingStatisticsView and the patrol list is a ListViewForScrollView,
        // so the layout must use those exact classes for these ids.
        target.pie_chart_view = Utils.findRequiredViewAsType(source, R.id.pie_chart_view, "field 'pie_chart_view'", RingStatisticsView.class);
        target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
        target.lvPatrolItem = Utils.findRequiredViewAsType(source, R.id.lv_patrol_item, "field 'lvPatrolItem'", ListViewForScrollView.class);
        target.completeLayout = Utils.findRequiredViewAsType(source, R.id.complete_layout, "field 'completeLayout'", RelativeLayout.class);
        target.completionStatus = Utils.findRequiredViewAsType(source, R.id.completion_status, "field 'completionStatus'", TextView.class);
        target.moreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'moreLayout'", RelativeLayout.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        target.moreImg = Utils.findRequiredViewAsType(source, R.id.more_img, "field 'moreImg'", ImageView.class);
        target.btnWeekly = Utils.findRequiredViewAsType(source, R.id.btn_weekly, "field 'btnWeekly'", TextView.class);
        target.btnScan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btnScan'", TextView.class);
    }

    @Override
    public void unbind() {
        StageSpotCheckDetailsActivity target = this.target;
        // unbind works only once. It clears target first, so a repeat call throws instead of
        // running the field clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is set to null, so the activity no longer holds references to any of
        // these views.
        target.titlebar = null;
        target.planStatue = null;
        target.scrollView = null;
        target.checkName = null;
        target.checkTime = null;
        target.checkPattern = null;
        target.checkDirection = null;
        target.personCharge = null;
        target.plan_layout = null;
        target.frame_layout = null;
        target.plan_name = null;
        target.shop_number = null;
        target.pie_chart_view = null;
        target.tv_total_amount = null;
        target.lvPatrolItem = null;
        target.completeLayout = null;
        target.completionStatus = null;
        target.moreLayout = null;
        target.more = null;
        target.moreImg = null;
        target.btnWeekly = null;
        target.btnScan = null;
    }
}
