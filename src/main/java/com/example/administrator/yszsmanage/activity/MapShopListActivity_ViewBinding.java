/*
 * Binds MapShopListActivity's title bar, address text, shop list, three further text views,
 * content layout and line view to views found by id under a root view, and nulls them in unbind.
 * The one-argument constructor uses the window's decor view as that root. A required view that is
 * missing or of the wrong class makes the constructor throw.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MapShopListActivity_ViewBinding implements Unbinder {
  private MapShopListActivity target;

  public MapShopListActivity_ViewBinding(MapShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapShopListActivity_ViewBinding(MapShopListActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.lv_shop_list = Utils.findRequiredViewAsType(source, R.id.lv_shop_list, "field 'lv_shop_list'", ListView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_business_classification = Utils.findRequiredViewAsType(source, R.id.tv_business_classification, "field 'tv_business_classification'", TextView.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // Bound with findRequiredView, which does no class check, so any view class with id v_line is
    // accepted, but a missing one still throws.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    MapShopListActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvAddress = null;
    target.lv_shop_list = null;
    target.tv_service_type = null;
    target.tv_business_classification = null;
    target.tv_other = null;
    target.ll_content = null;
    target.vLine = null;
  }
}
