/*
 * Shows one image, given by URL in the "img" extra, in a single ImageView; tapping the image
 * closes the screen.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseTheSilentTypeActivity;

public class PreviewPicturesActivity extends BaseTheSilentTypeActivity {
    @BindView(R.id.iv_preview_pictures)
    ImageView ivPreviewPictures;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_pictures;
    }

    @Override
    protected void initData() {
        // The URL is passed to Glide as given; if the load fails, the error drawable is shown.
        String url = getIntent().getStringExtra("img");
        // The same default picture is used while loading and on failure, and the image is
        // center-cropped to fill the view.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.iv_picture_default)
                .error(R.drawable.iv_picture_default)
                ;
        Glide.with(this)
                .load(url)
                .apply(options)
                .into(ivPreviewPictures)
        ;

        // The whole image is the close target; there is no other close control.
        ivPreviewPictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


}
