/*
 * Draws a ring chart from the list given to updateRing. Each entry becomes an arc whose length is
 * its share of the sum of all values. Arcs follow list order, clockwise from twelve o'clock, each
 * in the entry's own color.
 */
package com.example.administrator.yszsmanage.utilsview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.administrator.yszsmanage.bean.RingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 环形统计图：每一项按其数值占总和的比例画一段圆环，从顶部顺时针排列。
 */
public class RingStatisticsView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<RingBean> mRings = new ArrayList<>();

    public RingStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void updateRing(List<RingBean> rings) {
        mRings = rings;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (RingBean bean : mRings) {
            total += bean.getValue();
        }
        // An empty list or a zero sum draws nothing, which also avoids dividing by zero below.
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 8f;
        mPaint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centered on the arc, so this radius puts its outer edge on the view's
        // shorter side: a 200 px size gives a stroke of 25 and a radius of 87.5.
        float r = (size - stroke) / 2f;
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        float start = -90;
        for (RingBean bean : mRings) {
            // Values 1, 1 and 2 give sweeps of 90, 90 and 180 degrees, starting at -90, the top.
            float sweep = 360 * bean.getValue() / total;
            mPaint.setColor(Color.parseColor(bean.getColor()));
            canvas.drawArc(mRect, start, sweep, false, mPaint);
            start += sweep;
        }
    }
}
