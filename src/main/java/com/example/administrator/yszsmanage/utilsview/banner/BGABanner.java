// Stands in for the BGABanner widget: a ViewPager showing one ImageView per model, filled by the Adapter.
package com.example.administrator.yszsmanage.utilsview.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout holding one ViewPager. setData makes one ImageView page per model, and the Adapter
 * fills a page each time the pager brings that page in.
 */
public class BGABanner extends FrameLayout {
    private final ViewPager mViewPager;
    /**
     * Index i holds the page for model i; the views are kept and reused when pages leave and come
     * back.
     */
    private final List<ImageView> mViews = new ArrayList<>();
    private List<?> mModels = new ArrayList<>();
    private Adapter mAdapter;

    /**
     * V is ImageView here, since every page is an ImageView; M is the element type of the list
     * given to setData.
     */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // View state is saved only for views with an id, so the id lets the pager keep its current
        // page.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    /**
     * @param models 每页一个数据
     * @param tips   每页的提示文字（应用传 null，不显示）
     */
    public void setData(List<?> models, List<String> tips) {
        // An empty list gives no pages. Each call replaces all views and sets a new pager adapter.
        mModels = models;
        mViews.clear();
        for (int i = 0; i < models.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mViews.add(imageView);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView itemView = mViews.get(position);
                // mAdapter is read each time a page comes in, so an Adapter set after setData
                // still reaches pages brought in later. Without one, the page stays a blank
                // ImageView.
                if (mAdapter != null) {
                    mAdapter.fillBannerItem(BGABanner.this, itemView, mModels.get(position), position);
                }
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view lets instantiateItem add the same ImageView again when the
                // page returns.
                container.removeView((View) object);
            }
        });
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Clearing first keeps one listener at a time, so a second call replaces the first.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(listener);
    }
}
