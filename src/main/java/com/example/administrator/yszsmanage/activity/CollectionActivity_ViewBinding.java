/*
 * Binds CollectionActivity's view fields to the views with matching ids and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument form takes any root view. Each Utils.findRequiredViewAsType call finds the view for
 * one id, casts it to the field's type and passes the field name for its error message.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CollectionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  private CollectionActivity target;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Uses the decor view so that any id in the activity's whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    // All nine @BindView fields of CollectionActivity are filled here, each required to exist
    // under the given root.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.lv_goods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lv_goods'", ListView.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_cb_store = Utils.findRequiredViewAsType(source, R.id.iv_cb_store, "field 'iv_cb_store'", CheckBox.class);
    target.rl_cb_store = Utils.findRequiredViewAsType(source, R.id.rl_cb_store, "field 'rl_cb_store'", RelativeLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the window's views.
    target.titlebar = null;
    target.lv_goods = null;
    target.materialHeader = null;
    target.refreshLayout = null;
    target.iv_cb_store = null;
    target.rl_cb_store = null;
    target.ll_null = null;
    target.tvEmpty = null;
    target.ivEmpty = null;
  }
}
