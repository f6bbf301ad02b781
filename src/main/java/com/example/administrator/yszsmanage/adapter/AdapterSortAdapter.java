/*
 * Backs a list of DialogAddressBean names grouped by sort letter, showing a letter header above
 * the first row of each group. For each row, getView asks getSectionForPosition for the char code
 * of the row's first sort character. It then asks getPositionForSection for the first row whose
 * uppercased first character has that code. The header shows only when both are the same row, so
 * rows with the same letter get one header, at the first of them.
 */
package com.example.administrator.yszsmanage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.ssearchlist.DialogAddressBean;

import java.util.List;

public class AdapterSortAdapter extends BaseAdapter implements SectionIndexer {
    private List<DialogAddressBean> list = null;
    private Context mContext;


    public AdapterSortAdapter(Context mContext, List<DialogAddressBean> list) {
        this.mContext = mContext;
        this.list = list;
    }


    /**
     * Replaces the list reference rather than copying the new list, then redraws every row.
     */
    public void updateListView(List<DialogAddressBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        final DialogAddressBean mContent = list.get(position);
        // A recycled row brings its ViewHolder in its tag, which skips the findViewById calls.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.address_search_item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(this.list.get(position).getNames());

        return view;

    }


    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort character, e.g. "B" gives 66. An empty
        // sort string throws.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top, so each call costs one pass over the list. It returns the
        // first match, or -1 when no row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Takes the first non-blank character and uppercases it. A letter A–Z is returned as it is,
     * and anything else, such as a digit or a Chinese character, becomes "#". A blank or empty
     * string throws from substring.
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }


}
