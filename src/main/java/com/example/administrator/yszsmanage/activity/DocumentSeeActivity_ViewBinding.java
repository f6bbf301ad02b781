/*
 * Assigns DocumentSeeActivity's title bar and web container fields by id from a source view, which
 * defaults to the window's decor view, and nulls them on unbind. A missing or mistyped view throws
 * during binding.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class DocumentSeeActivity_ViewBinding implements Unbinder {
  private DocumentSeeActivity target;

  public DocumentSeeActivity_ViewBinding(DocumentSeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DocumentSeeActivity_ViewBinding(DocumentSeeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.linWeb = Utils.findRequiredViewAsType(source, R.id.lin_web, "field 'linWeb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DocumentSeeActivity target = this.target;
    // Clearing target before the fields makes unbind usable only once; a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.linWeb = null;
  }
}
