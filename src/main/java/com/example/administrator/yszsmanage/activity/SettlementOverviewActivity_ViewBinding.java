/*
 * Connects SettlementOverviewActivity's titlebar and linWeb fields to the views with those ids,
 * either under the window's decor view or under a root view the caller passes in. Each lookup
 * checks the view's type. unbind clears both fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SettlementOverviewActivity_ViewBinding implements Unbinder {
    private SettlementOverviewActivity target;

    public SettlementOverviewActivity_ViewBinding(SettlementOverviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettlementOverviewActivity_ViewBinding(SettlementOverviewActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.linWeb = Utils.findRequiredViewAsType(source, R.id.lin_web, "field 'linWeb'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SettlementOverviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.linWeb = null;
    }
}
