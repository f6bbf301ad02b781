/*
 * Binds MembershipRightsActivity's three view fields to the views with matching ids and clears
 * them on unbind; a missing id or a view of another type makes the lookup throw.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;

public class MembershipRightsActivity_ViewBinding implements Unbinder {
  private MembershipRightsActivity target;

  /**
   * Searches the activity's decor view, so the content view must already be set.
   */
  public MembershipRightsActivity_ViewBinding(MembershipRightsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MembershipRightsActivity_ViewBinding(MembershipRightsActivity target, View source) {
    this.target = target;

    target.rvMemberLevel = Utils.findRequiredViewAsType(source, R.id.rv_member_level, "field 'rvMemberLevel'", RecyclerView.class);
    target.tv_equity_details = Utils.findRequiredViewAsType(source, R.id.tv_equity_details, "field 'tv_equity_details'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
  }

  @Override
  public void unbind() {
    MembershipRightsActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMemberLevel = null;
    target.tv_equity_details = null;
    target.tv_back = null;
  }
}
