/*
 * Binds the search bar, header, lists and section layouts of a merchants-link screen to the
 * fragment's fields by resource id, and clears them on unbind. Construct it once per inflated
 * layout and call unbind only once, because the second call throws IllegalStateException.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MerchantsLinkFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null to mark the bindings as cleared.
   */
  private MerchantsLinkFragment target;

  public MerchantsLinkFragment_ViewBinding(MerchantsLinkFragment target, View source) {
    this.target = target;

    // The field titleBar is read from the id titlebar, so renaming either one means changing this
    // lookup. A missing id or a wrong view class throws at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.heard = Utils.findRequiredViewAsType(source, R.id.heard, "field 'heard'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Four separate ListViews are bound here and in the next three lines, so the layout must
    // define all four ids.
    target.lvMechanism = Utils.findRequiredViewAsType(source, R.id.lv_mechanism, "field 'lvMechanism'", ListView.class);
    target.lvStaff = Utils.findRequiredViewAsType(source, R.id.lv_staff, "field 'lvStaff'", ListView.class);
    target.lv_friends = Utils.findRequiredViewAsType(source, R.id.lv_friends, "field 'lv_friends'", ListView.class);
    target.lvQuery = Utils.findRequiredViewAsType(source, R.id.lv_query, "field 'lvQuery'", ListView.class);
    // The id layout must resolve to a RelativeLayout or a subclass of it, or the cast fails.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.tv_mechanism = Utils.findRequiredViewAsType(source, R.id.tv_mechanism, "field 'tv_mechanism'", TextView.class);
    target.tv_friends = Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'tv_friends'", TextView.class);
    target.ll_mechanism = Utils.findRequiredViewAsType(source, R.id.ll_mechanism, "field 'll_mechanism'", LinearLayout.class);
    target.ll_friends = Utils.findRequiredViewAsType(source, R.id.ll_friends, "field 'll_friends'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MerchantsLinkFragment target = this.target;
    // Guards against a repeated unbind, which would otherwise be a silent no-op on already-null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the fragment's hold on the destroyed view hierarchy.
    target.titleBar = null;
    target.search = null;
    target.editSearch = null;
    target.heard = null;
    target.name = null;
    target.lvMechanism = null;
    target.lvStaff = null;
    target.lv_friends = null;
    target.lvQuery = null;
    target.layout = null;
    target.tv_mechanism = null;
    target.tv_friends = null;
    target.ll_mechanism = null;
    target.ll_friends = null;
  }
}
