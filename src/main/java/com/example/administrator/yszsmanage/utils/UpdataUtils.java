/*
 * Builds and shows a non-cancelable dialog with a title, two buttons and a numbered list of
 * strings. showDialog fills R.layout.updata_layout, attaches a CommonAdapter over the list, and
 * wires both buttons to dismiss the dialog and pass their own label to the static onclickListener.
 * setOnclickListener must be called before a button is tapped, since the handler reads that field
 * at click time. A later setOnclickListener call replaces the listener for every open dialog.
 */
package com.example.administrator.yszsmanage.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseDialog;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.List;

public class UpdataUtils {

    /**
     * Holds the adapter from the latest showDialog call; each call replaces it.
     */
    public static CommonAdapter commonAdapter;
    public static OnclickListener onclickListener;

    public static void setOnclickListener(OnclickListener onclickListener) {
        UpdataUtils.onclickListener = onclickListener;
    }

    public static void showDialog(Context context, String names, String left_text, String right_text, List<String> list) {
        final BaseDialog dialog = new BaseDialog(context, R.style.BaseDialog, R.layout.updata_layout);
        TextView title = dialog.findViewById(R.id.tips_title);
        Button bt_one = dialog.findViewById(R.id.bt_one);
        Button bt_two = dialog.findViewById(R.id.bt_two);
        ListViewForScrollView updata_list = dialog.findViewById(R.id.updata_list);

        title.setText(names);
        bt_one.setText(left_text);
        bt_two.setText(right_text);

        // An empty left_text hides the left button so that only the right one shows, while a null
        // left_text does not match and keeps the button visible.
        if ("".equals(left_text)) {
            bt_one.setVisibility(View.GONE);
        }
        commonAdapter = new CommonAdapter(context, list, R.layout.updata_item) {
            @Override
            public void convert(ViewHolder viewHolder, Object item, int position) {
                // Rows are numbered from 1: position 0 shows StringUtils.textNumber(1).
                viewHolder.setText(R.id.text_position, StringUtils.textNumber(position + 1));
                viewHolder.setText(R.id.text_content, list.get(position));
            }
        };
        updata_list.setAdapter(commonAdapter);

        // Together these two calls mean the dialog closes only through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        bt_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener gets the button's label rather than an index, so callers tell the
                // buttons apart by their text, and two equal labels cannot be told apart.
                onclickListener.onClick(left_text);
            }
        });
        bt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onclickListener.onClick(right_text);
            }
        });
        dialog.show();
    }

    public interface OnclickListener {
        void onClick(String text);
    }

}
