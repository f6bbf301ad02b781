/*
 * Chart axis label formatter that prints each axis value with grouped thousands, one decimal place
 * and a trailing dollar sign.
 */
package com.example.administrator.yszsmanage.notimportant;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter extends ValueFormatter implements IAxisValueFormatter
{

    private final DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        // With this pattern, 1234.56 becomes "1,234.6", and 0.04 becomes "0.0" because the final 0
        // forces one integer digit.
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // "value" represents the position of the label on the axis (x or y)
        return mFormat.format(value) + " $";
    }

}
