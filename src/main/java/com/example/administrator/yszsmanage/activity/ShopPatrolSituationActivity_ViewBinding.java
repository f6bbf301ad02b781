/*
 * Connects each bound field of ShopPatrolSituationActivity to its view in the layout, and clears
 * them again on unbind. The constructor looks up every view by id and fails if one is missing or
 * has the wrong type, so the layout must contain all ten ids. unbind nulls each field and may run
 * only once.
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

public class ShopPatrolSituationActivity_ViewBinding implements Unbinder {
  private ShopPatrolSituationActivity target;

  public ShopPatrolSituationActivity_ViewBinding(ShopPatrolSituationActivity target) {
    // With no view given, lookups run against the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShopPatrolSituationActivity_ViewBinding(ShopPatrolSituationActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.total_text, "field 'totalText'", TextView.class);
    target.actualText = Utils.findRequiredViewAsType(source, R.id.actual_text, "field 'actualText'", TextView.class);
    target.actual = Utils.findRequiredViewAsType(source, R.id.actual, "field 'actual'", TextView.class);
    target.completionRate = Utils.findRequiredViewAsType(source, R.id.completion_rate, "field 'completionRate'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.lvSituation = Utils.findRequiredViewAsType(source, R.id.lv_situation, "field 'lvSituation'", ListView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopPatrolSituationActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared so this binding no longer holds the activity.
    this.target = null;

    target.titlebar = null;
    target.cityName = null;
    target.total = null;
    target.totalText = null;
    target.actualText = null;
    target.actual = null;
    target.completionRate = null;
    target.text = null;
    target.lvSituation = null;
    target.llLayout = null;
  }
}
