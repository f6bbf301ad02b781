/*
 * Shows group members as avatar tiles, plus a trailing add tile while there are fewer than
 * max_number members. Avatars load through Glide at 200×200 with a default picture, and names pass
 * through StringUtils.nullString. The delete badge shows only when isGroupLeader is "1" and
 * isDelete is not "0". Tapping a badge removes the member from the list in place and posts a
 * MessageEvent on the default EventBus. Tapping any tile reports its position to the picker
 * listener, and a long press reports it to the remove listener.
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
import com.example.administrator.yszsmanage.bean.SetUpGroupChatBean;
import com.example.administrator.yszsmanage.eventbus.MessageEvent;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupImageAdapter extends RecyclerView.Adapter<GroupImageAdapter.ViewHolder> {
    /**
     * setImageUrlList stores the caller's list itself, so a badge removal also shortens the
     * caller's list.
     */
    private List<SetUpGroupChatBean.DataBean> mImageUrlList = new ArrayList<>();
    private Context mContext;
    /**
     * E.g. with max_number 5, four members give five rows, the last being the add tile, and five
     * members give five rows with no add tile.
     */
    private final int max_number;
    private GroupImageAdapter.OnPickerListener mOnPickerListener;
    private GroupImageAdapter.OnDeleteListener mOnDeleteListener;
    private String isDelete;
    /**
     * Set only in the constructor, and only "1" makes member badges visible.
     */
    private String isGroupLeader;
    private GroupImageAdapter.OnRemoveListener onRemoveListener;

    public GroupImageAdapter(Context mContext, int max_number, String isGroupLeader) {
        this.mContext = mContext;
        this.max_number = max_number;
        this.isGroupLeader = isGroupLeader;
    }

    public void setImageUrlList(List<SetUpGroupChatBean.DataBean> imageUrlList) {
        this.mImageUrlList = imageUrlList;
        notifyDataSetChanged();
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    public void setOnPickerListener(GroupImageAdapter.OnPickerListener onPickerListener) {
        this.mOnPickerListener = onPickerListener;
    }

    public void setOnDeleteListener(GroupImageAdapter.OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }

    public interface OnPickerListener {
        void onPicker(int position);
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    @Override
    public GroupImageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_members, viewGroup, false);
        return new GroupImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupImageAdapter.ViewHolder viewHolder, final int position) {
        // A row whose index equals the list size is the add tile, so an empty list shows only that
        // tile.
        if (mImageUrlList.size() != 0 && mImageUrlList.size() != position) {
            //1如果是群主
            if ("1".equals(isGroupLeader)) {
                viewHolder.mImageViewDel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mImageViewDel.setVisibility(View.GONE);
            }

            // override(200, 200) decodes the avatar at that size. The placeholder shows while it
            // loads and the default picture replaces it if the load fails.
            Glide.with(mContext)
                    .load(mImageUrlList.get(position).getLogo())
                    .override(200, 200)
                    .placeholder(R.drawable.iv_picture_default)
                    .error(R.drawable.iv_picture_default)
                    .into(viewHolder.mImageView);
            viewHolder.tv_name.setText(StringUtils.nullString(mImageUrlList.get(position).getNameCn()));
        } else {
            viewHolder.mImageViewDel.setVisibility(View.GONE);
            // The add tile shows a fixed mipmap, has no label and never shows a badge.
            viewHolder.mImageView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.iv_add_group));
            viewHolder.tv_name.setText("");
        }
        // Checked after both branches, so "0" hides the badges even for a group leader.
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
        return mImageUrlList.size() < max_number ? mImageUrlList.size() + 1 : mImageUrlList.size();
    }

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
                    // Removes from the shared list at the tile's current layout index, before the
                    // removal is announced.
                    mImageUrlList.remove(getLayoutPosition());
                    notifyItemRemoved(getLayoutPosition());
                    // The add tile comes back once the size drops below max_number.
                    if (mImageUrlList.size() == max_number - 1) notifyItemInserted(mImageUrlList.size());
                    // Posted on every removal with fixed arguments, so subscribers learn that a
                    // member was removed but not which one.
                    EventBus.getDefault().post(new MessageEvent("haha", ""));
                    break;
                case R.id.iv_pic:
                    // The add tile also reports here, at an index equal to the list size. An unset
                    // picker listener throws NullPointerException.
                    GroupImageAdapter.this.mOnPickerListener.onPicker(getLayoutPosition());

                    break;
            }
        }
    }

    public void setOnRemoveListener(GroupImageAdapter.OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    public interface OnRemoveListener {
        void onDelete(int position);
    }

}
