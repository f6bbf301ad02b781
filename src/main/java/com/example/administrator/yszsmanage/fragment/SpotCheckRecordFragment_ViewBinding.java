/*
 * Binds the record list, the refresh header, the refresh layout and the layout toggled for an
 * empty list into a SpotCheckRecordFragment, matching its @BindView fields; unbind clears them
 * again.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpotCheckRecordFragment_ViewBinding implements Unbinder {
    private SpotCheckRecordFragment target;

    public SpotCheckRecordFragment_ViewBinding(SpotCheckRecordFragment target, View source) {
        this.target = target;

        // Throws an IllegalStateException naming the field if any of these ids is absent under
        // source or has another type.
        target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lvRecord'", ListView.class);
        target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SpotCheckRecordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any repeated unbind throw; the four view fields are
        // then nulled so the fragment keeps no views after unbinding.
        this.target = null;

        target.lvRecord = null;
        target.materialHeader = null;
        target.refreshLayout = null;
        target.llLayout = null;
    }
}
