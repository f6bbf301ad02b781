/*
 * Binds the back text and the title text of an EquityDetailsActivity by resource id and clears
 * them on unbind. The one-argument constructor searches the window's decor view.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;

public class EquityDetailsActivity_ViewBinding implements Unbinder {
  private EquityDetailsActivity target;

  public EquityDetailsActivity_ViewBinding(EquityDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquityDetailsActivity_ViewBinding(EquityDetailsActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from source or the view there is not a TextView.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tv_equity_law_name = Utils.findRequiredViewAsType(source, R.id.tv_equity_law_name, "field 'tv_equity_law_name'", TextView.class);
  }

  @Override
  public void unbind() {
    EquityDetailsActivity target = this.target;
    // Calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tv_equity_law_name = null;
  }
}
