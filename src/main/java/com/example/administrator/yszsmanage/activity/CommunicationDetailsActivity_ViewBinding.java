/*
 * Attaches CommunicationDetailsActivity's eight @BindView fields to the views with matching ids,
 * and detaches them again. Construction looks each view up under a root view, by default the
 * window's decor view, so it must run after setContentView. unbind nulls every field and the
 * stored target.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.sound.AudioRecordButton;

public class CommunicationDetailsActivity_ViewBinding implements Unbinder {
    private CommunicationDetailsActivity target;

    public CommunicationDetailsActivity_ViewBinding(CommunicationDetailsActivity target) {
        // Using the decor view as the root lets any view in the window with a matching id be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public CommunicationDetailsActivity_ViewBinding(CommunicationDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is not of the given
        // class. The quoted field name is used in that error.
        target.tv_set_up = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'tv_set_up'", TextView.class);
        target.tv_groupOrContactName = Utils.findRequiredViewAsType(source, R.id.tv_groupOrContactName, "field 'tv_groupOrContactName'", TextView.class);
        target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
        target.em_tv_btn = Utils.findRequiredViewAsType(source, R.id.em_tv_btn, "field 'em_tv_btn'", AudioRecordButton.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", Button.class);
        target.iv_im_add = Utils.findRequiredViewAsType(source, R.id.iv_im_add, "field 'iv_im_add'", ImageView.class);
        target.chatmsg_listView = Utils.findRequiredViewAsType(source, R.id.chatmsg_listView, "field 'chatmsg_listView'", ListView.class);
    }

    @Override
    public void unbind() {
        CommunicationDetailsActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_set_up = null;
        target.tv_groupOrContactName = null;
        target.iv_voice = null;
        target.em_tv_btn = null;
        target.et_content = null;
        target.bt = null;
        target.iv_im_add = null;
        target.chatmsg_listView = null;
    }
}
