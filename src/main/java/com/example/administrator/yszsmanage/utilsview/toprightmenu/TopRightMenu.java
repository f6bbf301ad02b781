/*
 * Builds and shows a popup menu of text rows under an anchor view. The setters configure size,
 * dimming, animation and items, and return the menu for chaining. showAsDropDown then builds a
 * fresh row list and PopupWindow from that setup on each call. A tapped row reports its index, in
 * add order, to the listener and then closes the popup; any close restores the activity window's
 * full alpha.
 */
package com.example.administrator.yszsmanage.utilsview.toprightmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 右上角弹出菜单：链式设置尺寸、背景变暗、动画和菜单项，showAsDropDown 显示，点击某项回调其位置后关闭。
 */
public class TopRightMenu {
    private final Activity mContext;
    private final int mBackgroundRes;
    private final List<MenuItem> menuItems = new ArrayList<>();
    private int width = LinearLayout.LayoutParams.WRAP_CONTENT;
    private int height = LinearLayout.LayoutParams.WRAP_CONTENT;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    /**
     * -1 is PopupWindow's value for its default animation.
     */
    private int animationStyle = -1;
    private OnMenuItemClickListener onMenuItemClickListener;
    private PopupWindow mPopupWindow;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    /**
     * @param backgroundRes 弹窗背景 drawable，0 为白色
     */
    public TopRightMenu(Activity context, int backgroundRes) {
        mContext = context;
        mBackgroundRes = backgroundRes;
    }

    public TopRightMenu setHeight(int height) {
        this.height = height;
        return this;
    }

    public TopRightMenu setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * 菜单项只有文字，不带图标。
     */
    public TopRightMenu showIcon(boolean show) {
        return this;
    }

    public TopRightMenu dimBackground(boolean dim) {
        this.dimBackground = dim;
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean need) {
        this.needAnimationStyle = need;
        return this;
    }

    public TopRightMenu setAnimationStyle(int style) {
        this.animationStyle = style;
        return this;
    }

    public TopRightMenu addMenuItem(MenuItem item) {
        menuItems.add(item);
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
        return this;
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        if (mBackgroundRes == 0) {
            content.setBackgroundColor(Color.WHITE);
        } else {
            content.setBackgroundResource(mBackgroundRes);
        }
        for (int i = 0; i < menuItems.size(); i++) {
            // Copied into a final local so each row's click handler reports its own index.
            final int position = i;
            TextView textView = new TextView(mContext);
            textView.setText(menuItems.get(i).getText());
            textView.setTextColor(0xFF333333);
            textView.setTextSize(15);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(30, 20, 30, 20);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(position);
                    }
                    // The listener runs first. mPopupWindow holds the popup of this call, created
                    // below before any row can be tapped.
                    mPopupWindow.dismiss();
                }
            });
            // Height 0 with weight 1: with a fixed height from setHeight, the rows split it
            // evenly; with wrap-content, each row takes its text height.
            content.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        // Focusable, so the popup takes key events such as Back and closes on it.
        mPopupWindow = new PopupWindow(content, width, height, true);
        // A background drawable together with outside-touchable lets a tap outside the popup close
        // it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // 不需要动画时传 0，关闭弹窗动画
        mPopupWindow.setAnimationStyle(needAnimationStyle ? animationStyle : 0);
        // Runs on every dismissal, whether by a row tap, an outside tap or Back, so the window
        // returns to full alpha however the popup closes.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        if (dimBackground) {
            // Dims by making the whole activity window, anchor included, 70% opaque while the
            // popup shows.
            setBackgroundAlpha(0.7f);
        }
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    private void setBackgroundAlpha(float alpha) {
        // Edits the window's layout attributes in place, then sets them back so the new alpha is
        // applied.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }
}
