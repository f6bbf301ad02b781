// Stands in for MPAndroidChart's BarChart: draws each entry as a bar in its data set's colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private static final float BAR_WIDTH = 0.85f;

    private boolean drawBarShadow;
    private boolean fitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean drawBarShadow) {
        this.drawBarShadow = drawBarShadow;
    }

    // With fitBars the x range reaches half a bar beyond the first and last bar, so they are not cut.
    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
        invalidate();
    }

    @Override
    protected float xPadding() {
        return fitBars ? BAR_WIDTH / 2 : 0f;
    }

    @Override
    protected void drawSets(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (drawBarShadow) {
                    mPaint.setColor(0xFFD7D7D7);
                    canvas.drawRect(px(e.getX() - BAR_WIDTH / 2), py(mData.getYMax()), px(e.getX() + BAR_WIDTH / 2), py(0), mPaint);
                }
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(px(e.getX() - BAR_WIDTH / 2), py(e.getY()), px(e.getX() + BAR_WIDTH / 2), py(0), mPaint);
            }
        }
    }
}
