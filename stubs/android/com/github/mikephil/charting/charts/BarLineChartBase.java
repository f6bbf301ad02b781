// Stands in for MPAndroidChart's BarLineChartBase: x/y axes, grid and value labels of the bar and line charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/**
 * drawData sets the y range and the content rectangle, then draws the grid, the axis labels, the
 * subclass's sets and the value labels. Six y labels run from min(0, lowest y) by a step rounded
 * up to 1–10 times a power of ten. For example, a highest y of 47 gives a raw step of 9.4, a step
 * of 10 and a top of 50.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private static final int Y_LABEL_COUNT = 6;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private int maxVisibleValueCount = 100;
    private final RectF content = new RectF();
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    /**
     * The drag, scale and pinch flags are only stored here. In MPAndroidChart they let the user
     * drag and zoom the chart.
     */
    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    // How far the x range reaches beyond the first and last entry.
    protected float xPadding() {
        return 0f;
    }

    protected float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    protected abstract void drawSets(Canvas canvas);

    @Override
    protected void legendEntries(List<Integer> colors, List<String> labels) {
        for (IDataSet<?> set : mData.getDataSets()) {
            colors.add(set.getColor(0));
            labels.add(set.getLabel());
        }
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        // y range from 0 (or the lowest value) to a rounded step above the highest value
        yMin = Math.min(0f, mData.getYMin());
        float rawStep = Math.max(mData.getYMax() - yMin, 1f) / (Y_LABEL_COUNT - 1);
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(rawStep)));
        float step = (float) Math.ceil(rawStep / magnitude) * magnitude;
        yMax = yMin + step * (Y_LABEL_COUNT - 1);
        xMin = mData.getXMin() - xPadding();
        xMax = mData.getXMax() + xPadding();
        if (xMax - xMin < 1f) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }

        mPaint.setTextSize(dp(10));
        mPaint.setStrokeWidth(dp(1));
        float labelWidth = mPaint.measureText(axisLeft.getValueFormatter().getAxisLabel(yMax, axisLeft)) + dp(6);
        content.set(area);
        content.top += mPaint.getFontSpacing() / 2;
        if (axisLeft.isEnabled()) {
            content.left += labelWidth;
        }
        if (axisRight.isEnabled()) {
            content.right -= labelWidth;
        }
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xAxis.isEnabled()) {
            if (xBottom) {
                content.bottom -= mPaint.getFontSpacing() + dp(4);
            } else {
                content.top += mPaint.getFontSpacing() + dp(4);
            }
        }
        if (drawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }

        // y labels and horizontal grid lines
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float value = yMin + step * i;
            float y = py(value);
            mPaint.setColor(Color.LTGRAY);
            // Only the left axis draws grid lines here, and neither y axis draws an axis line.
            // MPAndroidChart draws these by default for each enabled y axis, the right one
            // included.
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, mPaint);
            }
            mPaint.setColor(Color.DKGRAY);
            if (axisLeft.isEnabled()) {
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getValueFormatter().getAxisLabel(value, axisLeft), content.left - dp(3), y + dp(3), mPaint);
            }
            if (axisRight.isEnabled()) {
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getValueFormatter().getAxisLabel(value, axisRight), content.right + dp(3), y + dp(3), mPaint);
            }
        }

        // x labels at whole x values, thinned out so they don't overlap
        if (xAxis.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            float widest = 0;
            for (int x = (int) Math.ceil(xMin); x <= xMax; x++) {
                widest = Math.max(widest, mPaint.measureText(xAxis.getValueFormatter().getAxisLabel(x, xAxis)));
            }
            int every = Math.max(1, (int) Math.ceil((widest + dp(4)) / (px(1) - px(0))));
            float labelY = xBottom ? content.bottom + dp(4) - mPaint.ascent() : content.top - dp(4) - mPaint.descent();
            for (int x = (int) Math.ceil(xMin); x <= xMax; x += every) {
                if (xAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(px(x), content.top, px(x), content.bottom, mPaint);
                }
                mPaint.setColor(Color.DKGRAY);
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(x, xAxis), px(x), labelY, mPaint);
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                float y = xBottom ? content.bottom : content.top;
                canvas.drawLine(content.left, y, content.right, y, mPaint);
            }
        }
        if (drawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(content, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }

        drawSets(canvas);

        // value labels above the points
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp(mData.getValueTextSize()));
        mPaint.setColor(mData.getValueTextColor());
        for (IDataSet<?> set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() > maxVisibleValueCount) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawText(mData.getValueFormatter().getFormattedValue(e.getY()), px(e.getX()), py(e.getY()) - dp(5), mPaint);
            }
        }
    }

    @Override
    protected int[] entryAt(float x, float y) {
        int[] best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            for (int i = 0; i < sets.get(s).getEntryCount(); i++) {
                Entry e = sets.get(s).getEntryForIndex(i);
                float distance = Math.abs(px(e.getX()) - x) * 1000 + Math.abs(py(e.getY()) - y);
                if (Math.abs(px(e.getX()) - x) <= (px(1) - px(0)) / 2 && distance < bestDistance) {
                    bestDistance = distance;
                    best = new int[]{s, i};
                }
            }
        }
        return best;
    }
}
