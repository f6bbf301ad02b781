/*
 * Draws mCount dots in a row and colours the one at mCurrent differently. setIndicatorCount
 * requests a new layout because the width depends on the count, while setCurrentIndicator only
 * redraws.
 */
package com.example.administrator.yszsmanage.homeutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 首页入口分页的圆点指示器：每页一个点，当前页的点高亮。
 */
public class IndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mCount;
    private int mCurrent;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 8 * density;
    }

    public void setIndicatorCount(int count) {
        mCount = count;
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int current) {
        mCurrent = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: the radius is 6 and the spacing 16, so 4 dots measure 4*12 + 3*16
        // = 96 px wide and 12 px high. Zero dots measure 0 wide.
        int width = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing);
        int height = (int) (2 * mRadius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? 0xFF0D59A5 : 0xFFCCCCCC);
            // Each dot's centre sits one diameter plus spacing past the previous one, starting one
            // radius from the left edge. An mCurrent outside 0..mCount-1 highlights no dot.
            canvas.drawCircle(mRadius + i * (2 * mRadius + mSpacing), cy, mRadius, mPaint);
        }
    }
}
