/*
 * Assigns the activity's three bound view fields from views found under a source view, which
 * defaults to the window's decor view. unbind sets them back to null. Each lookup is a required
 * find by id and type.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SearchStudyActivity_ViewBinding implements Unbinder {
  private SearchStudyActivity target;

  public SearchStudyActivity_ViewBinding(SearchStudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchStudyActivity_ViewBinding(SearchStudyActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.lvStudy = Utils.findRequiredViewAsType(source, R.id.lv_study, "field 'lvStudy'", ListView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchStudyActivity target = this.target;
    // A second unbind throws, because the first one sets target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.lvStudy = null;
    target.llLayout = null;
  }
}
