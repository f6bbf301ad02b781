/*
 * Fills fifteen view fields of AddDocumentEightActivity from its layout and clears them on unbind.
 * These fields cover a form with date rows, text inputs, and commit and temporary-storage buttons.
 * Only fields are set here and no listeners are attached, so the activity must register its own
 * button and row handlers after binding.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.RciewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddDocumentEightActivity_ViewBinding implements Unbinder {
  private AddDocumentEightActivity target;

  public AddDocumentEightActivity_ViewBinding(AddDocumentEightActivity target) {
    // Defaults the search root to the window's decor view, so binding must happen after the
    // content view is set, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddDocumentEightActivity_ViewBinding(AddDocumentEightActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    // The element with this id must be a RciewForScrollView, or the type check throws when binding
    // runs.
    target.rc_seal = Utils.findRequiredViewAsType(source, R.id.rc_seal, "field 'rc_seal'", RciewForScrollView.class);
    target.iv_book_or = Utils.findRequiredViewAsType(source, R.id.iv_book_or, "field 'iv_book_or'", ImageView.class);
    target.tv_login_account = Utils.findRequiredViewAsType(source, R.id.tv_login_account, "field 'tv_login_account'", TextView.class);
    target.t_seal_time = Utils.findRequiredViewAsType(source, R.id.t_seal_time, "field 't_seal_time'", TextView.class);
    target.rl_seal_time = Utils.findRequiredViewAsType(source, R.id.rl_seal_time, "field 'rl_seal_time'", RelativeLayout.class);
    target.rl_penalty_time = Utils.findRequiredViewAsType(source, R.id.rl_penalty_time, "field 'rl_penalty_time'", RelativeLayout.class);
    target.rl_book_or = Utils.findRequiredViewAsType(source, R.id.rl_book_or, "field 'rl_book_or'", RelativeLayout.class);
    // The quoted description such as field 'ed_non_performance_obligation' only appears in the
    // exception message when a view is missing; it names the field and does not affect the lookup.
    target.ed_non_performance_obligation = Utils.findRequiredViewAsType(source, R.id.ed_non_performance_obligation, "field 'ed_non_performance_obligation'", EditText.class);
    target.t_decision_time = Utils.findRequiredViewAsType(source, R.id.t_decision_time, "field 't_decision_time'", TextView.class);
    target.ed_contacts = Utils.findRequiredViewAsType(source, R.id.ed_contacts, "field 'ed_contacts'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_address = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'ed_address'", EditText.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.bt_ontemporary_storage = Utils.findRequiredViewAsType(source, R.id.bt_ontemporary_storage, "field 'bt_ontemporary_storage'", Button.class);
  }

  @Override
  public void unbind() {
    AddDocumentEightActivity target = this.target;
    // A repeated unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be garbage-collected, and any later use of these fields
    // by the activity throws a NullPointerException.
    target.titlebar = null;
    target.rc_seal = null;
    target.iv_book_or = null;
    target.tv_login_account = null;
    target.t_seal_time = null;
    target.rl_seal_time = null;
    target.rl_penalty_time = null;
    target.rl_book_or = null;
    target.ed_non_performance_obligation = null;
    target.t_decision_time = null;
    target.ed_contacts = null;
    target.ed_phone = null;
    target.ed_address = null;
    target.btn_commit = null;
    target.bt_ontemporary_storage = null;
  }
}
