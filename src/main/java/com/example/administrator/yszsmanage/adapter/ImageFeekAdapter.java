package com.example.administrator.yszsmanage.adapter;

import android.content.Context;

/**
 * Feedback picture grid: the writ picture grid that also tells a listener which picture was deleted
 * (after the url is gone).
 */
public class ImageFeekAdapter extends RcImageAdapter {
    private OnDeleteListener mOnDeleteListener;

    public ImageFeekAdapter(Context mContext, int max_number) {
        super(mContext, max_number);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    @Override
    protected void onDeleted(int position) {
        mOnDeleteListener.onDelete(position);
    }
}
