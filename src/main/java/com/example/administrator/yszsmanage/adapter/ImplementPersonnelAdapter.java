/*
 * Backs a ListView of signature rows, each bound to an ImplementPersonnelBean from a list held by
 * reference. getView loads the signature url with Glide and shows the date. A tap on the picture
 * starts SignViewActivity for a result. A tap on the date opens the TimeChoiceUtils picker and
 * writes the chosen time into the row's bean. mContext has to be an Activity, since the signature
 * tap casts it to start the activity.
 */
package com.example.administrator.yszsmanage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.SignViewActivity;
import com.example.administrator.yszsmanage.bean.ImplementPersonnelBean;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.TimeChoiceUtils;

import java.util.List;

/**
 * Officers' signatures of a writ: the signature picture and its date per row. Tapping the picture
 * opens the signature pad with the row position as request code (the screen's onActivityResult
 * stores the returned path in that row); tapping the date picks one.
 */
public class ImplementPersonnelAdapter extends BaseAdapter {
    private Context mContext;
    private List<ImplementPersonnelBean> list;

    public ImplementPersonnelAdapter(Context mContext, List<ImplementPersonnelBean> list) {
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_implement_personnel, parent, false);
            viewHolder.ivAutograph = (ImageView) view.findViewById(R.id.iv_autograph);
            viewHolder.tvAutographTime = (TextView) view.findViewById(R.id.tv_autograph_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Final so the date listener below writes into this bind's bean.
        final ImplementPersonnelBean bean = list.get(position);
        // When the load fails the add-picture icon shows instead, marking the row as still to be
        // signed.
        Glide.with(mContext)
                .load(StringUtils.nullString(bean.getAutographUrl()))
                .error(R.mipmap.iv_add_img)
                .into(viewHolder.ivAutograph);
        viewHolder.tvAutographTime.setText(StringUtils.nullString(bean.getAutographTime()));
        // Listeners are replaced on every bind, so a recycled view always reports its current
        // position. The position doubles as the request code; it is never negative, so the result
        // does come back to the activity.
        viewHolder.ivAutograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).startActivityForResult(new Intent(mContext, SignViewActivity.class), position);
            }
        });
        viewHolder.tvAutographTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeChoiceUtils.time(mContext);
                // Each tap registers a listener bound to this row's bean; the picked time is
                // stored in it, and notifyDataSetChanged redraws the list to show it.
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String time) {
                        bean.setAutographTime(time);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        return view;
    }

    final static class ViewHolder {
        ImageView ivAutograph;
        TextView tvAutographTime;
    }
}
