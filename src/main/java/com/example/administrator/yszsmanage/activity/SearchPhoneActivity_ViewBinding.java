/*
 * Binds SearchPhoneActivity's annotated view fields. The constructor finds each of the five views
 * by id under a root view, which by default is the window's decor view, and assigns it to the
 * target. unbind nulls the same fields and can run only once per binding.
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

public class SearchPhoneActivity_ViewBinding implements Unbinder {
  private SearchPhoneActivity target;

  public SearchPhoneActivity_ViewBinding(SearchPhoneActivity target) {
    // Uses the whole window as the root, so every id must exist somewhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public SearchPhoneActivity_ViewBinding(SearchPhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType checks the view's type, and the field description names the field in
    // its error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tv_phone_user = Utils.findRequiredViewAsType(source, R.id.tv_phone_user, "field 'tv_phone_user'", TextView.class);
    target.tv_phone_name = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tv_phone_name'", TextView.class);
    target.ll_user_info = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
    target.lv_search_merchants = Utils.findRequiredViewAsType(source, R.id.lv_search_merchants, "field 'lv_search_merchants'", ListView.class);
  }

  @Override
  public void unbind() {
    SearchPhoneActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tv_phone_user = null;
    target.tv_phone_name = null;
    target.ll_user_info = null;
    target.lv_search_merchants = null;
  }
}
