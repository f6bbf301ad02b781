/*
 * Binds the views of SearchForSuppliersActivity and sends clicks on tv_phone and
 * tv_The_official_service to its onViewClicked. The two clickable views are also kept in fields of
 * this class, so unbind can remove their listeners after it clears the activity's view fields.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SearchForSuppliersActivity_ViewBinding implements Unbinder {
  private SearchForSuppliersActivity target;

  private View tvPhoneView;
  private View tvTheOfficialServiceView;

  public SearchForSuppliersActivity_ViewBinding(SearchForSuppliersActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public SearchForSuppliersActivity_ViewBinding(final SearchForSuppliersActivity target,
      View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a fast double
    // tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMyPhone = Utils.findRequiredViewAsType(source, R.id.tv_my_phone, "field 'tvMyPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_The_official_service, "field 'tvTheOfficialService' and method 'onViewClicked'");
    target.tvTheOfficialService = Utils.castView(view, R.id.tv_The_official_service, "field 'tvTheOfficialService'", TextView.class);
    tvTheOfficialServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchForSuppliersActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvPhone = null;
    target.tvMyPhone = null;
    target.tvTheOfficialService = null;

    // Removing the listeners means the views no longer call into the activity after unbind.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvTheOfficialServiceView.setOnClickListener(null);
    tvTheOfficialServiceView = null;
  }
}
