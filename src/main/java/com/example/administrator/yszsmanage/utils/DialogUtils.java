/*
 * Shows a non-cancellable forced-logout dialog that names the given phone number and forwards its
 * login button to one static listener. AppApplication.IS_DIALOG works as a shared flag. showDialog
 * displays the dialog only while the flag is 0 and then sets it to 1, and the dismiss listener
 * sets it back to 0, so calls made while one dialog is up show no second one. Callers set the
 * listener before the button is tapped.
 */
package com.example.administrator.yszsmanage.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.AppApplication;
import com.example.administrator.yszsmanage.base.BaseDialog;

public class DialogUtils {
    /**
     * Shared by every caller: a later setOnclickListener call replaces the earlier listener for
     * all dialogs.
     */
    public static OnclickListener onclickListener;

    public static void setOnclickListener(OnclickListener onclickListener) {
        DialogUtils.onclickListener = onclickListener;
    }

    public interface OnclickListener {
        void onClick(String msg);
    }

    public static void showDialog(Context context, String phone) {
        final BaseDialog dialog= new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog);
        TextView tv_msg = dialog.findViewById(R.id.tv_msg);
        ImageView enter = dialog.findViewById(R.id.isCoerce);
        Button bt_login = dialog.findViewById(R.id.bt_login);
        tv_msg.setText(Html.fromHtml("您的账号"+"<font color=\"#4A4A4A\"><big> "+phone+"</big></font>"+"长时间没有登录，被迫下线！"));

        dialog.setCanceledOnTouchOutside(false);//设置是否可点击外层框
        dialog.setCancelable(false);
        // Sends the fixed re-login text to the listener; this button does not close the dialog
        // itself.
        bt_login.setOnClickListener(v -> onclickListener.onClick("重新登录"));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppApplication.IS_DIALOG = 0;
            }
        });
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is built on every call but shown only when none is marked as showing.
        if (AppApplication.IS_DIALOG == 0) {
            dialog.show();
            AppApplication.IS_DIALOG = 1;
        }
    }
}
