/*
 * Binds the views of an IdentityProveTwoActivity into its fields and sends clicks on its two
 * detail rows to onViewClicked. unbind clears the fields and listeners. The lookups run on the UI
 * thread and throw if an id is missing or its view has the wrong type. unbind is allowed once; a
 * second call throws IllegalStateException.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class IdentityProveTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private IdentityProveTwoActivity target;

  /**
   * These keep the two clickable rows so their listeners can be removed after the target's fields
   * are nulled.
   */
  private View rvCertificateInformationClickView;
  private View rvIdPhotoClickView;

  @UiThread
  public IdentityProveTwoActivity_ViewBinding(IdentityProveTwoActivity target) {
    // Uses the window's decor view, so the ids are searched in the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityProveTwoActivity_ViewBinding(final IdentityProveTwoActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.realHead = Utils.findRequiredViewAsType(source, R.id.real_head, "field 'realHead'", ZQImageViewRoundOval.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", TextView.class);
    target.realNumber = Utils.findRequiredViewAsType(source, R.id.real_number, "field 'realNumber'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.realTermValidity = Utils.findRequiredViewAsType(source, R.id.real_term_validity, "field 'realTermValidity'", TextView.class);
    target.certificateInformation = Utils.findRequiredViewAsType(source, R.id.certificate_information, "field 'certificateInformation'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // The row is looked up once as a View for the listener and once cast to RelativeLayout for the
    // field, with a message naming both field and method.
    view = Utils.findRequiredView(source, R.id.rv_certificate_information, "field 'rvCertificateInformation' and method 'onViewClicked'");
    target.rvCertificateInformation = Utils.castView(view, R.id.rv_certificate_information, "field 'rvCertificateInformation'", RelativeLayout.class);
    rvCertificateInformationClickView = view;
    // Both rows call the same onViewClicked, which switches on the view id. The debouncing
    // listener drops a click that arrives while another is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idPhoto = Utils.findRequiredViewAsType(source, R.id.id_photo, "field 'idPhoto'", TextView.class);
    target.imgIdRight = Utils.findRequiredViewAsType(source, R.id.img_id_right, "field 'imgIdRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_id_photo, "field 'rvIdPhoto' and method 'onViewClicked'");
    target.rvIdPhoto = Utils.castView(view, R.id.rv_id_photo, "field 'rvIdPhoto'", RelativeLayout.class);
    rvIdPhotoClickView = view;
    // The second row is wired the same way, with the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityProveTwoActivity target = this.target;
    // target is nulled before the fields, so the binding counts as cleared even if a later step
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.realHead = null;
    target.realName = null;
    target.realNumber = null;
    target.text = null;
    target.realTermValidity = null;
    target.certificateInformation = null;
    target.imgRight = null;
    target.rvCertificateInformation = null;
    target.idPhoto = null;
    target.imgIdRight = null;
    target.rvIdPhoto = null;

    // Listeners are removed last. These views are non-null because the constructor always assigns
    // them.
    rvCertificateInformationClickView.setOnClickListener(null);
    rvCertificateInformationClickView = null;
    rvIdPhotoClickView.setOnClickListener(null);
    rvIdPhotoClickView = null;
  }
}
