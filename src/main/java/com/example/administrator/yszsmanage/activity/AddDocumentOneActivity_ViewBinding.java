/*
 * Connects each view field of AddDocumentOneActivity to the view with the matching resource id,
 * and nulls those fields again on unbind. The one-argument constructor searches the activity's
 * window decor view, and the two-argument one searches any given root. Every lookup is required,
 * so a missing view, or one of another class, throws at construction with the field name in the
 * message. Binding therefore has to follow inflation of the layout, and unbind may run only once.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.example.administrator.yszsmanage.utilsview.RciewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddDocumentOneActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which clears it; that null is how a repeated unbind is detected.
   */
  private AddDocumentOneActivity target;

  public AddDocumentOneActivity_ViewBinding(AddDocumentOneActivity target) {
    // The decor view is the window's root, so this finds views in the content view the activity
    // has set; if the layout is not set yet, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddDocumentOneActivity_ViewBinding(AddDocumentOneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and casts it to the given class in one step; the
    // quoted text only names the field in the exception thrown on a mismatch.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    // Both list views here are project subclasses, so the layout must declare these exact classes
    // or subclasses of them for the cast to pass.
    target.lv_provide_materials = Utils.findRequiredViewAsType(source, R.id.lv_provide_materials, "field 'lv_provide_materials'", ListViewForScrollView.class);
    target.ll_add_materials = Utils.findRequiredViewAsType(source, R.id.ll_add_materials, "field 'll_add_materials'", LinearLayout.class);
    target.rc_seal = Utils.findRequiredViewAsType(source, R.id.rc_seal, "field 'rc_seal'", RciewForScrollView.class);
    target.rl_seal_time = Utils.findRequiredViewAsType(source, R.id.rl_seal_time, "field 'rl_seal_time'", RelativeLayout.class);
    target.rl_book_or = Utils.findRequiredViewAsType(source, R.id.rl_book_or, "field 'rl_book_or'", RelativeLayout.class);
    target.t_seal_time = Utils.findRequiredViewAsType(source, R.id.t_seal_time, "field 't_seal_time'", TextView.class);
    target.iv_book_or = Utils.findRequiredViewAsType(source, R.id.iv_book_or, "field 'iv_book_or'", ImageView.class);
    target.tv_login_account = Utils.findRequiredViewAsType(source, R.id.tv_login_account, "field 'tv_login_account'", TextView.class);
    target.ed_document_number = Utils.findRequiredViewAsType(source, R.id.ed_document_number, "field 'ed_document_number'", EditText.class);
    target.ed_cause_event = Utils.findRequiredViewAsType(source, R.id.ed_cause_event, "field 'ed_cause_event'", EditText.class);
    target.ed_term_days = Utils.findRequiredViewAsType(source, R.id.ed_term_days, "field 'ed_term_days'", EditText.class);
    target.ed_contacts = Utils.findRequiredViewAsType(source, R.id.ed_contacts, "field 'ed_contacts'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_address = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'ed_address'", EditText.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.bt_ontemporary_storage = Utils.findRequiredViewAsType(source, R.id.bt_ontemporary_storage, "field 'bt_ontemporary_storage'", Button.class);
  }

  @Override
  public void unbind() {
    AddDocumentOneActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views once the binding ends.
    target.titlebar = null;
    target.lv_provide_materials = null;
    target.ll_add_materials = null;
    target.rc_seal = null;
    target.rl_seal_time = null;
    target.rl_book_or = null;
    target.t_seal_time = null;
    target.iv_book_or = null;
    target.tv_login_account = null;
    target.ed_document_number = null;
    target.ed_cause_event = null;
    target.ed_term_days = null;
    target.ed_contacts = null;
    target.ed_phone = null;
    target.ed_address = null;
    target.btn_commit = null;
    target.bt_ontemporary_storage = null;
  }
}
