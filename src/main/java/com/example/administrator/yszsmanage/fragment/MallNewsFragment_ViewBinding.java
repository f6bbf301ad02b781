/*
 * Fills the fragment's title bar, list, refresh header, refresh layout and empty-state view from
 * the inflated layout, and nulls them on unbind. A second unbind throws.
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MallNewsFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a repeated unbind is detected.
     */
    private MallNewsFragment target;

    public MallNewsFragment_ViewBinding(MallNewsFragment target, View source) {
        this.target = target;

        // Each id must exist in source and hold a view of the stated class, or binding fails with
        // an exception naming the field.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.lv_mall_news = Utils.findRequiredViewAsType(source, R.id.lv_mall_news, "field 'lv_mall_news'", ListView.class);
        target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MallNewsFragment target = this.target;
        // Throws on a second call because the constructor is the only place that sets target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.lv_mall_news = null;
        target.materialHeader = null;
        target.refreshLayout = null;
        target.ll_null = null;
    }
}
