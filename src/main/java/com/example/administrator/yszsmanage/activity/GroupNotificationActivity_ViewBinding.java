/*
 * Butter Knife binding for GroupNotificationActivity: the constructor looks up each required view
 * by id under the source view and assigns it to the matching activity field, and unbind sets those
 * fields back to null.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class GroupNotificationActivity_ViewBinding implements Unbinder {
  private GroupNotificationActivity target;

  public GroupNotificationActivity_ViewBinding(GroupNotificationActivity target) {
    // The one-argument form uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public GroupNotificationActivity_ViewBinding(GroupNotificationActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.rvGroupMembers = Utils.findRequiredViewAsType(source, R.id.rv_group_members, "field 'rvGroupMembers'", RecyclerView.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", Button.class);
  }

  @Override
  public void unbind() {
    GroupNotificationActivity target = this.target;
    // Unbinding is one-time; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.edTitle = null;
    target.edContent = null;
    target.rvGroupMembers = null;
    target.bt = null;
  }
}
