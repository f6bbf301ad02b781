/*
 * Supplies the images of an HTML text shown in a TextView. Each img source gets an empty drawable
 * at once. When Glide has fetched the bitmap, the drawable is filled and sized to the text width,
 * and the text is set again so the layout takes the new size.
 */
package com.example.administrator.yszsmanage.utilsview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 富文本图片加载：&lt;img&gt; 先占位，Glide 下载完成后按 TextView 宽度缩放并刷新文字。
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final Context mContext;
    private final TextView mTextView;

    public HtmlImageGetter(Context context, TextView textView) {
        mContext = context;
        mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned before the download ends; with no levels and zero bounds, it takes no space
        // until it is filled.
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(mContext).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // Scales the image to the text area: a 680 px wide area and a 1000x500 bitmap give
                // 680x340. Before layout the width is zero, so the bitmap keeps its own size.
                int width = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                if (width <= 0) {
                    width = bitmap.getWidth();
                }
                int height = bitmap.getHeight() * width / Math.max(1, bitmap.getWidth());
                drawable.addLevel(1, 1, new BitmapDrawable(mContext.getResources(), bitmap));
                drawable.setLevel(1);
                drawable.setBounds(0, 0, width, height);
                // Setting the same text again lays it out anew with the updated bounds.
                mTextView.setText(mTextView.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return drawable;
    }
}
