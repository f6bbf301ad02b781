package com.example.administrator.yszsmanage.adapter;

import android.content.Context;
import android.view.View;

/**
 * Inspection picture grid: the writ picture grid, whose delete buttons can be hidden (view only).
 */
public class InspectionImageAdapter extends RcImageAdapter {
    private String isDelete;

    public InspectionImageAdapter(Context mContext, int max_number) {
        super(mContext, max_number);
    }

    /**
     * "0" hides the delete buttons (view only).
     */
    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        if ("0".equals(isDelete)) {
            viewHolder.mImageViewDel.setVisibility(View.GONE);
        }
    }
}
