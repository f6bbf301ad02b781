/*
 * Shows a non-cancellable staff prompt whose body is chosen by show, with two buttons whose labels
 * go to one static listener on tap. show 1 reveals tv_one, 2 tv_two, 3 the reset_layout group and
 * 4 tv_three. Any other value reveals none of them, leaving the layout's own visibility. Both
 * buttons dismiss the dialog before calling the listener.
 */
package com.example.administrator.yszsmanage.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseDialog;

public class StaffUtils {
    public static OnclickListener onclickListener;

    public static void setOnclickListener(OnclickListener onclickListener) {
        StaffUtils.onclickListener= onclickListener;
    }

    public interface OnclickListener {
        void onClick(String msg);
    }

    public static void showDialog(Context context, int show, String btO, String btT) {
        final BaseDialog dialog= new BaseDialog(context, R.style.BaseDialog, R.layout.staff_tips_layout);
        TextView tv_one = dialog.findViewById(R.id.tv_one);
        TextView tv_two = dialog.findViewById(R.id.tv_two);
        TextView tv_three = dialog.findViewById(R.id.tv_three);
        LinearLayout reset_layout = dialog.findViewById(R.id.reset_layout);
        Button bt_one = dialog.findViewById(R.id.bt_one);
        Button bt_two = dialog.findViewById(R.id.bt_two);

        // Only one view is made visible per call; the others keep whatever visibility the layout
        // gives them.
        if(1 == show){
            tv_one.setVisibility(View.VISIBLE);
        }else if(2 == show){
            tv_two.setVisibility(View.VISIBLE);
        }else if (3 == show){
            reset_layout.setVisibility(View.VISIBLE);
        }else if (4 == show){
            tv_three.setVisibility(View.VISIBLE);
        }
        bt_one.setText(btO);
        bt_two.setText(btT);

        dialog.setCanceledOnTouchOutside(false);//设置是否可点击外层框
        dialog.setCancelable(false);
        bt_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The label passed in, not a fixed code, identifies the button, so callers compare
                // it against the btO and btT they supplied.
                onclickListener.onClick(btO);
            }
        });
        bt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onclickListener.onClick(btT);
            }
        });
        dialog.show();

    }
}
