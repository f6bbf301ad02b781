/*
 * Looks up seven views of a PersonnelDetailsActivity by resource id and stores them in its fields,
 * then nulls those fields again on unbind. The one-argument constructor uses the window's decor
 * view as the search root and hands off to the two-argument one. Each lookup throws, naming the
 * field, if the view is missing or is not of the requested class. So the activity's layout must
 * already be set when a binding is built.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonnelDetailsActivity_ViewBinding implements Unbinder {


    /**
     * Activity being bound; set to null by unbind so that a second unbind can be detected.
     */
    private PersonnelDetailsActivity target;

    public PersonnelDetailsActivity_ViewBinding(PersonnelDetailsActivity target) {
        // Searches the whole window, so the content view has to be inflated before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PersonnelDetailsActivity_ViewBinding(PersonnelDetailsActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
        target.iv_shop_certificate = Utils.findRequiredViewAsType(source, R.id.iv_shop_certificate, "field 'iv_shop_certificate'", ZQImageViewRoundOval.class);
        target.tv_shop_certificate = Utils.findRequiredViewAsType(source, R.id.tv_shop_certificate, "field 'tv_shop_certificate'", TextView.class);
        target.tv_create_date = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tv_create_date'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonnelDetailsActivity target = this.target;
        // Unbind may run only once per binding; a second call fails here instead of silently
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding holds no reference to the activity once unbind
        // returns.
        this.target = null;

        target.titlebar = null;
        target.magicIndicator = null;
        target.vpViewpager = null;
        target.iv_shop_certificate = null;
        target.tv_shop_certificate = null;
        target.tv_create_date = null;
        target.tv_number = null;
    }
}
