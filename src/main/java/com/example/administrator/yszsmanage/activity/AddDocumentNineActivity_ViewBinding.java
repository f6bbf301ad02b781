/*
 * Binds the ninth add-document activity to its layout: the two-argument constructor finds each
 * required view under a root view, stores most of them in the activity's fields, and attaches a
 * debouncing click listener to the clickable ones. All ten listeners call the activity's single
 * onViewClicked(View), which receives the tapped view. One clickable view, the shop layout, gets
 * only a listener and no field in the activity. unbind() must run exactly once and undoes both
 * kinds of work: it clears the activity's fields and removes all ten listeners.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddDocumentNineActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, which is how a repeated unbind() is
   * detected.
   */
  private AddDocumentNineActivity target;

  private View ivScanClick;
  private View penaltyTimeImgClick;
  private View llUnknownClick;
  private View llOtherClick;
  private View ivPicClick;
  private View ivDelClick;
  private View sealTimeImgClick;
  private View btnTemporaryStorageClick;
  private View btnSendClick;
  /**
   * Kept only for unbind(): the shop layout has no field in the activity, so this is the sole
   * reference through which its listener can be removed.
   */
  private View shopLayoutClick;

  /**
   * Looks views up under the window's decor view, which finds them only once the activity has set
   * its content view.
   */
  public AddDocumentNineActivity_ViewBinding(AddDocumentNineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing under source or of the wrong type makes the matching lookup throw, naming the
   * field or method from the quoted description, so construction either binds everything or fails.
   */
  public AddDocumentNineActivity_ViewBinding(final AddDocumentNineActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.editFileNumber = Utils.findRequiredViewAsType(source, R.id.edit_file_number, "field 'editFileNumber'", EditText.class);
    target.editOrgName = Utils.findRequiredViewAsType(source, R.id.edit_org_name, "field 'editOrgName'", TextView.class);
    // Found untyped and then cast, so the one View reference serves as field value, as the stored
    // click view and as the listener's host.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanClick = view;
    // The debouncing listener ignores clicks that arrive too quickly after one another, so a
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The penalty time is shown in a plain TextView, and its date picking is reached through the
    // separate clickable image bound next.
    target.penaltyTime = Utils.findRequiredViewAsType(source, R.id.penalty_time, "field 'penaltyTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.penalty_time_img, "field 'penaltyTimeImg' and method 'onViewClicked'");
    target.penaltyTimeImg = Utils.castView(view, R.id.penalty_time_img, "field 'penaltyTimeImg'", ImageView.class);
    penaltyTimeImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPunishmentContent = Utils.findRequiredViewAsType(source, R.id.edit_punishment_content, "field 'editPunishmentContent'", EditText.class);
    // The unknown and other rows are clickable layouts, each followed by its own image view; the
    // activity's handler gets the row that was tapped and does any marking itself.
    view = Utils.findRequiredView(source, R.id.ll_unknown, "field 'llUnknown' and method 'onViewClicked'");
    target.llUnknown = Utils.castView(view, R.id.ll_unknown, "field 'llUnknown'", LinearLayout.class);
    llUnknownClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unknownImg = Utils.findRequiredViewAsType(source, R.id.unknown_img, "field 'unknownImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onViewClicked'");
    target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    llOtherClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherImg = Utils.findRequiredViewAsType(source, R.id.other_img, "field 'otherImg'", ImageView.class);
    target.editFileName = Utils.findRequiredViewAsType(source, R.id.edit_file_name, "field 'editFileName'", EditText.class);
    target.editServiceContent = Utils.findRequiredViewAsType(source, R.id.edit_service_content, "field 'editServiceContent'", EditText.class);
    target.editReceiveContent = Utils.findRequiredViewAsType(source, R.id.edit_receive_content, "field 'editReceiveContent'", EditText.class);
    target.editContacts = Utils.findRequiredViewAsType(source, R.id.edit_contacts, "field 'editContacts'", EditText.class);
    target.editContactNumber = Utils.findRequiredViewAsType(source, R.id.edit_contact_number, "field 'editContactNumber'", EditText.class);
    target.editContactAddress = Utils.findRequiredViewAsType(source, R.id.edit_contact_address, "field 'editContactAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sealTime = Utils.findRequiredViewAsType(source, R.id.seal_time, "field 'sealTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.seal_time_img, "field 'sealTimeImg' and method 'onViewClicked'");
    target.sealTimeImg = Utils.castView(view, R.id.seal_time_img, "field 'sealTimeImg'", ImageView.class);
    sealTimeImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_temporary_storage, "field 'btnTemporaryStorage' and method 'onViewClicked'");
    target.btnTemporaryStorage = Utils.castView(view, R.id.btn_temporary_storage, "field 'btnTemporaryStorage'", Button.class);
    btnTemporaryStorageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Send and temporary storage both reach the same handler as every other clickable view here.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click is bound here: the activity has no shopLayout field, so the view is not cast
    // and unbind() does not null any activity field for it.
    view = Utils.findRequiredView(source, R.id.shop_layout, "method 'onViewClicked'");
    shopLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDocumentNineActivity target = this.target;
    // Checking the local copy first turns a second call into an IllegalStateException before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the activity's view fields; the shop layout is missing from this list because it
    // was never assigned to one.
    target.titlebar = null;
    target.editFileNumber = null;
    target.editOrgName = null;
    target.ivScan = null;
    target.penaltyTime = null;
    target.penaltyTimeImg = null;
    target.editPunishmentContent = null;
    target.llUnknown = null;
    target.unknownImg = null;
    target.llOther = null;
    target.otherImg = null;
    target.editFileName = null;
    target.editServiceContent = null;
    target.editReceiveContent = null;
    target.editContacts = null;
    target.editContactNumber = null;
    target.editContactAddress = null;
    target.ivPic = null;
    target.ivDel = null;
    target.sealTime = null;
    target.sealTimeImg = null;
    target.btnTemporaryStorage = null;
    target.btnSend = null;

    // Listeners hold the activity through their closures, so each one is detached from its view
    // and the stored view is dropped.
    ivScanClick.setOnClickListener(null);
    ivScanClick = null;
    penaltyTimeImgClick.setOnClickListener(null);
    penaltyTimeImgClick = null;
    llUnknownClick.setOnClickListener(null);
    llUnknownClick = null;
    llOtherClick.setOnClickListener(null);
    llOtherClick = null;
    ivPicClick.setOnClickListener(null);
    ivPicClick = null;
    ivDelClick.setOnClickListener(null);
    ivDelClick = null;
    sealTimeImgClick.setOnClickListener(null);
    sealTimeImgClick = null;
    btnTemporaryStorageClick.setOnClickListener(null);
    btnTemporaryStorageClick = null;
    btnSendClick.setOnClickListener(null);
    btnSendClick = null;
    // Removed last, matching its binding at the end of the constructor; without this step the shop
    // layout would keep a listener that still points at the activity.
    shopLayoutClick.setOnClickListener(null);
    shopLayoutClick = null;
  }
}
