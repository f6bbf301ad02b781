// Stands in for PageMenuLayout (xhb): menu items in pages of a 2 x 4 grid that swipe sideways.
package com.stx.xhb.pagemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class PageMenuLayout<T> extends FrameLayout {
    /**
     * Rows and columns are fixed here; the library reads both from layout attributes and falls
     * back to defaults.
     */
    private static final int ROW_COUNT = 2;
    private static final int SPAN_COUNT = 4;

    private final ViewPager viewPager;
    private int pageCount;

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager takes the height of its tallest page when the layout does not fix it.
        viewPager = new ViewPager(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                    int height = 0;
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        height = Math.max(height, child.getMeasuredHeight());
                    }
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                }
            }
        };
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPageDatas(List<T> pageDatas, final PageMenuViewHolderCreator creator) {
        final List<T> datas = pageDatas == null ? new ArrayList<>() : pageDatas;
        final int pageSize = ROW_COUNT * SPAN_COUNT;
        pageCount = (datas.size() + pageSize - 1) / pageSize;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                RecyclerView grid = new RecyclerView(container.getContext());
                grid.setLayoutManager(new GridLayoutManager(container.getContext(), SPAN_COUNT));
                grid.setAdapter(new PageAdapter(datas.subList(page * pageSize, Math.min(datas.size(), (page + 1) * pageSize)), creator, page * pageSize));
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    // The items of one page; positions passed to the holder count from the first item of all pages.
    private class PageAdapter extends RecyclerView.Adapter<AbstractHolder> {
        private final List<T> items;
        private final PageMenuViewHolderCreator creator;
        private final int offset;

        PageAdapter(List<T> items, PageMenuViewHolderCreator creator, int offset) {
            this.items = items;
            this.creator = creator;
            this.offset = offset;
        }

        @NonNull
        @Override
        public AbstractHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            return creator.createHolder(itemView);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull AbstractHolder holder, int position) {
            holder.bindView(holder, items.get(position), offset + position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
