/*
 * Connects SetActivity's annotated fields to views in its layout and routes clicks on six of those
 * views to the activity's single onViewClicked method, in the shape ButterKnife's generated
 * bindings take. The constructor looks up each view by id and assigns it to the target's field.
 * For each clickable view it also keeps its own reference and installs a debouncing click
 * listener. unbind undoes all of this once: it clears the target's fields, detaches every listener
 * and drops the references, and a second call throws.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards is how unbind knows it already ran.
   */
  private SetActivity target;

  /**
   * These six keep the clickable views found in the constructor, so unbind can remove their
   * listeners after the target's own fields are nulled.
   */
  private View feedbackLayoutView;
  private View clearCacheLayoutView;
  private View versionLayoutView;
  private View fontSizeLayoutView;
  private View clearChatView;
  private View exitLoginView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set before
   * this runs, or the required lookups below throw.
   */
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", TextView.class);
    // For clickable views the lookup and the cast are split, so the raw view can be kept for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'feedbackLayout' and method 'onViewClicked'");
    target.feedbackLayout = Utils.castView(view, R.id.feedback_layout, "field 'feedbackLayout'", RelativeLayout.class);
    feedbackLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been handled;
    // each of the six listeners passes the clicked view to onViewClicked, which has to tell the
    // views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_layout, "field 'clearCacheLayout' and method 'onViewClicked'");
    target.clearCacheLayout = Utils.castView(view, R.id.clear_cache_layout, "field 'clearCacheLayout'", RelativeLayout.class);
    clearCacheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionNumber = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'versionNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_layout, "field 'versionLayout' and method 'onViewClicked'");
    target.versionLayout = Utils.castView(view, R.id.version_layout, "field 'versionLayout'", RelativeLayout.class);
    versionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_size_layout, "field 'fontSizeLayout' and method 'onViewClicked'");
    target.fontSizeLayout = Utils.castView(view, R.id.font_size_layout, "field 'fontSizeLayout'", RelativeLayout.class);
    fontSizeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_chat, "field 'clear_chat' and method 'onViewClicked'");
    target.clear_chat = Utils.castView(view, R.id.clear_chat, "field 'clear_chat'", RelativeLayout.class);
    clearChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_login, "field 'exitLogin' and method 'onViewClicked'");
    target.exitLogin = Utils.castView(view, R.id.exit_login, "field 'exitLogin'", TextView.class);
    exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A null target means unbind already ran, and throwing keeps a second call from touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity drop its references to the layout's views.
    target.titleBar = null;
    target.size = null;
    target.cache = null;
    target.feedbackLayout = null;
    target.clearCacheLayout = null;
    target.versionNumber = null;
    target.versionLayout = null;
    target.fontSizeLayout = null;
    target.clear_chat = null;
    target.exitLogin = null;

    // Removing each listener releases the anonymous listener objects, which hold the target
    // activity.
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    clearCacheLayoutView.setOnClickListener(null);
    clearCacheLayoutView = null;
    versionLayoutView.setOnClickListener(null);
    versionLayoutView = null;
    fontSizeLayoutView.setOnClickListener(null);
    fontSizeLayoutView = null;
    clearChatView.setOnClickListener(null);
    clearChatView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
  }
}
