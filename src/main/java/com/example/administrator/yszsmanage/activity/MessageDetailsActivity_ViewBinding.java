/*
 * Connects each of MessageDetailsActivity's twelve view fields to the view with the matching id
 * and sets them all back to null on unbind. Each lookup throws if its id is missing from the
 * layout or the view found there has another type, so the layout and the field types must agree.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
  private MessageDetailsActivity target;

  /**
   * Looks the views up under the activity window's decor view, so the content view must already be
   * set.
   */
  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds from whatever root view is given, so the ids must be present under that view.
   */
  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsgType = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'tvMsgType'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rl_state = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'rl_state'", RelativeLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.see = Utils.findRequiredViewAsType(source, R.id.see, "field 'see'", TextView.class);
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.tv_reasons_refusal = Utils.findRequiredViewAsType(source, R.id.tv_reasons_refusal, "field 'tv_reasons_refusal'", TextView.class);
    target.id_tv_news = Utils.findRequiredViewAsType(source, R.id.id_tv_news, "field 'id_tv_news'", TextView.class);
    target.ll_tv_reasons_refusal = Utils.findRequiredViewAsType(source, R.id.ll_tv_reasons_refusal, "field 'll_tv_reasons_refusal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageDetailsActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; code that touches them
    // after unbind gets a NullPointerException.
    target.titlebar = null;
    target.tvTitle = null;
    target.tvMsgType = null;
    target.tvCreateDate = null;
    target.tvContent = null;
    target.rl_state = null;
    target.tv_state = null;
    target.see = null;
    target.recyc = null;
    target.tv_reasons_refusal = null;
    target.id_tv_news = null;
    target.ll_tv_reasons_refusal = null;
  }
}
