// Stands in for PopupLayout (codingending): a popup dialog holding a view, at the bottom or the centre.
package com.codingending.popuplayout;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Wraps a title-less Dialog with a white window, 10dp corners unless turned off, full width at the
 * bottom or wrap-sized in the centre, and passes dismissal to the one DismissListener.
 */
public class PopupLayout {
    public static final int POSITION_BOTTOM = 1;
    public static final int POSITION_CENTER = 2;

    private final Dialog dialog;
    private boolean useRadius = true;
    private int position = POSITION_BOTTOM;
    private DismissListener dismissListener;

    private PopupLayout(Context context, View view) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    public static PopupLayout init(Context context, View view) {
        return new PopupLayout(context, view);
    }

    public void setUseRadius(boolean useRadius) {
        this.useRadius = useRadius;
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public void show() {
        show(position);
    }

    public void show(int position) {
        this.position = position;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        if (useRadius) {
            background.setCornerRadius(10 * dialog.getContext().getResources().getDisplayMetrics().density);
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(background);
        window.setGravity(position == POSITION_BOTTOM ? Gravity.BOTTOM : Gravity.CENTER);
        window.setLayout(position == POSITION_BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface DismissListener {
        void onDismiss();
    }
}
