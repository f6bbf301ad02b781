/*
 * Binds SelectPasswordActivity's title bar and two option layouts to its fields, and makes both
 * layouts forward their clicks to onViewClicked. Required lookups throw if an id is missing or the
 * view has the wrong type. The instance holds the target until unbind clears the fields and
 * listeners; a second unbind throws.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SelectPasswordActivity_ViewBinding implements Unbinder {
    private SelectPasswordActivity target;

    /**
     * Kept so unbind can detach the listeners after the activity's layout fields are nulled.
     */
    private View passwordModificationLayoutView;
    private View validationModificationLayoutView;

    /**
     * Searches from the window's decor view, so the activity's layout must already be inflated.
     */
    public SelectPasswordActivity_ViewBinding(SelectPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectPasswordActivity_ViewBinding(final SelectPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        // Fetched uncast first because the same view also receives the listener and is saved for
        // unbind.
        view = Utils.findRequiredView(source, R.id.password_modification_layout, "field 'passwordModificationLayout' and method 'onViewClicked'");
        target.passwordModificationLayout = Utils.castView(view, R.id.password_modification_layout, "field 'passwordModificationLayout'", RelativeLayout.class);
        passwordModificationLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.validation_modification_layout, "field 'validationModificationLayout' and method 'onViewClicked'");
        target.validationModificationLayout = Utils.castView(view, R.id.validation_modification_layout, "field 'validationModificationLayout'", RelativeLayout.class);
        validationModificationLayoutView = view;
        // Both layouts use the same debounced handler, so a fast tap on each fires only one
        // navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectPasswordActivity target = this.target;
        // Guards against clearing twice; target is null only after a previous unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.passwordModificationLayout = null;
        target.validationModificationLayout = null;

        // Removing the listeners stops a stale view from calling onViewClicked on a finished
        // activity.
        passwordModificationLayoutView.setOnClickListener(null);
        passwordModificationLayoutView = null;
        validationModificationLayoutView.setOnClickListener(null);
        validationModificationLayoutView = null;
    }
}
