package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ToDoFragment_ViewBinding implements Unbinder {
  private ToDoFragment target;

  public ToDoFragment_ViewBinding(ToDoFragment target, View source) {
    this.target = target;

    // Each lookup checks both that the view exists and its type; the quoted field description
    // names the field in the error raised when the view is absent or of another type.
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.lvToDo = Utils.findRequiredViewAsType(source, R.id.lv_to_do, "field 'lvToDo'", ListView.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ToDoFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_null = null;
    target.lvToDo = null;
    target.materialHeader = null;
    target.refreshLayout = null;
  }
}
