// Stands in for MPAndroidChart's Chart: holds the data, description, legend and tap listener; subclasses draw the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * onDraw shows a no-data text while mData is null. Otherwise it takes the legend's room from the
 * padded and offset area and hands the rest to the subclass's drawData. A tap reports the entry
 * found by entryAt to the listener.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The description is kept but never drawn, unlike in MPAndroidChart, which draws an enabled
     * description's text on the chart.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener listener;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private final float[] extraOffsets = new float[4];

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setHighlightPerTapEnabled(boolean highlightPerTap) {
        this.highlightPerTap = highlightPerTap;
    }

    /**
     * The coefficient is only stored here. MPAndroidChart uses it to slow a fling after a drag.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    // The data is drawn at once; the animation calls are accepted.
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    // Colour and label of each legend entry.
    protected abstract void legendEntries(List<Integer> colors, List<String> labels);

    protected abstract void drawData(Canvas canvas, RectF area);

    // {data set index, entry index} of the value at a tapped point, or null.
    protected abstract int[] entryAt(float x, float y);

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        if (mData == null) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        RectF area = new RectF(getPaddingLeft() + dp(extraOffsets[0]), getPaddingTop() + dp(extraOffsets[1]),
                getWidth() - getPaddingRight() - dp(extraOffsets[2]), getHeight() - getPaddingBottom() - dp(extraOffsets[3]));
        if (legend.isEnabled()) {
            drawLegend(canvas, area);
        }
        drawData(canvas, area);
    }

    // Draws the legend beside the data and takes its room from the area unless it is drawn inside.
    private void drawLegend(Canvas canvas, RectF area) {
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        legendEntries(colors, labels);
        mPaint.setTextSize(dp(11));
        mPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8);
        float line = mPaint.getFontSpacing();
        boolean horizontal = legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        float xSpace = dp(legend.getXEntrySpace());
        float ySpace = dp(legend.getYEntrySpace());
        float[] widths = new float[labels.size()];
        float width = 0;
        for (int i = 0; i < labels.size(); i++) {
            widths[i] = form + dp(4) + mPaint.measureText(labels.get(i));
            width = horizontal ? width + widths[i] + (i > 0 ? xSpace : 0) : Math.max(width, widths[i]);
        }
        float height = horizontal ? line : labels.size() * line + Math.max(labels.size() - 1, 0) * ySpace;
        float yOffset = dp(legend.getYOffset());
        float left;
        switch (legend.getHorizontalAlignment()) {
            case LEFT:
                left = area.left;
                break;
            case RIGHT:
                left = area.right - width;
                break;
            default:
                left = area.centerX() - width / 2;
        }
        float top;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                top = area.top + yOffset;
                break;
            case BOTTOM:
                top = area.bottom - height - yOffset;
                break;
            default:
                top = area.centerY() - height / 2;
        }
        float x = left;
        float y = top;
        for (int i = 0; i < labels.size(); i++) {
            mPaint.setColor(colors.get(i));
            canvas.drawRect(x, y + (line - form) / 2, x + form, y + (line + form) / 2, mPaint);
            mPaint.setColor(Color.BLACK);
            canvas.drawText(labels.get(i), x + form + dp(4), y + line - mPaint.descent(), mPaint);
            if (horizontal) {
                x += widths[i] + xSpace;
            } else {
                y += line + ySpace;
            }
        }
        if (legend.isDrawInsideEnabled()) {
            return;
        }
        if (horizontal && legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            area.top = top + height + dp(4);
        } else if (horizontal && legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            area.bottom = top - dp(4);
        } else if (!horizontal && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
            area.left = left + width + dp(4);
        } else if (!horizontal && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            area.right = left - dp(4);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) {
            return false;
        }
        // A tap only informs the listener. No highlight is drawn, unlike in MPAndroidChart, which
        // marks the selected value on the chart.
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap && listener != null) {
            int[] hit = entryAt(event.getX(), event.getY());
            if (hit == null) {
                listener.onNothingSelected();
            } else {
                Entry e = mData.getDataSetByIndex(hit[0]).getEntryForIndex(hit[1]);
                listener.onValueSelected(e, new Highlight(e.getX(), e.getY(), hit[0]));
            }
        }
        return true;
    }
}
