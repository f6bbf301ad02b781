/*
 * Connects SearchSituationActivity's title bar, header text, list view and empty-state layout to
 * the views with matching ids under a root view, and sets those fields back to null when unbind is
 * called.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SearchSituationActivity_ViewBinding implements Unbinder {
  private SearchSituationActivity target;

  public SearchSituationActivity_ViewBinding(SearchSituationActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchSituationActivity_ViewBinding(SearchSituationActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.lvSituation = Utils.findRequiredViewAsType(source, R.id.lv_situation, "field 'lvSituation'", ListView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchSituationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.text = null;
    target.lvSituation = null;
    target.llLayout = null;
  }
}
