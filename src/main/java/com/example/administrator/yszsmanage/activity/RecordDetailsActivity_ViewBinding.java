/*
 * Fills the four view fields of a RecordDetailsActivity from its layout when constructed and sets
 * them back to null on unbind, so those views are reachable only between the two calls.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RecordDetailsActivity_ViewBinding implements Unbinder {
    private RecordDetailsActivity target;

    /**
     * Searches the window's decor view, so the activity's content view must already be set or the
     * required lookups throw.
     */
    public RecordDetailsActivity_ViewBinding(RecordDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of another class makes a lookup throw, naming the field from the
     * quoted string.
     */
    public RecordDetailsActivity_ViewBinding(RecordDetailsActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
        target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        RecordDetailsActivity target = this.target;
        // Because target is cleared before the fields are, a second unbind always throws instead
        // of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.listView = null;
        target.btnLayout = null;
        target.btnSubmit = null;
    }
}
