/*
 * Drives a RecyclerView of picked group members. Each member tile loads the member's logo through
 * Glide, shows the name and has a delete button, and the tile after the last member is the add
 * tile. The list passed to setImageUrlList is shared, not copied, so a delete here also shrinks
 * the caller's list and then redraws the whole grid. getItemCount and onBindViewHolder agree that
 * index size is the add tile. Tapping any picture, add tile included, hands its position to the
 * OnPickerListener, which must be set before the first tap.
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

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.bean.GroupMembersBean;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;

import java.util.ArrayList;
import java.util.List;

/**
 * Members picked for a group notification: avatar and name per member, plus a trailing add tile
 * while there are fewer than max_number members.
 */
public class GroupMembersImageAdapter extends RecyclerView.Adapter<GroupMembersImageAdapter.ViewHolder> {
    /**
     * Empty until setImageUrlList, so a new grid shows only the add tile (when max_number is above
     * 0).
     */
    private List<GroupMembersBean> mImageUrlList = new ArrayList<>();
    private Context mContext;
    /**
     * Cap on members: at or above it no add tile is counted, so nothing more can be picked from
     * the grid.
     */
    private final int max_number;
    private OnPickerListener mOnPickerListener;

    public GroupMembersImageAdapter(Context mContext, int max_number) {
        this.mContext = mContext;
        this.max_number = max_number;
    }

    /**
     * Stores the caller's list itself, so a member removed here is removed from that list too.
     */
    public void setImageUrlList(List<GroupMembersBean> imageUrlList) {
        // Replaces the whole list; notifyDataSetChanged redraws every tile, add tile included.
        this.mImageUrlList = imageUrlList;
        notifyDataSetChanged();
    }

    public void setOnPickerListener(OnPickerListener onPickerListener) {
        this.mOnPickerListener = onPickerListener;
    }

    public interface OnPickerListener {
        void onPicker(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_members, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // A position equal to the list size is the add tile.
        if (position < mImageUrlList.size()) {
            // A recycled holder may have been the add tile, so the delete button is shown again
            // here.
            viewHolder.mImageViewDel.setVisibility(View.VISIBLE);
            // override(200, 200) decodes the logo at 200 by 200 pixels to keep tile bitmaps small.
            Glide.with(mContext)
                    .load(mImageUrlList.get(position).getLogo())
                    .override(200, 200)
                    .placeholder(R.drawable.iv_picture_default)
                    .error(R.drawable.iv_picture_default)
                    .into(viewHolder.mImageView);
            viewHolder.tv_name.setText(StringUtils.nullString(mImageUrlList.get(position).getNameCn()));
        } else {
            // Hidden so the add tile's position can never reach the remove in onClick.
            viewHolder.mImageViewDel.setVisibility(View.GONE);
            viewHolder.mImageView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.iv_add_group));
            // Clears a member name left over from a recycled holder.
            viewHolder.tv_name.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Example with max_number 9: 3 members give 4 items, with index 3 as the add tile; 9 or
        // more members give exactly the member count and no add tile.
        return mImageUrlList.size() < max_number ? mImageUrlList.size() + 1 : mImageUrlList.size();
    }

    /**
     * Inner (non-static) so its clicks can reach the adapter's list, listener and
     * notifyDataSetChanged.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mImageViewDel;
        ZQImageViewRoundOval mImageView;
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageViewDel = itemView.findViewById(R.id.iv_del);
            mImageView = itemView.findViewById(R.id.iv_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            mImageViewDel.setOnClickListener(this);
            mImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_del:
                    // Removes by the tile's current layout position from the shared list; the full
                    // notify afterwards rebinds every tile so positions and the add tile match the
                    // shorter list.
                    mImageUrlList.remove(getLayoutPosition());
                    notifyDataSetChanged();
                    break;
                case R.id.iv_pic:
                    // On the add tile the position passed equals the member count.
                    mOnPickerListener.onPicker(getLayoutPosition());
                    break;
            }
        }
    }
}
