/*
 * Global click throttle: one static timestamp is shared by all callers, so a click anywhere blocks
 * clicks everywhere for one second.
 */
package com.example.administrator.yszsmanage.utils;

import android.os.SystemClock;

public class ButtonUtlis {
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上次有效点击超过一秒返回 true, 否则 false (连点丢弃)
     */
    public static boolean isFastClick() {
        // uptimeMillis is unaffected by wall-clock changes, so moving the clock cannot unblock or
        // freeze clicks.
        long currentClickTime = SystemClock.uptimeMillis();
        if (lastClickTime != 0 && currentClickTime - lastClickTime < MIN_DELAY_TIME) {
            return false;
        }
        lastClickTime = currentClickTime;
        return true;
    }
}
