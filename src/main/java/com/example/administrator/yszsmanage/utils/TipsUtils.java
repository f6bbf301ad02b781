/*
 * Shows a two-button message dialog and reports the tapped button through one static listener
 * shared by every dialog. A caller sets the listener with setOnclickListener, then calls
 * showDialog. The listener receives the tapped button's own text, so callers tell the two buttons
 * apart by their labels.
 */
package com.example.administrator.yszsmanage.utils;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseDialog;

public class TipsUtils {
    /**
     * Static, so whichever listener was set last gets the taps of every dialog, including dialogs
     * already on screen.
     */
    public static OnclickListener onclickListener;

    public static void setOnclickListener(OnclickListener onclickListener) {
        TipsUtils.onclickListener = onclickListener;
    }

    public interface OnclickListener {
        void onClick(String msg);
    }

    /**
     * 提示框, 点哪个按钮就把哪个按钮的文字交给监听
     */
    public static void showDialog(Context context, String title, String msg, String btO, String btT) {
        final BaseDialog dialog = new BaseDialog(context, R.style.BaseDialog, R.layout.tips_layout);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_msg = dialog.findViewById(R.id.tv_msg);
        Button bt_one = dialog.findViewById(R.id.bt_one);
        Button bt_two = dialog.findViewById(R.id.bt_two);
        tv_title.setText(title);
        tv_msg.setText(msg);
        bt_one.setText(btO);
        bt_two.setText(btT);
        // Neither an outside tap nor Back closes the dialog, so it ends only through one of its
        // two buttons.
        dialog.setCanceledOnTouchOutside(false);//设置是否可点击外层框
        dialog.setCancelable(false);
        bt_one.setOnClickListener(v -> {
            // The dialog is gone before the listener runs.
            dialog.dismiss();
            onclickListener.onClick(btO);
        });
        bt_two.setOnClickListener(v -> {
            dialog.dismiss();
            onclickListener.onClick(btT);
        });
        dialog.show();
    }
}
