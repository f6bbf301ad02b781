/*
 * Binds each view field of StudyDetailsActivity to its view by resource id, either from a given
 * root view or from the window's decor view. unbind sets them all back to null, and a second call
 * is refused.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;

public class StudyDetailsActivity_ViewBinding implements Unbinder {
  private StudyDetailsActivity target;

  public StudyDetailsActivity_ViewBinding(StudyDetailsActivity target) {
    // With no root given, the activity's whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public StudyDetailsActivity_ViewBinding(StudyDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopLabel = Utils.findRequiredViewAsType(source, R.id.shop_label, "field 'shopLabel'", TextView.class);
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", ImageView.class);
    target.shopContacts = Utils.findRequiredViewAsType(source, R.id.shop_contacts, "field 'shopContacts'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.lvStudy = Utils.findRequiredViewAsType(source, R.id.lv_study, "field 'lvStudy'", ListViewForScrollView.class);
    target.orgNumber = Utils.findRequiredViewAsType(source, R.id.org_number, "field 'orgNumber'", TextView.class);
    target.qualifiedNumber = Utils.findRequiredViewAsType(source, R.id.qualified_number, "field 'qualifiedNumber'", TextView.class);
    target.planName = Utils.findRequiredViewAsType(source, R.id.plan_name, "field 'planName'", TextView.class);
    target.telLayout = Utils.findRequiredViewAsType(source, R.id.tel_layout, "field 'telLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudyDetailsActivity target = this.target;
    // `target` is nulled before the fields, so any later unbind call throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views once unbound.
    target.titlebar = null;
    target.ivBack = null;
    target.shopName = null;
    target.shopLabel = null;
    target.shopLogo = null;
    target.shopContacts = null;
    target.shopAddress = null;
    target.banner = null;
    target.lvStudy = null;
    target.orgNumber = null;
    target.qualifiedNumber = null;
    target.planName = null;
    target.telLayout = null;
  }
}
