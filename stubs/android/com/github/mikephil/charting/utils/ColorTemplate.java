// Stands in for MPAndroidChart's ColorTemplate: colour helpers.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static int rgb(String hex) {
        return Color.parseColor(hex) | 0xFF000000;
    }

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
