/*
 * Finds each view the activity binds by its layout id, stores it in the matching field, and clears
 * the fields again on unbind.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StaffManagementActivity_ViewBinding implements Unbinder {
    private StaffManagementActivity target;

    public StaffManagementActivity_ViewBinding(StaffManagementActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public StaffManagementActivity_ViewBinding(StaffManagementActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed. A missing id, or a view of another class, fails here
        // instead of leaving a null field.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
        target.staffList = Utils.findRequiredViewAsType(source, R.id.staff_list, "field 'staffList'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.yesData = Utils.findRequiredViewAsType(source, R.id.yes_data, "field 'yesData'", LinearLayout.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        StaffManagementActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.titlebar = null;
        target.materialHeader = null;
        target.staffList = null;
        target.refreshLayout = null;
        target.yesData = null;
        target.noData = null;
    }
}
