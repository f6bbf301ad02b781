/*
 * Binds PhoneActivity's title bar, phone text and replace button, and routes clicks on the button
 * to onViewClicked. Clicks pass through a debouncing listener. The button view is kept so unbind
 * can detach that listener as well as null the activity's fields.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PhoneActivity_ViewBinding implements Unbinder {
    private PhoneActivity target;

    /**
     * Held only so unbind can remove the click listener it was given.
     */
    private View replacePhoneView;

    public PhoneActivity_ViewBinding(PhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        // Found as a plain View first because it is used both for the field cast and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.replace_phone, "field 'replacePhone' and method 'onViewClicked'");
        target.replacePhone = Utils.castView(view, R.id.replace_phone, "field 'replacePhone'", Button.class);
        replacePhoneView = view;
        // The debouncing listener passes the clicked view through to onViewClicked, which tells
        // buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.phone = null;
        target.replacePhone = null;

        // Removing the listener drops the anonymous class's hold on the activity, which it
        // captured as final target.
        replacePhoneView.setOnClickListener(null);
        replacePhoneView = null;
    }
}
