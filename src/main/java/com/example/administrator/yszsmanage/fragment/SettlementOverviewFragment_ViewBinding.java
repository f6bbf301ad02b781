/*
 * Binds the title bar and a linear layout from a SettlementOverviewFragment view to the fragment's
 * fields; unbind clears both and throws if it is called a second time.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SettlementOverviewFragment_ViewBinding implements Unbinder {
    private SettlementOverviewFragment target;

    public SettlementOverviewFragment_ViewBinding(SettlementOverviewFragment target, View source) {
        this.target = target;

        // Both lookups throw an IllegalStateException naming the field if the id is missing under
        // source or holds another view type.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.linWeb = Utils.findRequiredViewAsType(source, R.id.lin_web, "field 'linWeb'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SettlementOverviewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titlebar = null;
        target.linWeb = null;
    }
}
