/*
 * Looks up the four views of the person-details screen by id into the activity's fields and clears
 * them on unbind.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StaffMessageActivity_ViewBinding implements Unbinder {
    private StaffMessageActivity target;

    public StaffMessageActivity_ViewBinding(StaffMessageActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public StaffMessageActivity_ViewBinding(StaffMessageActivity target, View source) {
        this.target = target;

        // Each required, typed lookup fails here if the id is missing or the view has another
        // class.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
        target.heard = Utils.findRequiredViewAsType(source, R.id.heard, "field 'heard'", ZQImageViewRoundOval.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    }

    @Override
    public void unbind() {
        StaffMessageActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.heard = null;
        target.name = null;
        target.gender = null;
    }
}
