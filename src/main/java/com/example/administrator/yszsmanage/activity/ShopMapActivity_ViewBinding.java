/*
 * Finds ShopMapActivity's nine views by id, in its window or in a given root, and assigns them to
 * its fields; unbind sets them all back to null. Each lookup throws an exception naming the field
 * if the view is missing or of the wrong class. The binder can be unbound only once.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ShopMapActivity_ViewBinding implements Unbinder {
    private ShopMapActivity target;

    @UiThread
    public ShopMapActivity_ViewBinding(ShopMapActivity target) {
        // Given only the activity, the lookups search its window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopMapActivity_ViewBinding(ShopMapActivity target, View source) {
        this.target = target;

        target.llMapList = Utils.findRequiredViewAsType(source, R.id.ll_map_list, "field 'llMapList'", LinearLayout.class);
        target.llMapLocation = Utils.findRequiredViewAsType(source, R.id.ll_map_location, "field 'llMapLocation'", LinearLayout.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
        target.tv_business_classification = Utils.findRequiredViewAsType(source, R.id.tv_business_classification, "field 'tv_business_classification'", TextView.class);
        target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
        // Unlike the other lookups, vLine is taken as a plain View, so its class is not checked.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShopMapActivity target = this.target;
        // The target is cleared first, so a repeated unbind throws here instead of setting the
        // fields to null a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMapList = null;
        target.llMapLocation = null;
        target.titlebar = null;
        target.tv_address = null;
        target.tv_service_type = null;
        target.tv_business_classification = null;
        target.tv_other = null;
        target.vLine = null;
        target.ll_content = null;
    }
}
