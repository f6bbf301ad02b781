/*
 * A RecyclerView that measures as tall as all its items and leaves scrolling to an enclosing
 * scroll container.
 */
package com.example.administrator.yszsmanage.utilsview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在 ScrollView 中的 RecyclerView：测量时展开全部条目的高度。
 */
public class RciewForScrollView extends RecyclerView {

    public RciewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the list out of nested scrolling, so a drag on it moves the enclosing container.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
