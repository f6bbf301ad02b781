/*
 * Links the six annotated view fields of ServiceMallSupplyActivity to views found by id under a
 * root view, and clears them again on unbind.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ServiceMallSupplyActivity_ViewBinding implements Unbinder {
    private ServiceMallSupplyActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set when
     * this constructor runs.
     */
    public ServiceMallSupplyActivity_ViewBinding(ServiceMallSupplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServiceMallSupplyActivity_ViewBinding(ServiceMallSupplyActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view has a different type, naming the field in its message.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.rvServiceMall = Utils.findRequiredViewAsType(source, R.id.rv_service_mall, "field 'rvServiceMall'", RecyclerView.class);
        target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rg_customer_is_business_license = Utils.findRequiredViewAsType(source, R.id.rg_customer_is_business_license, "field 'rg_customer_is_business_license'", RadioGroup.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ServiceMallSupplyActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.rvServiceMall = null;
        target.materialHeader = null;
        target.refreshLayout = null;
        target.rg_customer_is_business_license = null;
        target.ll_null = null;
    }
}
