/*
 * Shows a grid of attachment tiles from a list of path strings, plus a trailing add tile while the
 * list holds fewer than max_number entries. getItemCount adds that tile, and onBindViewHolder
 * recognises it because its position equals the list size. Each attachment tile shows a fixed
 * icon, a label taken from its string, and a delete badge unless isDelete is "0". Tapping the
 * badge removes the entry in place, tapping any tile reports its position to the picker listener,
 * and a long press reports it to the remove listener.
 */
package com.example.administrator.yszsmanage.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;

import java.util.ArrayList;
import java.util.List;

public class EnclosureAdapter extends RecyclerView.Adapter<EnclosureAdapter.ViewHolder> {
    /**
     * setImageUrlList stores the caller's list itself, so a badge removal also shortens the
     * caller's list.
     */
    private List<String> mImageUrlList = new ArrayList<>();
    private Context mContext;
    private final int max_number;
    private OnPickerListener mOnPickerListener;
    private OnDeleteListener mOnDeleteListener;
    /**
     * Only "0" hides the delete badges; null or any other value leaves them as the binding sets
     * them.
     */
    private String isDelete;
    private OnRemoveListener onRemoveListener;

    public EnclosureAdapter(Context mContext, int max_number) {
        this.mContext = mContext;
        this.max_number = max_number;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.mImageUrlList = imageUrlList;
        notifyDataSetChanged();
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    public void setOnPickerListener(OnPickerListener onPickerListener) {
        this.mOnPickerListener = onPickerListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }

    public interface OnPickerListener {
        void onPicker(int position);
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_enclosure, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EnclosureAdapter.ViewHolder viewHolder, final int position) {
        // E.g. with two entries, rows 0 and 1 are attachments and row 2, equal to the size,
        // becomes the add tile. An empty list gives one row, which is the add tile.
        if (mImageUrlList.size() != 0 && mImageUrlList.size() != position) {
            viewHolder.mImageViewDel.setVisibility(View.VISIBLE);
            viewHolder.mImageView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.iv_enclosure));
            // The label is the entry passed through StringUtils.getAfter with "@".
            viewHolder.tv_name.setText(StringUtils.getAfter("@",mImageUrlList.get(position)));
        } else {
            viewHolder.mImageViewDel.setVisibility(View.GONE);
            viewHolder.mImageView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.iv_add_img));
            viewHolder.tv_name.setText("");
        }
        // Checked after both branches, so "0" hides the badge on attachment tiles as well.
        if ("0".equals(isDelete)) {
            viewHolder.mImageViewDel.setVisibility(View.GONE);
        }

        // The position is read at the long press, so a tile moved by a removal reports where it is now.
        viewHolder.mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onRemoveListener != null) {
                    onRemoveListener.onDelete(viewHolder.getLayoutPosition());
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // E.g. with max_number 3, sizes 0, 1 and 2 give 1, 2 and 3 rows, because the add tile is
        // counted; size 3 gives 3 rows and no add tile.
        return mImageUrlList.size() < max_number ? mImageUrlList.size() + 1 : mImageUrlList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mImageViewDel;
        /**
         * setType(1) and setRoundRadius(15) are applied once here, so every tile, recycled or not,
         * keeps that shape.
         */
        ZQImageViewRoundOval mImageView;
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageViewDel = itemView.findViewById(R.id.iv_del);
            mImageView = itemView.findViewById(R.id.iv_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            mImageViewDel.setOnClickListener(this);
            mImageView.setOnClickListener(this);
            //设置类型
            mImageView.setType(1);
            //设置矩形圆角的半径
            mImageView.setRoundRadius(15);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_del:
                    // After the removal, getItemCount brings back the add tile once the size
                    // drops below max_number, and that tile is announced as inserted.
                    mImageUrlList.remove(getLayoutPosition());
                    // The layout position still names the removed row, because the layout has not
                    // yet been redone.
                    notifyItemRemoved(getLayoutPosition());
                    // E.g. with max_number 3 and three entries, a removal leaves two, so the add
                    // tile is inserted at index 2. At smaller sizes the add tile is already
                    // present and nothing is inserted.
                    if (mImageUrlList.size() == max_number - 1) notifyItemInserted(mImageUrlList.size());
                    break;
                case R.id.iv_pic:
                    // The add tile also reports here, with a position equal to the list size, so
                    // the listener must tell picking from opening. An unset picker listener throws
                    // NullPointerException.
                    mOnPickerListener.onPicker(getLayoutPosition());
                    break;
            }
        }
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    public interface OnRemoveListener {
        void onDelete(int position);
    }
}
