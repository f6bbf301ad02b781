/*
 * Connects the views of a SealFragment layout to the fragment's fields and clears them again. The
 * constructor looks up each id under the given root view and assigns it, cast to the declared
 * type, to the matching field. unbind reverses this and may succeed only once per binding, because
 * a second call throws.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SealFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while it is bound and is null after unbind, which is how a repeated
     * unbind is detected.
     */
    private SealFragment target;

    /**
     * Each lookup throws an IllegalStateException naming the field when the id is absent under
     * source or the view has another type, so a layout missing any of these nine views fails here
     * rather than later.
     */
    public SealFragment_ViewBinding(SealFragment target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.rvSeal = Utils.findRequiredViewAsType(source, R.id.rv_seal, "field 'rvSeal'", RecyclerView.class);
        target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'deleteLayout'", RelativeLayout.class);
        target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", LinearLayout.class);
        target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", ImageView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
        target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SealFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so any later unbind call hits
        // the check above.
        this.target = null;

        // Nulling each view field keeps the fragment from holding on to the old view tree after
        // unbinding.
        target.titlebar = null;
        target.rvSeal = null;
        target.deleteLayout = null;
        target.selectLayout = null;
        target.selected = null;
        target.delete = null;
        target.llLayout = null;
        target.materialHeader = null;
        target.refreshLayout = null;
    }
}
