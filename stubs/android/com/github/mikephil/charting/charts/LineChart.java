// Stands in for MPAndroidChart's LineChart: draws each data set as a line (straight or curved) with point circles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Strokes each non-empty set as one path through its entries, then dots every entry with a filled
 * circle.
 */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawSets(Canvas canvas) {
        for (ILineDataSet s : mData.getDataSets()) {
            LineDataSet set = (LineDataSet) s;
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            Entry first = set.getEntryForIndex(0);
            path.moveTo(px(first.getX()), py(first.getY()));
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry prev = set.getEntryForIndex(i - 1);
                Entry e = set.getEntryForIndex(i);
                // Only CUBIC_BEZIER curves here. Stepped and horizontal-bezier sets are drawn as
                // straight lines, unlike in MPAndroidChart.
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float midX = (px(prev.getX()) + px(e.getX())) / 2;
                    path.cubicTo(midX, py(prev.getY()), midX, py(e.getY()), px(e.getX()), py(e.getY()));
                } else {
                    path.lineTo(px(e.getX()), py(e.getY()));
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()), mPaint);
            }
        }
        mPaint.setStrokeWidth(dp(1));
    }
}
