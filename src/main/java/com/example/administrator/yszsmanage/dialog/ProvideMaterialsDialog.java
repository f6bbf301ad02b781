/*
 * Shows a centred popup with a text field for material details. Confirm trims the text, shows a
 * toast and stays open when the result is empty, and otherwise passes the trimmed text to the
 * static listener and closes.
 */
package com.example.administrator.yszsmanage.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;

/**
 * 提供材料弹窗
 */
public class ProvideMaterialsDialog {

    public static OnclickListener onclickListener;

    public static void setOnclickListener(OnclickListener onclickListener) {
        ProvideMaterialsDialog.onclickListener = onclickListener;
    }

    public static PopupLayout popupLayout;

    public static void ProvideMaterialsDialog(final Activity activity) {
        View view = View.inflate(activity, R.layout.layout_provide_materials_dialog, null);
        final PopupLayout popup = PopupLayout.init(activity, view);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        EditText ed_cause_event = view.findViewById(R.id.ed_cause_event);

        tv_cancel.setOnClickListener(v -> popup.dismiss());
        tv_confirm.setOnClickListener(v -> {
            String trim = ed_cause_event.getText().toString().trim();
            // Input of only spaces trims to empty and is rejected like no input.
            if ("".equals(trim)) {
                Toast.makeText(activity, "请输入提供材料内容", Toast.LENGTH_SHORT).show();
                return;
            }
            // setOnclickListener must have been called first; the listener is called without a
            // null check.
            onclickListener.onClick(ed_cause_event.getText().toString().trim());
            popup.dismiss();
        });

        popup.show(PopupLayout.POSITION_CENTER);
    }

    public interface OnclickListener {
        void onClick(String content);
    }
}
