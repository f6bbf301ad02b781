/*
 * Resolves GroupChatActivity's bound view fields by id from a root view and clears them again in
 * unbind.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;

public class GroupChatActivity_ViewBinding implements Unbinder {
    private GroupChatActivity target;

    /**
     * With no root given, lookups start from the window's decor view, so setContentView must
     * already have run.
     */
    public GroupChatActivity_ViewBinding(GroupChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupChatActivity_ViewBinding(GroupChatActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or of another type; the quoted field
        // name appears in that error.
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);

        target.tvGroupOrContactName = Utils.findRequiredViewAsType(source, R.id.tv_groupOrContactName, "field 'tvGroupOrContactName'", TextView.class);

        target.tvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'tvSetUp'", TextView.class);

        target.jmuiMenuTitleBar = Utils.findRequiredViewAsType(source, R.id.jmui_menu_title_bar, "field 'jmuiMenuTitleBar'", RelativeLayout.class);

        target.chatmsgListView = Utils.findRequiredViewAsType(source, R.id.chatmsg_listView, "field 'chatmsgListView'", ListView.class);

        target.iv_im_add = Utils.findRequiredViewAsType(source, R.id.iv_im_add, "field 'iv_im_add'", ImageView.class);

        target.rl_rl = Utils.findRequiredViewAsType(source, R.id.rl_rl, "field 'rl_rl'", RelativeLayout.class);

        target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);

        target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupChatActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the state is already marked unbound by the time
        // the view references are nulled.
        this.target = null;

        target.ivReturn = null;

        target.tvGroupOrContactName = null;

        target.tvSetUp = null;

        target.jmuiMenuTitleBar = null;

        target.chatmsgListView = null;

        target.iv_im_add = null;

        target.rl_rl = null;

        target.ll_notice = null;

        target.tv_notice = null;
    }
}
