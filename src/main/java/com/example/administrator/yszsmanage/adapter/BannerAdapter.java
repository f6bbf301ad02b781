/*
 * Feeds a banner carousel with AdvertisementBean items, one full-size, center-cropped ImageView
 * per page. onBindView picks the image source from the bean's type: type 1 loads a drawable
 * resource whose id is kept as text in path, and every other type loads the bean's URL. Both fall
 * back to a default picture when loading fails. updateData empties and refills the adapter's own
 * list, then redraws.
 */
package com.example.administrator.yszsmanage.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.bean.AdvertisementBean;
import com.example.administrator.yszsmanage.viewholder.ImageHolder;

import java.util.List;

public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<AdvertisementBean, ImageHolder> {
    private final Context context;

    public BannerAdapter(List<AdvertisementBean> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    //更新数据
    public void updateData(List<AdvertisementBean> data) {
        // Clearing first means that passing the adapter's own list as data leaves it empty.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, AdvertisementBean data, int position, int size) {

        // type 1: path holds a resource id
        if (1 == data.getType()) {
            // Integer.valueOf throws NumberFormatException when path is not a whole number, before
            // Glide is reached.
            Glide.with(context)
                    .load(Integer.valueOf(data.getPath()))
                    .centerCrop()
                    .error(R.drawable.iv_picture_default)
                    .into(holder.imageView);
        } else {
            // Any other type, e.g. 0 or 2, loads from the URL, and a failed load shows the default
            // picture.
            Glide.with(context)
                    .load(data.getUrl())
                    .centerCrop()
                    .error(R.drawable.iv_picture_default)
                    .into(holder.imageView);
        }
    }
}
