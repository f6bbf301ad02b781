/*
 * Shows a non-cancellable list dialog of inspection types and reports the chosen type's id, as a
 * string, to one static listener. The list passed in backs the adapter directly. Each row shows
 * getTypeName, and a tap sends getId() of the same position and then dismisses the dialog. Neither
 * an outside touch nor back closes it.
 */
package com.example.administrator.yszsmanage.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseDialog;
import com.example.administrator.yszsmanage.bean.ItemTypeBean;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.List;

public class InspectionTypeUtils {

    public static OnclickListener onclickListener;

    public static void setOnclickListener(OnclickListener onclickListener) {
        InspectionTypeUtils.onclickListener = onclickListener;
    }

    public interface OnclickListener {
        void onClick(String msg);
    }

    public static void showDialog(Context context, List<ItemTypeBean.DataBean.TypeListBean> list) {
        final BaseDialog dialog= new BaseDialog(context, R.style.BaseDialog, R.layout.inspection_type_layout);
        ListView lv_inspection = dialog.findViewById(R.id.lv_inspection);
        CommonAdapter adapter = new CommonAdapter(context, list, R.layout.text_layout) {
            @Override
            public void convert(ViewHolder holder, Object item, int position) {
                // Reads from the captured list by position rather than from item, so row text
                // always comes from the list the dialog was created with.
                holder.setText(R.id.name,list.get(position).getTypeName());
            }
        };
        lv_inspection.setAdapter(adapter);
        lv_inspection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Concatenating with "" turns the id into its string form, for example id 3
                // becomes "3".
                onclickListener.onClick(list.get(position).getId()+"");
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);//设置是否可点击外层框
        dialog.setCancelable(false);
        dialog.show();
    }
}
