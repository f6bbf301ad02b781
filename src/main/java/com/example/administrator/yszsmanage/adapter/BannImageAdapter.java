/*
 * Feeds a banner carousel with BannDataBean items, creating one full-size, center-cropped
 * ImageView per page. Each bean's imageUrl is loaded into it through Glide, with the launcher icon
 * as placeholder. updateData empties and refills the adapter's own list rather than replacing it,
 * then redraws.
 */
package com.example.administrator.yszsmanage.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.bean.BannDataBean;
import com.example.administrator.yszsmanage.viewholder.ImageHolder;

import java.util.List;

public class BannImageAdapter extends com.youth.banner.adapter.BannerAdapter<BannDataBean, ImageHolder> {
    private final Context context;

    public BannImageAdapter(List<BannDataBean> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    //更新数据
    public void updateData(List<BannDataBean> data) {
        // Clearing first means that passing the adapter's own list as data leaves it empty.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is built in code with no layout file, and its params make it fill the page.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannDataBean data, int position, int size) {
        // Glide is tied to the stored context, so the request follows that context's lifecycle.
        Glide.with(context)
                .load(data.imageUrl)
                .centerCrop()
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher))
                .into(holder.imageView);
    }

}
