/*
 * Binds AddDocumentFiveActivity's layout views to its fields and wires click handling, following
 * the ButterKnife pattern. The constructor looks up each view by id and casts it into the matching
 * activity field. For the clickable views, it also installs a debouncing listener that forwards to
 * the activity's single onViewClicked method, which must tell the sources apart by the View it
 * receives. Each clickable view is also kept in a private field here so that unbind can detach its
 * listener after the activity's fields are cleared. unbind is one-shot: it clears the target first
 * and throws if called again.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddDocumentFiveActivity_ViewBinding implements Unbinder {
  private AddDocumentFiveActivity target;

  /**
   * Private copies of the clickable views, held only so unbind can remove their listeners; they
   * stay valid even after unbind has nulled the activity's own fields.
   */
  private View viewShopLayout;

  private View viewIvScan;

  private View viewLlFirst;

  private View viewLlSecond;

  private View viewSealTimeImg;

  private View viewContactsLayout;

  private View viewIvPic;

  private View viewIvDel;

  private View viewBtnTemporaryStorage;

  private View viewBtnSend;

  /**
   * Binds against the activity's decor view, so the content view must already be in place when
   * this runs.
   */
  public AddDocumentFiveActivity_ViewBinding(AddDocumentFiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it and call target.onViewClicked at
   * click time; removing those listeners in unbind is what stops calls into the activity
   * afterwards.
   */
  public AddDocumentFiveActivity_ViewBinding(final AddDocumentFiveActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view. findRequiredView fetches it untyped, and
    // castView then checks it against the field type. The same object is stored both in the
    // activity field and in this binding's private field.
    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.editOrgName = Utils.findRequiredViewAsType(source, R.id.edit_org_name, "field 'editOrgName'", TextView.class);
    // The description names both the field and the method, so an error for a missing shop_layout
    // also points at the click binding that depends on it.
    view = Utils.findRequiredView(source, R.id.shop_layout, "field 'shopLayout' and method 'onViewClicked'");
    target.shopLayout = Utils.castView(view, R.id.shop_layout, "field 'shopLayout'", RelativeLayout.class);
    viewShopLayout = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editSuspectedIllegalContent = Utils.findRequiredViewAsType(source, R.id.edit_suspected_illegal_content, "field 'editSuspectedIllegalContent'", EditText.class);
    target.editPenaltyNotification = Utils.findRequiredViewAsType(source, R.id.edit_penalty_notification, "field 'editPenaltyNotification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_first, "field 'llFirst' and method 'onViewClicked'");
    target.llFirst = Utils.castView(view, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    viewLlFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // first_img and second_img are bound as plain fields with no listener; clicks are taken by
    // ll_first and ll_second instead.
    target.firstImg = Utils.findRequiredViewAsType(source, R.id.first_img, "field 'firstImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_second, "field 'llSecond' and method 'onViewClicked'");
    target.llSecond = Utils.castView(view, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    viewLlSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.secondImg = Utils.findRequiredViewAsType(source, R.id.second_img, "field 'secondImg'", ImageView.class);
    target.editFifth = Utils.findRequiredViewAsType(source, R.id.edit_fifth, "field 'editFifth'", EditText.class);
    target.editContacts = Utils.findRequiredViewAsType(source, R.id.edit_contacts, "field 'editContacts'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_contacts_layout, "field 'contactsLayout' and method 'onViewClicked'");
    target.contactsLayout = Utils.castView(view, R.id.img_contacts_layout, "field 'contactsLayout'", ImageView.class);
    viewContactsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editContactNumber = Utils.findRequiredViewAsType(source, R.id.edit_contact_number, "field 'editContactNumber'", EditText.class);
    target.editContactAddress = Utils.findRequiredViewAsType(source, R.id.edit_contact_address, "field 'editContactAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    viewIvPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // sealTime gets no listener; only seal_time_img receives clicks.
    target.sealTime = Utils.findRequiredViewAsType(source, R.id.seal_time, "field 'sealTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.seal_time_img, "field 'sealTimeImg' and method 'onViewClicked'");
    target.sealTimeImg = Utils.castView(view, R.id.seal_time_img, "field 'sealTimeImg'", ImageView.class);
    viewSealTimeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_temporary_storage, "field 'btnTemporaryStorage' and method 'onViewClicked'");
    target.btnTemporaryStorage = Utils.castView(view, R.id.btn_temporary_storage, "field 'btnTemporaryStorage'", Button.class);
    viewBtnTemporaryStorage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing target before anything else makes a second call fail fast with
    // IllegalStateException. Without that check, the later setOnClickListener calls would hit
    // already-null private view fields and throw NullPointerException instead.
    AddDocumentFiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared before the listeners are removed; this is safe because removal
    // below uses this binding's own view fields, not the activity's.
    target.titlebar = null;
    target.editNumber = null;
    target.editOrgName = null;
    target.shopLayout = null;
    target.ivScan = null;
    target.editSuspectedIllegalContent = null;
    target.editPenaltyNotification = null;
    target.llFirst = null;
    target.firstImg = null;
    target.llSecond = null;
    target.secondImg = null;
    target.editFifth = null;
    target.editContacts = null;
    target.contactsLayout = null;
    target.editContactNumber = null;
    target.editContactAddress = null;
    target.ivPic = null;
    target.ivDel = null;
    target.sealTime = null;
    target.sealTimeImg = null;
    target.btnTemporaryStorage = null;
    target.btnSend = null;

    // Removing each listener stops the anonymous classes, which capture target, from calling
    // onViewClicked or keeping the activity reachable through the views; each view reference is
    // then dropped too.
    viewShopLayout.setOnClickListener(null);
    viewShopLayout = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewLlFirst.setOnClickListener(null);
    viewLlFirst = null;
    viewLlSecond.setOnClickListener(null);
    viewLlSecond = null;
    viewContactsLayout.setOnClickListener(null);
    viewContactsLayout = null;
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
    viewSealTimeImg.setOnClickListener(null);
    viewSealTimeImg = null;
    viewBtnTemporaryStorage.setOnClickListener(null);
    viewBtnTemporaryStorage = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
