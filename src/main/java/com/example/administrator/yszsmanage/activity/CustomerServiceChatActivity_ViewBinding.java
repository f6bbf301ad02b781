/*
 * Assigns the chat activity's annotated view fields from views found by id in a source view, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which throws an exception
 * naming the field when the id is missing or the view has the wrong type.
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

public class CustomerServiceChatActivity_ViewBinding implements Unbinder {
  private CustomerServiceChatActivity target;

  public CustomerServiceChatActivity_ViewBinding(CustomerServiceChatActivity target) {
    // With only the activity given, lookups start from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServiceChatActivity_ViewBinding(CustomerServiceChatActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.chatmsg_listView, "field 'listView'", ListView.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", Button.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.tv_groupOrContactName, "field 'leftTextView'", TextView.class);
    target.iv_return = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'iv_return'", ImageView.class);
    target.iv_im_add = Utils.findRequiredViewAsType(source, R.id.iv_im_add, "field 'iv_im_add'", ImageView.class);
    target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
    target.em_tv_btn = Utils.findRequiredViewAsType(source, R.id.em_tv_btn, "field 'em_tv_btn'", AudioRecordButton.class);
  }

  @Override
  public void unbind() {
    CustomerServiceChatActivity target = this.target;
    // Clearing target before the fields makes unbind work once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.listView = null;
    target.bt = null;
    target.et_content = null;
    target.leftTextView = null;
    target.iv_return = null;
    target.iv_im_add = null;
    target.iv_voice = null;
    target.em_tv_btn = null;
  }
}
