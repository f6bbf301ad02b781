/*
 * Binds FunctionIntroductionActivity's title bar, refresh header, list, refresh layout and
 * empty-state layout by resource id into its fields, searching the decor view or a given root.
 * unbind clears all of them. It sets no listeners, so unbind only nulls fields, and a second call
 * throws because target is already null.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class FunctionIntroductionActivity_ViewBinding implements Unbinder {
  private FunctionIntroductionActivity target;

  public FunctionIntroductionActivity_ViewBinding(FunctionIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FunctionIntroductionActivity_ViewBinding(FunctionIntroductionActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception naming the field, rather
    // than leaving a null field for initView to hit later.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.functionList = Utils.findRequiredViewAsType(source, R.id.function_list, "field 'functionList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FunctionIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.materialHeader = null;
    target.functionList = null;
    target.refreshLayout = null;
    target.llLayout = null;
  }
}
