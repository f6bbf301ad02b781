/*
 * Backs a ListView of address-book entries held as StaffBean rows; updateListView swaps in a new
 * list and redraws. getView decides the letter header through the SectionIndexer pair. It then
 * fills the row by kind: departments get only a name, and staff get a Glide-loaded picture from
 * getHeard plus their name. Sort letters must be non-empty, since both section methods read
 * charAt(0).
 */
package com.example.administrator.yszsmanage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.bean.StaffBean;
import com.example.administrator.yszsmanage.utils.StringUtils;

import java.util.List;

/**
 * Address book rows grouped by sort letter: departments (whether 0) by their name, staff
 * (whether 1) by avatar and name. A row shows the letter header when it is the first of its letter.
 */
public class StaffAdapter extends BaseAdapter implements SectionIndexer {
    private List<StaffBean> list;
    private Context mContext;

    public StaffAdapter(Context mContext, List<StaffBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Stores the given list itself, so later changes to it show after the next notify.
     */
    public void updateListView(List<StaffBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        StaffBean bean = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_member, parent, false);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.ivHead = (ImageView) view.findViewById(R.id.iv_head);
            // Hidden once at inflate; the holder keeps no reference because these rows never show
            // the box.
            view.findViewById(R.id.cb_check).setVisibility(View.GONE);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Example with letters A, B, B: row 2 has section 66, whose first row is 1, so its header
        // is hidden. Only uppercase letters can match, because the search uppercases and the
        // section does not; each call scans from the top.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(bean.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        if (bean.getWhether() == 0) {
            // Both branches set the picture's visibility, since a recycled view may come from the
            // other kind of row.
            viewHolder.ivHead.setVisibility(View.GONE);
            viewHolder.tvTitle.setText(StringUtils.nullString(bean.getNameCn()));
        } else {
            viewHolder.ivHead.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(bean.getHeard())
                    .placeholder(R.drawable.iv_picture_default)
                    .error(R.drawable.iv_picture_default)
                    .into(viewHolder.ivHead);
            viewHolder.tvTitle.setText(StringUtils.nullString(bean.getName()));
        }
        return view;
    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        ImageView ivHead;
    }

    @Override
    public Object[] getSections() {
        // Sections are char codes rather than indexes into an array, so there is nothing to
        // return.
        return null;
    }

    /**
     * The section is the char code of the row's sort letter.
     */
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * First row whose sort letter is the section char, or -1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            char firstChar = list.get(i).getSortLetters().toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
