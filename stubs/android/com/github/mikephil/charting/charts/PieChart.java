// Stands in for MPAndroidChart's PieChart: draws the slices in the data set's colours, the hole and the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private boolean drawEntryLabels = true;
    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setDrawHoleEnabled(boolean drawHole) {
        this.drawHole = drawHole;
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText;
        invalidate();
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /**
     * Stored but never read: the chart does not turn when dragged, unlike MPAndroidChart's
     * PieChart, which rotates with a drag while this is true.
     */
    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setDrawEntryLabels(boolean drawEntryLabels) {
        this.drawEntryLabels = drawEntryLabels;
    }

    private float total(PieDataSet set) {
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        return total;
    }

    @Override
    protected void legendEntries(List<Integer> colors, List<String> labels) {
        PieDataSet set = mData.getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            colors.add(set.getColor(i));
            labels.add(set.getEntryForIndex(i).getLabel());
        }
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float total = total(set);
        centerX = area.centerX();
        centerY = area.centerY();
        radius = Math.min(area.width(), area.height()) / 2;
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = total == 0 ? 0 : set.getEntryForIndex(i).getValue() / total * 360f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            angle += sweep;
        }
        // gaps between the slices, in the hole colour
        if (set.getSliceSpace() > 0 && set.getEntryCount() > 1) {
            mPaint.setColor(holeColor);
            // MPAndroidChart shrinks each slice to leave real gaps, whereas these lines are
            // painted over the slices, so the gaps only look empty while the hole colour matches
            // the background.
            mPaint.setStrokeWidth(dp(set.getSliceSpace()));
            angle = rotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                double rad = Math.toRadians(angle);
                canvas.drawLine(centerX, centerY, centerX + radius * (float) Math.cos(rad), centerY + radius * (float) Math.sin(rad), mPaint);
                angle += total == 0 ? 0 : set.getEntryForIndex(i).getValue() / total * 360f;
            }
        }
        if (drawHole) {
            mPaint.setColor(transparentCircleColor);
            mPaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, mPaint);
            mPaint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, mPaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(dp(12));
            int width = (int) Math.max(radius * (drawHole ? holeRadius / 100f : 1f) * 1.6f, 1);
            StaticLayout layout = new StaticLayout(centerText, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(centerX - width / 2f, centerY - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
        // entry labels and values at the middle of each slice
        float labelRadius = drawHole ? radius * (1 + holeRadius / 100f) / 2 : radius * 0.7f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = total == 0 ? 0 : e.getValue() / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2);
            float x = centerX + labelRadius * (float) Math.cos(mid);
            float y = centerY + labelRadius * (float) Math.sin(mid);
            if (drawEntryLabels && e.getLabel() != null) {
                mPaint.setColor(entryLabelColor);
                mPaint.setTextSize(dp(entryLabelTextSize));
                canvas.drawText(e.getLabel(), x, y, mPaint);
                y += mPaint.getFontSpacing();
            }
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues && total != 0 ? e.getValue() / total * 100f : e.getValue();
                mPaint.setColor(mData.getValueTextColor());
                mPaint.setTextSize(dp(mData.getValueTextSize()));
                canvas.drawText(mData.getValueFormatter().getFormattedValue(value), x, y, mPaint);
            }
            angle += sweep;
        }
    }

    @Override
    protected int[] entryAt(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        float distance = (float) Math.hypot(dx, dy);
        if (mData.getDataSetCount() == 0 || distance > radius || (drawHole && distance < radius * holeRadius / 100f)) {
            return null;
        }
        PieDataSet set = mData.getDataSetByIndex(0);
        float total = total(set);
        float touched = (float) Math.toDegrees(Math.atan2(dy, dx));
        touched = ((touched - rotationAngle) % 360f + 360f) % 360f;
        float angle = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            angle += total == 0 ? 0 : set.getEntryForIndex(i).getValue() / total * 360f;
            if (touched < angle) {
                return new int[]{0, i};
            }
        }
        return null;
    }
}
