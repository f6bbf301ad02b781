/*
 * Adapts DataBean items to the youth banner. onCreateHolder builds a bare ImageView in code, with
 * no layout file, and onBindView loads each item's imageUrl into it with Glide, falling back to
 * the default picture when the load fails.
 */
package com.example.administrator.yszsmanage.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.bean.DataBean;
import com.example.administrator.yszsmanage.viewholder.ImageHolder;

import java.util.List;

/**
 * Banner pages: each item's imageUrl fills a full-size, center-cropped ImageView.
 */
public class ImageAdapter extends com.youth.banner.adapter.BannerAdapter<DataBean, ImageHolder> {
    /**
     * Passed to Glide, so the loads follow this context's lifecycle.
     */
    private final Context context;

    public ImageAdapter(List<DataBean> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Match-parent in both directions so the picture fills the banner page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, DataBean data, int position, int size) {
        Glide.with(context)
                .load(data.imageUrl)
                .centerCrop()
                .error(R.drawable.iv_picture_default)
                .into(holder.imageView);
    }
}
