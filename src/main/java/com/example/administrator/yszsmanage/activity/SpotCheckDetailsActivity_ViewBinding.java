/*
 * Wires the spot-check details screen's views into the fields of a SpotCheckDetailsActivity and
 * later releases them. The constructor looks up each view by id under a root view and stores it on
 * the activity, and unbind clears those fields again. unbind belongs after the constructor and may
 * run only once per binding.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SpotCheckDetailsActivity_ViewBinding implements Unbinder {
  private SpotCheckDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs, or the lookups below fail.
   */
  public SpotCheckDetailsActivity_ViewBinding(SpotCheckDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or the view is not of the named class, and
   * the quoted field name goes into that message. No listeners are attached here, so this binding
   * only fills fields.
   */
  public SpotCheckDetailsActivity_ViewBinding(SpotCheckDetailsActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.planStatue = Utils.findRequiredViewAsType(source, R.id.plan_statue, "field 'planStatue'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textCycle = Utils.findRequiredViewAsType(source, R.id.text_cycle, "field 'textCycle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.frequency = Utils.findRequiredViewAsType(source, R.id.frequency, "field 'frequency'", TextView.class);
    target.checkName = Utils.findRequiredViewAsType(source, R.id.check_name, "field 'checkName'", TextView.class);
    target.checkTime = Utils.findRequiredViewAsType(source, R.id.check_time, "field 'checkTime'", TextView.class);
    target.checkCycle = Utils.findRequiredViewAsType(source, R.id.check_cycle, "field 'checkCycle'", TextView.class);
    target.frequencyType = Utils.findRequiredViewAsType(source, R.id.frequency_type, "field 'frequencyType'", TextView.class);
    target.lvPlan = Utils.findRequiredViewAsType(source, R.id.lv_plan, "field 'lvPlan'", ListView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local first so it can be nulled before the activity's fields are
    // cleared. A second call then finds null and throws instead of clearing anything twice.
    SpotCheckDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.planStatue = null;
    target.textName = null;
    target.textTime = null;
    target.textCycle = null;
    target.title = null;
    target.frequency = null;
    target.checkName = null;
    target.checkTime = null;
    target.checkCycle = null;
    target.frequencyType = null;
    target.lvPlan = null;
  }
}
