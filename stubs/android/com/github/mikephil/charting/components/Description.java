// Stands in for MPAndroidChart's Description: the chart's description part (the app only switches it off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
