/*
 * Binds each view field of PaymentCompletedActivity to the view with the matching id, and clears
 * those fields again on unbind. The one-argument constructor searches the activity window's decor
 * view, and the two-argument form accepts any root view. Every lookup is required, so a layout
 * that lacks one of these ids fails while binding instead of leaving a field null.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PaymentCompletedActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as already used.
     */
    private PaymentCompletedActivity target;

    public PaymentCompletedActivity_ViewBinding(PaymentCompletedActivity target) {
        // The decor view holds the whole window hierarchy, so the content layout must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PaymentCompletedActivity_ViewBinding(PaymentCompletedActivity target, View source) {
        this.target = target;

        // Each lookup also checks the view's type. The quoted field name is used in the error
        // message if the view is missing or has the wrong type.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
        target.rvServiceMall = Utils.findRequiredViewAsType(source, R.id.rv_service_mall, "field 'rvServiceMall'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_back_home_page = Utils.findRequiredViewAsType(source, R.id.tv_back_home_page, "field 'tv_back_home_page'", TextView.class);
        target.tv_view_order = Utils.findRequiredViewAsType(source, R.id.tv_view_order, "field 'tv_view_order'", TextView.class);
    }

    @Override
    public void unbind() {
        PaymentCompletedActivity target = this.target;
        // A second call to unbind throws here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field, so the activity no longer refers to its views, and any later
        // use of them finds null.
        target.titlebar = null;
        target.iv = null;
        target.tv = null;
        target.materialHeader = null;
        target.rvServiceMall = null;
        target.refreshLayout = null;
        target.tv_back_home_page = null;
        target.tv_view_order = null;
    }
}
