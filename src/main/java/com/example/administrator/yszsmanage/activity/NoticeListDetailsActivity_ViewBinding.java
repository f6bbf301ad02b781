/*
 * Looks up each view of NoticeListDetailsActivity by its id and stores it in the matching field,
 * then clears those fields again on unbind. The one-argument constructor uses the window's decor
 * view as the search root and passes it to the two-argument one. Each lookup must find a view of
 * the stated type, or it fails at once.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class NoticeListDetailsActivity_ViewBinding implements Unbinder {
  private NoticeListDetailsActivity target;

  public NoticeListDetailsActivity_ViewBinding(NoticeListDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeListDetailsActivity_ViewBinding(NoticeListDetailsActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.rvGroupMembers = Utils.findRequiredViewAsType(source, R.id.rv_group_members, "field 'rvGroupMembers'", RecyclerView.class);
    target.rv_people_not_viewed = Utils.findRequiredViewAsType(source, R.id.rv_people_not_viewed, "field 'rv_people_not_viewed'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoticeListDetailsActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rvGroupMembers = null;
    target.rv_people_not_viewed = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ll = null;
  }
}
