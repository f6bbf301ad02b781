/*
 * Looks up sixteen views of a PlanDetailsActivity by resource id and stores them in its fields,
 * then nulls each of them on unbind. These cover the title bar, the plan text fields, the
 * expandable patrol list with its "more" toggle, and the department row. The one-argument
 * constructor searches the window's decor view. Every lookup is required, so a layout missing any
 * of these ids, or holding a view of another class there, makes construction throw with the
 * field's name. Nothing here sets listeners, so unbind only clears fields.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PlanDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; used to refuse a second unbind.
     */
    private PlanDetailsActivity target;

    public PlanDetailsActivity_ViewBinding(PlanDetailsActivity target) {
        // Uses the decor view as the root, which requires the activity's layout to be set already.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each call casts to the field's declared class, e.g. lv_patrol_item must be a
     * ListViewForScrollView and more_img an ImageView.
     */
    public PlanDetailsActivity_ViewBinding(PlanDetailsActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.planName = Utils.findRequiredViewAsType(source, R.id.plan_name, "field 'planName'", TextView.class);
        target.executionTime = Utils.findRequiredViewAsType(source, R.id.execution_time, "field 'executionTime'", TextView.class);
        target.organizationType = Utils.findRequiredViewAsType(source, R.id.organization_type, "field 'organizationType'", TextView.class);
        target.planDescription = Utils.findRequiredViewAsType(source, R.id.plan_description, "field 'planDescription'", TextView.class);
        target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.description_layout, "field 'descriptionLayout'", RelativeLayout.class);
        target.personCharge = Utils.findRequiredViewAsType(source, R.id.person_charge, "field 'personCharge'", TextView.class);
        target.template = Utils.findRequiredViewAsType(source, R.id.template, "field 'template'", TextView.class);
        target.lvPatrolItem = Utils.findRequiredViewAsType(source, R.id.lv_patrol_item, "field 'lvPatrolItem'", ListViewForScrollView.class);
        target.moreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'moreLayout'", RelativeLayout.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        target.moreImg = Utils.findRequiredViewAsType(source, R.id.more_img, "field 'moreImg'", ImageView.class);
        target.mold = Utils.findRequiredViewAsType(source, R.id.mold, "field 'mold'", TextView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        // The department row and its text are bound even though the activity hides or fills them
        // only for some responses.
        target.departmentLayout = Utils.findRequiredViewAsType(source, R.id.department_layout, "field 'departmentLayout'", RelativeLayout.class);
        target.executiveDepartment = Utils.findRequiredViewAsType(source, R.id.executive_department, "field 'executiveDepartment'", TextView.class);
    }

    @Override
    public void unbind() {
        PlanDetailsActivity target = this.target;
        // A second call fails here, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is dropped before the fields are nulled.
        this.target = null;

        target.titlebar = null;
        target.planName = null;
        target.executionTime = null;
        target.organizationType = null;
        target.planDescription = null;
        target.descriptionLayout = null;
        target.personCharge = null;
        target.template = null;
        target.lvPatrolItem = null;
        target.moreLayout = null;
        target.more = null;
        target.moreImg = null;
        target.mold = null;
        target.label = null;
        target.departmentLayout = null;
        target.executiveDepartment = null;
    }
}
