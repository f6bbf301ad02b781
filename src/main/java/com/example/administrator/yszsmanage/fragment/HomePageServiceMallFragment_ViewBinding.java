/*
 * Fills fourteen view fields of HomePageServiceMallFragment from a layout view: a back icon, a
 * banner, three RecyclerViews, three LinearLayout sections, five TextViews and one EditText.
 * unbind clears the same fields and lets go of the fragment, after which a second unbind throws.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.youth.banner.Banner;

public class HomePageServiceMallFragment_ViewBinding implements Unbinder {
  private HomePageServiceMallFragment target;

  public HomePageServiceMallFragment_ViewBinding(HomePageServiceMallFragment target,
      View source) {
    // The target is stored first so unbind can later clear the same fragment's fields.
    this.target = target;

    // Lookups run in order and each is required; if one id is missing, the constructor throws
    // there, and the fields after it stay unset.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_select_search_type = Utils.findRequiredViewAsType(source, R.id.tv_select_search_type, "field 'tv_select_search_type'", TextView.class);
    // The three RecyclerView ids must be RecyclerView instances in the layout, or the typed lookup
    // throws.
    target.rvServiceMall = Utils.findRequiredViewAsType(source, R.id.rv_service_mall, "field 'rvServiceMall'", RecyclerView.class);
    target.rv_service_supply = Utils.findRequiredViewAsType(source, R.id.rv_service_supply, "field 'rv_service_supply'", RecyclerView.class);
    target.rv_service_knowledge_base = Utils.findRequiredViewAsType(source, R.id.rv_service_knowledge_base, "field 'rv_service_knowledge_base'", RecyclerView.class);
    target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
    target.ll_service_mall_supply = Utils.findRequiredViewAsType(source, R.id.ll_service_mall_supply, "field 'll_service_mall_supply'", LinearLayout.class);
    target.ll_service_mall_knowledge = Utils.findRequiredViewAsType(source, R.id.ll_service_mall_knowledge, "field 'll_service_mall_knowledge'", LinearLayout.class);
    target.tv_goods_see_more = Utils.findRequiredViewAsType(source, R.id.tv_goods_see_more, "field 'tv_goods_see_more'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_goods_supply = Utils.findRequiredViewAsType(source, R.id.tv_goods_supply, "field 'tv_goods_supply'", TextView.class);
    target.tv_goods_knowledge_base = Utils.findRequiredViewAsType(source, R.id.tv_goods_knowledge_base, "field 'tv_goods_knowledge_base'", TextView.class);
    target.ed_goods_name = Utils.findRequiredViewAsType(source, R.id.ed_goods_name, "field 'ed_goods_name'", EditText.class);
  }

  @Override
  public void unbind() {
    HomePageServiceMallFragment target = this.target;
    // A null target means bindings were already cleared, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor in the same order, so the two lists must be
    // changed together when a view is added or removed.
    target.ivBack = null;
    target.banner = null;
    target.tv_select_search_type = null;
    target.rvServiceMall = null;
    target.rv_service_supply = null;
    target.rv_service_knowledge_base = null;
    target.ll_goods = null;
    target.ll_service_mall_supply = null;
    target.ll_service_mall_knowledge = null;
    target.tv_goods_see_more = null;
    target.tv_search = null;
    target.tv_goods_supply = null;
    target.tv_goods_knowledge_base = null;
    target.ed_goods_name = null;
  }
}
