/*
 * Shows a non-cancellable tip dialog with one message and up to two buttons, and reports the
 * tapped button's own text to one static listener. show picks the variant. 1 displays the image
 * with tv_msg, and any other value displays text_tips alone. Both views get the same msg, so only
 * visibility differs. An empty btO hides the first button.
 */
package com.example.administrator.yszsmanage.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseDialog;

public class SalesUtils {

    public static OnclickListener onclickListener;

    public static void setOnclickListener(OnclickListener onclickListener) {
        SalesUtils.onclickListener = onclickListener;
    }

    public interface OnclickListener {
        void onClick(String msg);
    }

    public static void showDialog(Context context, int show, String msg, String btO, String btT) {
        final BaseDialog dialog= new BaseDialog(context, R.style.BaseDialog, R.layout.sales_tips_layout);
        TextView tv_msg = dialog.findViewById(R.id.tv_msg);
        TextView text_tips = dialog.findViewById(R.id.text_tips);
        ImageView img = dialog.findViewById(R.id.img);
        Button bt_one = dialog.findViewById(R.id.bt_one);
        Button bt_two = dialog.findViewById(R.id.bt_two);
        tv_msg.setText(msg);
        text_tips.setText(msg);
        bt_one.setText(btO);
        bt_two.setText(btT);
        // Only the exact empty string hides the button; a null btO leaves it visible with no text.
        if ("".equals(btO)){
            bt_one.setVisibility(View.GONE);
        }
        // For example, show 1 gives image plus tv_msg, while show 0 or 2 gives text_tips with no
        // image.
        if(1 == show){
            img.setVisibility(View.VISIBLE);
            text_tips.setVisibility(View.GONE);
            tv_msg.setVisibility(View.VISIBLE);
        }else{
            img.setVisibility(View.GONE);
            tv_msg.setVisibility(View.GONE);
            text_tips.setVisibility(View.VISIBLE);
        }

        dialog.setCanceledOnTouchOutside(false);//设置是否可点击外层框
        dialog.setCancelable(false);
        bt_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes first, then the listener gets the label. Callers tell the
                // buttons apart by label, so two equal labels cannot be distinguished.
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
