/*
 * Finds the four bound views of SupplyAndDemandFragment in the inflated layout and assigns them to
 * its fields, then sets those fields back to null on unbind.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SupplyAndDemandFragment_ViewBinding implements Unbinder {
    private SupplyAndDemandFragment target;

    /**
     * Each lookup throws if the id is missing from source or the view has another type, and the
     * message names the field.
     */
    public SupplyAndDemandFragment_ViewBinding(SupplyAndDemandFragment target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.rvServiceMall = Utils.findRequiredViewAsType(source, R.id.rv_service_mall, "field 'rvServiceMall'", RecyclerView.class);
        target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SupplyAndDemandFragment target = this.target;
        // A second unbind throws because target is already null; clearing the fields stops the
        // fragment from holding the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.rvServiceMall = null;
        target.materialHeader = null;
        target.refreshLayout = null;
    }
}
