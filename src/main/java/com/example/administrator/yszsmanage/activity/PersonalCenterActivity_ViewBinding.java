package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binds PersonalCenterActivity's seven annotated view fields to views looked up by id, and clears
 * them again. The one-argument constructor searches the activity's whole window; the two-argument
 * one searches any given root. Each lookup goes through Utils.findRequiredViewAsType with the
 * field's name and expected type. unbind nulls every field and its own target, so a second call
 * throws.
 */
public class PersonalCenterActivity_ViewBinding implements Unbinder {
    private PersonalCenterActivity target;

    @UiThread
    public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
        // The decor view is the activity's whole window, so the layout must already be inflated
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
        // The target is kept only so unbind can clear the same fields later.
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
        target.userHeard = Utils.findRequiredViewAsType(source, R.id.user_heard, "field 'userHeard'", ZQImageViewRoundOval.class);
        target.heardLayout = Utils.findRequiredViewAsType(source, R.id.heard_layout, "field 'heardLayout'", RelativeLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.nameRegistration = Utils.findRequiredViewAsType(source, R.id.name_registration, "field 'nameRegistration'", TextView.class);
        target.registrationLayout = Utils.findRequiredViewAsType(source, R.id.registration_layout, "field 'registrationLayout'", RelativeLayout.class);
        target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.userHeard = null;
        target.heardLayout = null;
        target.name = null;
        target.nameRegistration = null;
        target.registrationLayout = null;
        target.company = null;
    }
}
