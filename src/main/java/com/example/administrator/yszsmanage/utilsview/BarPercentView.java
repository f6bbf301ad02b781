/*
 * Draws a rounded horizontal bar. A light grey track spans the whole view, and the progress color
 * covers the left part in proportion to a 0–100 percentage. Both setters redraw the bar.
 */
package com.example.administrator.yszsmanage.utilsview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向百分比进度条：灰色底条上按百分比画出进度颜色。
 */
public class BarPercentView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int percentage;
    private int progressColor = 0xFF0D59A5;

    public BarPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        mPaint.setColor(0xFFE5E5E5);
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(progressColor);
        // The percentage is clamped to 0–100. With width 300 and 40, the fill ends at 120; 150
        // fills the whole bar and -5 fills nothing.
        mRect.right = getWidth() * Math.max(0, Math.min(100, percentage)) / 100f;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
