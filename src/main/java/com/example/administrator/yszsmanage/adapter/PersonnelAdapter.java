/*
 * Backs a ListView of editable officer rows, where edits flow back into PersonnelBean objects from
 * a list held by reference. Each row's two EditTexts get one watcher each when the view is
 * inflated. The watchers write into whichever bean the ViewHolder currently points at, and getView
 * switches that pointer each time the view is rebound. For this reason the bean must be cleared
 * before the texts are filled and set again afterwards, or a recycled row would copy one officer's
 * text into another.
 */
package com.example.administrator.yszsmanage.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.bean.PersonnelBean;
import com.example.administrator.yszsmanage.utils.StringUtils;

import java.util.List;

/**
 * Law-enforcement officers of a writ: name and certificate number per row, typed straight into the
 * row's bean.
 */
public class PersonnelAdapter extends BaseAdapter {
    private Context mContext;
    private List<PersonnelBean> list;

    public PersonnelAdapter(Context mContext, List<PersonnelBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Final so the watchers created below can read the holder's current bean when the text
        // changes.
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_personnel, parent, false);
            viewHolder.etName = (EditText) view.findViewById(R.id.et_name);
            viewHolder.etCertificateNo = (EditText) view.findViewById(R.id.et_certificate_no);
            // Added only on inflate; adding watchers on each bind would stack them on a recycled
            // EditText.
            viewHolder.etName.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (viewHolder.bean != null) {
                        viewHolder.bean.setName(s.toString());
                    }
                }
            });
            viewHolder.etCertificateNo.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (viewHolder.bean != null) {
                        viewHolder.bean.setCertificateNo(s.toString());
                    }
                }
            });
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The bean is detached while the texts are set, so filling a recycled row writes nothing.
        viewHolder.bean = null;
        PersonnelBean bean = list.get(position);
        viewHolder.etName.setText(StringUtils.nullString(bean.getName()));
        viewHolder.etCertificateNo.setText(StringUtils.nullString(bean.getCertificateNo()));
        // Attached only after both setText calls, so later typing goes to this row's bean.
        viewHolder.bean = bean;
        return view;
    }

    final static class ViewHolder {
        EditText etName;
        EditText etCertificateNo;
        PersonnelBean bean;
    }

    /**
     * Empty beforeTextChanged and onTextChanged, so each watcher above only supplies
     * afterTextChanged.
     */
    abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
