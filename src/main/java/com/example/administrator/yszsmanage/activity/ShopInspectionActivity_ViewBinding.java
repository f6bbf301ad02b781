/*
 * Links ShopInspectionActivity's title bar, two lists and scan layout to views in its window, and
 * sends taps on the scan layout to onViewClicked. The binder keeps both the activity and the scan
 * layout view. unbind uses them to set the fields to null and remove the listener. A second unbind
 * throws.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ShopInspectionActivity_ViewBinding implements Unbinder {
    private ShopInspectionActivity target;

    /**
     * Kept only so that unbind can remove the click listener set below.
     */
    private View scanLayoutView;

    @UiThread
    public ShopInspectionActivity_ViewBinding(ShopInspectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopInspectionActivity_ViewBinding(final ShopInspectionActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.lvUnselected = Utils.findRequiredViewAsType(source, R.id.lv_unselected, "field 'lvUnselected'", ListViewForScrollView.class);
        target.lvSelected = Utils.findRequiredViewAsType(source, R.id.lv_selected, "field 'lvSelected'", ListViewForScrollView.class);
        // One lookup serves both the field and the click handler, so the error text names both if
        // the id is missing.
        View view = Utils.findRequiredView(source, R.id.scan_layout, "field 'scanLayout' and method 'onViewClicked'");
        target.scanLayout = Utils.castView(view, R.id.scan_layout, "field 'scanLayout'", LinearLayout.class);
        scanLayoutView = view;
        // The debouncing listener ignores a tap that comes right after another, so a quick double
        // tap does not open the submit screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ShopInspectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.lvUnselected = null;
        target.lvSelected = null;
        target.scanLayout = null;

        // Removing the listener stops later taps from calling onViewClicked on an activity whose
        // fields are already null.
        scanLayoutView.setOnClickListener(null);
        scanLayoutView = null;
    }
}
