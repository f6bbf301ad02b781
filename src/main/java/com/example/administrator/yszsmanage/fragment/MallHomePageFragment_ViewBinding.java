/*
 * Copies MallHomePageFragment's four required views from its inflated layout into the fragment's
 * fields, and sets those fields back to null on unbind.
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

public class MallHomePageFragment_ViewBinding implements Unbinder {
    private MallHomePageFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or the view has a
     * different type, so the layout and field types must match.
     */
    public MallHomePageFragment_ViewBinding(MallHomePageFragment target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.rvServiceMall = Utils.findRequiredViewAsType(source, R.id.rv_service_mall, "field 'rvServiceMall'", RecyclerView.class);
        target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MallHomePageFragment target = this.target;
        // unbind works only once, because the first call nulls target and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.rvServiceMall = null;
        target.materialHeader = null;
        target.refreshLayout = null;
    }
}
