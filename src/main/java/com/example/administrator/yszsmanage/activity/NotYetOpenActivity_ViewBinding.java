/*
 * Binds NotYetOpenActivity's titlebar field to the view with id titlebar and sets it back to null
 * on unbind. The one-argument constructor searches the window's decor view, and a missing or
 * wrongly typed view throws an exception naming the field.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class NotYetOpenActivity_ViewBinding implements Unbinder {
    private NotYetOpenActivity target;

    public NotYetOpenActivity_ViewBinding(NotYetOpenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotYetOpenActivity_ViewBinding(NotYetOpenActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
        NotYetOpenActivity target = this.target;
        // Unbind may run only once; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
    }
}
