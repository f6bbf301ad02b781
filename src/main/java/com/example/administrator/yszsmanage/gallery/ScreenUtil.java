/*
 * Returns the display width in pixels from the context's resource display metrics.
 */
package com.example.administrator.yszsmanage.gallery;

import android.content.Context;

/**
 * 屏幕尺寸工具。
 */
public class ScreenUtil {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
