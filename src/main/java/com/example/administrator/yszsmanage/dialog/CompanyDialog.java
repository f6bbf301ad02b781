/*
 * Shows a bottom popup with a checkable list of plans and returns the checked plans' names and IDs
 * as joined strings. showCompanyDialog copies the given PlanBean references into the static list,
 * clears every selection flag, then checks those whose plan name appears in the earlier selection
 * string. Row clicks toggle a flag and redraw the list. Confirm collects the checked rows in list
 * order, joins names and IDs with StringUtils.listString, passes both to the static listener and
 * closes. Because the list holds the caller's objects, the flags are written on the caller's
 * PlanBean instances.
 */
package com.example.administrator.yszsmanage.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.bean.PlanBean;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案多选弹窗
 */
public class CompanyDialog {

    /**
     * Rows of the popup being shown; cleared and refilled on every call.
     */
    public static List<PlanBean> list = new ArrayList<>();
    public static CommonAdapter commonAdapter;
    public static PopupLayout popupLayout;
    public static Context context;

    public static OnclickListener onclickListener;

    public static void setOnclickListener(OnclickListener onclickListener) {
        CompanyDialog.onclickListener = onclickListener;
    }

    public static void showCompanyDialog(Context context1, String title, List<PlanBean> planBeans, String tsSubjectGuid) {
        final Context context = context1;
        list.clear();
        list.addAll(planBeans);
        // All flags start at 0, so a plan absent from the earlier selection is unchecked.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsSelect(0);
        }
        //设置上次选择的值
        List<String> tsSubjectGuidList = StringUtils.StringListArray(tsSubjectGuid);
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < tsSubjectGuidList.size(); j++) {
                if (tsSubjectGuidList.get(j).equals(list.get(i).getPlanName())) {
                    list.get(i).setIsSelect(1);
                    // Stops at the first matching name so that plan stays checked; with an empty
                    // selection list every plan stays unchecked.
                    break;
                } else {
                    list.get(i).setIsSelect(0);
                }
            }
        }

        View inflate = View.inflate(context, R.layout.layout_currency_dialog, null);
        final PopupLayout popupLayout = PopupLayout.init(context, inflate);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_confirm = inflate.findViewById(R.id.tv_confirm);
        TextView tv_title = inflate.findViewById(R.id.title);
        ListView lv_currency = inflate.findViewById(R.id.lv_currency);

        tv_title.setText(title);
        //Adapter
        final CommonAdapter commonAdapter = new CommonAdapter(context, list, R.layout.item_document_type) {
            @Override
            public void convert(ViewHolder holder, Object item, final int postion) {
                // Each row's check icon comes from its flag in list, so toggling plus
                // notifyDataSetChanged redraws it.
                if (list.get(postion).getIsSelect() == 1) {
                    holder.setImageResource(R.id.iv_check, R.mipmap.iv_cb_store_y);
                } else {
                    holder.setImageResource(R.id.iv_check, R.mipmap.iv_cb_store_n);
                }

                holder.setText(R.id.tv_document_type, list.get(postion).getPlanName());
            }
        };

        lv_currency.setAdapter(commonAdapter);

        lv_currency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Each click flips the flag between 0 and 1, allowing any number of plans to be
                // checked.
                if (list.get(position).getIsSelect() == 0) {
                    list.get(position).setIsSelect(1);
                } else {
                    list.get(position).setIsSelect(0);
                }

                commonAdapter.notifyDataSetChanged();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupLayout.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Names and IDs are collected in the same order, so the nth name and the nth ID
                // belong to the same plan.
                List<String> tsSubjectName = new ArrayList<>();
                List<String> tsSubject = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (1 == list.get(i).getIsSelect()) {
                        tsSubjectName.add(list.get(i).getPlanName());
                        tsSubject.add(list.get(i).getPlanId());
                    }
                }
                String subjectName = StringUtils.listString(tsSubjectName);
                String subject = StringUtils.listString(tsSubject);
                // setOnclickListener must have been called first, since the listener is called
                // without a null check.
                onclickListener.onClick(subjectName, subject);
                popupLayout.dismiss();
            }
        });

        popupLayout.show(PopupLayout.POSITION_BOTTOM);
    }

    public interface OnclickListener {
        void onClick(String tsSubjectName, String tsSubject);
    }
}
