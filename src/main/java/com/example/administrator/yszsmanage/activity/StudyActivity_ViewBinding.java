/*
 * Binds eleven view fields of StudyActivity from its layout and clears them again in unbind. When
 * only the activity is given, lookups search its decor view, and each lookup throws with the
 * field's description if its id is absent or the view has the wrong type. unbind may run only
 * once: after target is nulled, a further call throws IllegalStateException.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StudyActivity_ViewBinding implements Unbinder {
  private StudyActivity target;

  public StudyActivity_ViewBinding(StudyActivity target) {
    // The decor view holds the bound ids only once the activity's content view is in place, so
    // binding must come after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public StudyActivity_ViewBinding(StudyActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.lvShopCertificate = Utils.findRequiredViewAsType(source, R.id.lv_shop_certificate, "field 'lvShopCertificate'", ListView.class);
    // vLine is bound as a plain View with no cast, so any view type under v_line is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_business_classification = Utils.findRequiredViewAsType(source, R.id.tv_business_classification, "field 'tv_business_classification'", TextView.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
    // A failing lookup stops the constructor at that id, leaving it and every later field, such as
    // these, unset.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_sizi = Utils.findRequiredViewAsType(source, R.id.tv_sizi, "field 'tv_sizi'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so adding a binding
    // above means adding its reset here too.
    target.titlebar = null;
    target.lvShopCertificate = null;
    target.vLine = null;
    target.ll_content = null;
    target.tv_service_type = null;
    target.tv_business_classification = null;
    target.tv_other = null;
    target.materialHeader = null;
    target.refreshLayout = null;
    target.tv_sizi = null;
    target.llLayout = null;
  }
}
