/*
 * Fills the four view fields of a RectificationActivity from its layout and nulls them on unbind;
 * the submit button's click handling is set by the activity itself, not here.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RectificationActivity_ViewBinding implements Unbinder {
    private RectificationActivity target;

    public RectificationActivity_ViewBinding(RectificationActivity target) {
        // Uses the decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws, naming the quoted field, if the id is absent or the view has another
     * class.
     */
    public RectificationActivity_ViewBinding(RectificationActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.lvItem = Utils.findRequiredViewAsType(source, R.id.lv_item, "field 'lvItem'", ListViewForScrollView.class);
        target.editDescription = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'editDescription'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        RectificationActivity target = this.target;
        // A repeated unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.lvItem = null;
        target.editDescription = null;
        target.btnSubmit = null;
    }
}
