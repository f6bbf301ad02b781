/*
 * Adapts GoodsBannerDataBean items to the youth banner with a page built in code: a FrameLayout
 * holding a full-size ImageView and a small TextView pinned to the bottom-end corner.
 * onCreateHolder builds these views once per holder and keeps them in a NumHolder. onBindView
 * loads the imageUrl with Glide and writes the number text from the position and size the banner
 * supplies.
 */
package com.example.administrator.yszsmanage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.bean.GoodsBannerDataBean;

import java.util.List;

/**
 * Goods banner pages: the picture with its number, e.g. "2/5", in the lower right corner (the
 * screens remove the banner's own indicator).
 */
public class ImageTitleNumAdapter extends com.youth.banner.adapter.BannerAdapter<GoodsBannerDataBean, ImageTitleNumAdapter.NumHolder> {
    private final Context context;

    public ImageTitleNumAdapter(List<GoodsBannerDataBean> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public NumHolder onCreateHolder(ViewGroup parent, int viewType) {
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView numText = new TextView(parent.getContext());
        // setTextSize(float) takes scaled pixels, while setPadding and setMargins below take raw
        // pixels, so the label's spacing does not scale with screen density.
        numText.setTextSize(12);
        numText.setTextColor(Color.WHITE);
        // Black with alpha 0x66 in ARGB, a translucent strip that keeps the white text readable
        // over any picture.
        numText.setBackgroundColor(0x66000000);
        numText.setPadding(16, 4, 16, 4);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.setMargins(0, 0, 24, 24);
        frameLayout.addView(numText, params);
        return new NumHolder(frameLayout, imageView, numText);
    }

    @Override
    public void onBindView(NumHolder holder, GoodsBannerDataBean data, int position, int size) {
        Glide.with(context)
                .load(data.imageUrl)
                .centerCrop()
                .error(R.drawable.iv_picture_default)
                .into(holder.imageView);
        // position is 0-based and size is the item count, so position 1 of 5 items gives "2/5".
        holder.numText.setText((position + 1) + "/" + size);
    }

    /**
     * Holds the two child views so binding does not search the layout.
     */
    static class NumHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView numText;

        NumHolder(FrameLayout view, ImageView imageView, TextView numText) {
            super(view);
            this.imageView = imageView;
            this.numText = numText;
        }
    }
}
