// Stands in for MPAndroidChart's YAxis: a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
