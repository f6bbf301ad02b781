/*
 * Backs a ListView of friends sorted by letter. Each row has an optional letter header, a name, a
 * Glide-loaded picture and a tick box whose state is stored in the row's GoodsSortModel. Headers
 * come from the SectionIndexer pair: a row shows its letter when the first row with the same
 * uppercase letter is that row itself. The list is held by reference. Both section methods read
 * each model's sort letters with charAt(0), so the letters must be non-empty.
 */
package com.example.administrator.yszsmanage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.ssearchlist.GoodsSortModel;

import java.util.List;

/**
 * Friends to add to a group, grouped by sort letter: a tick box, avatar and name per row. Ticking
 * a row sets its check flag, which the screen sends back.
 */
public class GroupNembersGoodsAdapter extends BaseAdapter implements SectionIndexer {
    private List<GoodsSortModel> list;
    private Context mContext;

    public GroupNembersGoodsAdapter(Context mContext, List<GoodsSortModel> list) {
        this.mContext = mContext;
        this.list = list;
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

    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Final so the click listener below can capture the model of this bind.
        final GoodsSortModel model = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_member, parent, false);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.ivHead = (ImageView) view.findViewById(R.id.iv_head);
            viewHolder.cbCheck = (CheckBox) view.findViewById(R.id.cb_check);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Example with letters A, A, B: row 1 has section 65, whose first row is 0, so its header
        // is hidden, while rows 0 and 2 show A and B. The search uppercases but the section does
        // not, so only uppercase letters get a header. Each call scans from the top, so binding
        // cost grows with the list.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(model.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(model.getGoodsName());
        Glide.with(mContext)
                .load(model.getGoodsImgUrl())
                .placeholder(R.drawable.iv_picture_default)
                .error(R.drawable.iv_picture_default)
                .into(viewHolder.ivHead);
        // A click listener, not a change listener, so rebinding a recycled row changes no model.
        viewHolder.cbCheck.setChecked(model.isCheck());
        // A new listener is set on every bind, replacing the one from the row this view showed
        // before.
        viewHolder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the box has already toggled, so isChecked is the new
                // value.
                model.setCheck(((CheckBox) v).isChecked());
            }
        });
        return view;
    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        ImageView ivHead;
        CheckBox cbCheck;
    }

    @Override
    public Object[] getSections() {
        // Sections are char codes, not indexes into an array, so there is no array to return.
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
