/*
 * Binds the group-chat setup screen's member list, title bar, quit and dissolve rows and
 * group-name field into SetUpGroupChatActivity's fields, and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view. Each lookup uses
 * Utils.findRequiredViewAsType, which fails when the id is absent or the view has another type.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SetUpGroupChatActivity_ViewBinding implements Unbinder {
  private SetUpGroupChatActivity target;

  public SetUpGroupChatActivity_ViewBinding(SetUpGroupChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetUpGroupChatActivity_ViewBinding(SetUpGroupChatActivity target, View source) {
    this.target = target;

    target.rvGroupMembers = Utils.findRequiredViewAsType(source, R.id.rv_group_members, "field 'rvGroupMembers'", RecyclerView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.rl_quit_group_chat = Utils.findRequiredViewAsType(source, R.id.rl_quit_group_chat, "field 'rl_quit_group_chat'", RelativeLayout.class);
    target.rl_dissolution = Utils.findRequiredViewAsType(source, R.id.rl_dissolution, "field 'rl_dissolution'", RelativeLayout.class);
    target.ed_group_name = Utils.findRequiredViewAsType(source, R.id.ed_group_name, "field 'ed_group_name'", EditText.class);
  }

  @Override
  public void unbind() {
    SetUpGroupChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so any later unbind call finds
    // null and throws.
    this.target = null;

    target.rvGroupMembers = null;
    target.titlebar = null;
    target.rl_quit_group_chat = null;
    target.rl_dissolution = null;
    target.ed_group_name = null;
  }
}
