// Stand-in for the image preview library's activity: pages through the images, loaded with Glide.
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.List;

public class GPreviewActivity extends Activity {
    static final String IMAGES = "imagePaths";
    static final String POSITION = "position";

    /** A layout to show under the images, or 0 for none. */
    public int setContentLayout() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<IThumbViewInfo> images = getIntent().getParcelableArrayListExtra(IMAGES);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        TextView index = new TextView(this);
        index.setTextColor(Color.WHITE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(GPreviewActivity.this);
                // A tap closes the preview at once; the library animates the image back to the
                // thumbnail bounds from getBounds, which this stub never reads.
                image.setOnClickListener(v -> finish());
                Glide.with(GPreviewActivity.this).load(images.get(position).getUrl()).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + images.size());
            }
        });
        int position = getIntent().getIntExtra(POSITION, 0);
        pager.setCurrentItem(position);
        index.setText((position + 1) + "/" + images.size());
        root.addView(pager);
        root.addView(index, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        if (setContentLayout() != 0) {
            setContentView(setContentLayout());
            addContentView(root, new ViewGroup.LayoutParams(-1, -1));
        } else {
            setContentView(root);
        }
    }
}
