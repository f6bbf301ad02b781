/*
 * Logs any object at error level under a fixed tag; null prints as null.
 */
package com.example.administrator.yszsmanage.utils;

import android.util.Log;

public class KLog {
    private static final String TAG = "KLog";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
