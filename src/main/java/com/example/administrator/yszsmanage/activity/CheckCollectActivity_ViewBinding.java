/*
 * Connects CheckCollectActivity's annotated fields to views found by id under a root view, and
 * routes submit button taps to onViewClicked; unbind undoes both. The one-argument constructor
 * uses the window's decor view as the root. Each required lookup throws when its view is missing
 * or has the wrong type, so the layout must contain every id used here.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CheckCollectActivity_ViewBinding implements Unbinder {
    private CheckCollectActivity target;

    /**
     * Holds the submit button so unbind can remove the listener set below.
     */
    private View view7f0900b5;

    public CheckCollectActivity_ViewBinding(CheckCollectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CheckCollectActivity_ViewBinding(final CheckCollectActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
        target.lvPatrol = Utils.findRequiredViewAsType(source, R.id.lv_patrol, "field 'lvPatrol'", ListViewForScrollView.class);
        target.textNeed = Utils.findRequiredViewAsType(source, R.id.text_need, "field 'textNeed'", TextView.class);
        target.textNoNeed = Utils.findRequiredViewAsType(source, R.id.text_no_need, "field 'textNoNeed'", TextView.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
        target.editOpinion = Utils.findRequiredViewAsType(source, R.id.edit_opinion, "field 'editOpinion'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view7f0900b5 = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, which limits
        // duplicate submit requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CheckCollectActivity target = this.target;
        // Unbinding works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.state = null;
        target.lvPatrol = null;
        target.textNeed = null;
        target.textNoNeed = null;
        target.editLayout = null;
        target.editOpinion = null;
        target.btnSubmit = null;

        // Clearing the listener stops the button from keeping a reference back to the activity.
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
    }
}
