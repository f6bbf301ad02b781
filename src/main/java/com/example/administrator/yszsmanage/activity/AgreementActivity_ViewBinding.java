/*
 * Looks up AgreementActivity's title bar, agreement title and section list view by id and stores
 * them in its fields, failing if any is missing or of the wrong type. unbind clears the fields
 * again.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // Searches from the window's decor view, so the whole content hierarchy is covered.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.agreementTitle = Utils.findRequiredViewAsType(source, R.id.agreement_title, "field 'agreementTitle'", TextView.class);
    target.lvAgreement = Utils.findRequiredViewAsType(source, R.id.lv_agreement, "field 'lvAgreement'", ListViewForScrollView.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // unbind is single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.agreementTitle = null;
    target.lvAgreement = null;
  }
}
