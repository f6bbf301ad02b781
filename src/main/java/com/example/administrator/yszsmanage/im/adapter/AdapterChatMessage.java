/*
 * Binds MSgBean rows from a list owned by the caller to recycled item views. The list is read
 * directly, so the caller must call notifyDataSetChanged after changing it. getView inflates a row
 * only when no recycled view is given, caches its child views in a ViewHolder tag, and then sets
 * the time, the side and avatar, and finally the content. Because rows are reused, every branch
 * resets the visibility and click listener it does not use.
 */
package com.example.administrator.yszsmanage.im.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.im.bean.MSgBean;
import com.example.administrator.yszsmanage.sound.MediaManager;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;

import java.util.List;

/**
 * Chat messages. isMeSend "1" puts a message on the right with the user's own avatar (USER_LOGO),
 * others go on the left with the peer's avatar. messageType "2" is a picture, "3" a video, "4" a
 * voice message (a tap plays it), anything else text.
 */
public class AdapterChatMessage extends BaseAdapter {
    private Context mContext;
    private List<MSgBean> list;
    private SPUtils spUtils;
    /**
     * Fixed for the adapter's lifetime, so one adapter shows a single peer's avatar.
     */
    private String logo;

    public AdapterChatMessage(Context mContext, List<MSgBean> list, SPUtils spUtils, String logo) {
        this.mContext = mContext;
        this.list = list;
        this.spUtils = spUtils;
        this.logo = logo;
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
        // Positions double as ids, so ids shift when messages are inserted earlier in the list.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null view means there is no recycled row; inflating with attachToRoot false lets the
        // ListView add the row itself.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_message, parent, false);
            viewHolder.tvTime = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.llMessage = (LinearLayout) view.findViewById(R.id.ll_message);
            viewHolder.ivLeftHead = (ImageView) view.findViewById(R.id.iv_left_head);
            viewHolder.ivRightHead = (ImageView) view.findViewById(R.id.iv_right_head);
            viewHolder.tvContent = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.ivContent = (ImageView) view.findViewById(R.id.iv_content);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MSgBean bean = list.get(position);
        viewHolder.tvTime.setText(StringUtils.nullString(bean.getNewTime()));

        ImageView head;
        if ("1".equals(bean.getIsMeSend())) {
            viewHolder.llMessage.setGravity(Gravity.END);
            // The unused side's avatar is hidden here and the chosen one made visible below,
            // because a recycled row may have shown the other side.
            viewHolder.ivLeftHead.setVisibility(View.GONE);
            head = viewHolder.ivRightHead;
            // The user's avatar URL is read from SPUtils on each bind, and a failed load shows the
            // default picture.
            Glide.with(mContext).load(spUtils.getString("USER_LOGO"))
                    .error(R.drawable.iv_picture_default)
                    .into(head);
        } else {
            viewHolder.llMessage.setGravity(Gravity.START);
            viewHolder.ivRightHead.setVisibility(View.GONE);
            head = viewHolder.ivLeftHead;
            Glide.with(mContext).load(logo)
                    .error(R.drawable.iv_picture_default)
                    .into(head);
        }
        head.setVisibility(View.VISIBLE);

        // Comparing with the literal first means a null messageType falls through to text instead
        // of throwing.
        if ("2".equals(bean.getMessageType())) {
            viewHolder.tvContent.setVisibility(View.GONE);
            viewHolder.ivContent.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(bean.getChatContont())
                    .error(R.drawable.iv_picture_default)
                    .into(viewHolder.ivContent);
        } else {
            viewHolder.ivContent.setVisibility(View.GONE);
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            // Clears any listener left from a recycled voice row, so tapping a text or video
            // message does nothing.
            viewHolder.tvContent.setOnClickListener(null);
            if ("3".equals(bean.getMessageType())) {
                viewHolder.tvContent.setText("[视频]");
            } else if ("4".equals(bean.getMessageType())) {
                // a tap plays the voice message; the chat screens release the player when they close
                viewHolder.tvContent.setText("[语音]");
                // The lambda captures this row's bean, so each tap plays the content of the
                // message bound to the row at that moment.
                viewHolder.tvContent.setOnClickListener(v -> MediaManager.playSound(bean.getChatContont(), null));
            } else {
                viewHolder.tvContent.setText(StringUtils.nullString(bean.getChatContont()));
            }
        }
        return view;
    }

    /**
     * Holds the looked-up child views, so findViewById runs only when a row is first inflated.
     */
    final static class ViewHolder {
        TextView tvTime;
        LinearLayout llMessage;
        ImageView ivLeftHead;
        ImageView ivRightHead;
        TextView tvContent;
        ImageView ivContent;
    }
}
