/*
 * Binds the seven views of CertificateInformationActivity to its fields and later clears them. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any given root view. Each lookup must find a view of the stated type, or the binding fails.
 * unbind nulls those fields once and throws if it is called again.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CertificateInformationActivity_ViewBinding implements Unbinder {
  private CertificateInformationActivity target;

  public CertificateInformationActivity_ViewBinding(CertificateInformationActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CertificateInformationActivity_ViewBinding(CertificateInformationActivity target,
      View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", TextView.class);
    target.realSex = Utils.findRequiredViewAsType(source, R.id.real_sex, "field 'realSex'", TextView.class);
    target.certificatesType = Utils.findRequiredViewAsType(source, R.id.certificates_type, "field 'certificatesType'", TextView.class);
    target.certificateNumber = Utils.findRequiredViewAsType(source, R.id.certificate_number, "field 'certificateNumber'", TextView.class);
    target.validityCertificate = Utils.findRequiredViewAsType(source, R.id.validity_certificate, "field 'validityCertificate'", TextView.class);
    target.lssueOffice = Utils.findRequiredViewAsType(source, R.id.lssue_office, "field 'lssueOffice'", TextView.class);
  }

  @Override
  public void unbind() {
    CertificateInformationActivity target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, which marks the binding as used; the fields below are then
    // cleared through the local copy.
    this.target = null;

    target.titlebar = null;
    target.realName = null;
    target.realSex = null;
    target.certificatesType = null;
    target.certificateNumber = null;
    target.validityCertificate = null;
    target.lssueOffice = null;
  }
}
