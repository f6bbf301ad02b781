/*
 * Connects StaffDetailsActivity's views to its fields and routes clicks on its three tappable rows
 * to onViewClicked. The constructor finds each view under a root, stores it on the activity, and
 * keeps the three clickable views in its own fields. unbind first nulls the activity's fields and
 * then removes those listeners, and it may run only once.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StaffDetailsActivity_ViewBinding implements Unbinder {
  private StaffDetailsActivity target;

  /**
   * Held here because unbind clears the activity's own references before it detaches these
   * listeners.
   */
  private View layoutClick;
  private View phoneLayoutClick;
  private View officialPhoneClick;

  public StaffDetailsActivity_ViewBinding(StaffDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StaffDetailsActivity_ViewBinding(final StaffDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    // Looked up as a plain View first so the same instance can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    target.layout = Utils.castView(view, R.id.layout, "field 'layout'", RelativeLayout.class);
    layoutClick = view;
    // Debouncing drops a repeat click that arrives before the previous one has been handled. Each
    // click passes the clicked view on, and onViewClicked tells the three rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.staffLayout = Utils.findRequiredViewAsType(source, R.id.staff_layout, "field 'staffLayout'", LinearLayout.class);
    target.officialLayout = Utils.findRequiredViewAsType(source, R.id.official_layout, "field 'officialLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onViewClicked'");
    target.phoneLayout = Utils.castView(view, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    phoneLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.official_phone, "field 'officialPhone' and method 'onViewClicked'");
    target.officialPhone = Utils.castView(view, R.id.official_phone, "field 'officialPhone'", RelativeLayout.class);
    officialPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // heard must be a ZQImageViewRoundOval in the layout; any other class makes this lookup throw.
    target.heard = Utils.findRequiredViewAsType(source, R.id.heard, "field 'heard'", ZQImageViewRoundOval.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.section = Utils.findRequiredViewAsType(source, R.id.section, "field 'section'", TextView.class);
    target.rightBack = Utils.findRequiredViewAsType(source, R.id.right_back, "field 'rightBack'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
  }

  @Override
  public void unbind() {
    StaffDetailsActivity target = this.target;
    // A second call finds target already null and throws, so the listener fields below are never
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.layout = null;
    target.staffLayout = null;
    target.officialLayout = null;
    target.phoneLayout = null;
    target.officialPhone = null;
    target.heard = null;
    target.name = null;
    target.section = null;
    target.rightBack = null;
    target.phone = null;

    // Detaching the listeners drops the anonymous objects that hold the activity, so these views
    // no longer keep a reference to it.
    layoutClick.setOnClickListener(null);
    layoutClick = null;
    phoneLayoutClick.setOnClickListener(null);
    phoneLayoutClick = null;
    officialPhoneClick.setOnClickListener(null);
    officialPhoneClick = null;
  }
}
