/*
 * Each row is a TextView built in code, with no layout inflation, and shows the string at its
 * position. Listeners are attached once per holder in its constructor and report
 * getAdapterPosition at tap time. The adapter fields are read only when a tap happens, so
 * listeners set after the rows are created still receive it.
 */
package com.example.administrator.yszsmanage.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Labels of the horizontal picker: one text per entry. A tap and a long press report the
 * position to their listeners.
 */
public class AgeAdapter extends RecyclerView.Adapter<AgeAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept as given, so edits to it show only after the caller notifies the
     * adapter.
     */
    private List<String> list;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public AgeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public interface OnItemLongClickListener {
        void onClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // The width wraps the text and the height fills the RecyclerView.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        // The padding is 30 px on each side, the size is 14 sp, and the colour is opaque dark
        // grey.
        textView.setPadding(30, 0, 30, 0);
        textView.setTextSize(14);
        textView.setTextColor(0xFF333333);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvAge.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAge;

        ViewHolder(View itemView) {
            super(itemView);
            // The row view is the TextView itself, so no child lookup is needed.
            tvAge = (TextView) itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition gives the position at tap time, or
                        // RecyclerView.NO_POSITION (-1) while a removal is pending; either value
                        // is passed on as is.
                        onItemClickListener.onClick(getAdapterPosition());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onClick(getAdapterPosition());
                    }
                    // Returns true even with no listener set, so a long press never also fires the
                    // click listener.
                    return true;
                }
            });
        }
    }
}
