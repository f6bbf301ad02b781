/*
 * Fills the activity's four annotated view fields by looking up each id in a view tree, and sets
 * them back to null on unbind.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ServiceMallProductsActivity_ViewBinding implements Unbinder {
    private ServiceMallProductsActivity target;

    public ServiceMallProductsActivity_ViewBinding(ServiceMallProductsActivity target) {
        // The one-argument form searches the activity window's decor view, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceMallProductsActivity_ViewBinding(ServiceMallProductsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or if the view is not of the given class.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.rvServiceMall = Utils.findRequiredViewAsType(source, R.id.rv_service_mall, "field 'rvServiceMall'", RecyclerView.class);
        target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ServiceMallProductsActivity target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titlebar = null;
        target.rvServiceMall = null;
        target.materialHeader = null;
        target.refreshLayout = null;
    }
}
