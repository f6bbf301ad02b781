/*
 * Caches one wrapper per SharedPreferences file name, built on the application context, and offers
 * string, int and boolean reads and writes. getInstance maps null or blank names to one default
 * file, so all blank names share the same instance.
 */
package com.example.administrator.yszsmanage.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.administrator.yszsmanage.app.AppApplication;

import java.util.HashMap;
import java.util.Map;

public class SPUtils {
    /**
     * Only accessed inside the synchronized getInstance, so concurrent callers asking for the same
     * name get the same instance.
     */
    private static final Map<String, SPUtils> SP_UTILS_MAP = new HashMap<>();
    private final SharedPreferences sp;

    private SPUtils(String spName) {
        sp = AppApplication.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance("");
    }

    /**
     * 空名字用默认文件 spUtils
     */
    public static synchronized SPUtils getInstance(String spName) {
        if (spName == null || spName.trim().isEmpty()) {
            spName = "spUtils";
        }
        SPUtils spUtils = SP_UTILS_MAP.get(spName);
        if (spUtils == null) {
            spUtils = new SPUtils(spName);
            SP_UTILS_MAP.put(spName, spUtils);
        }
        return spUtils;
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but reads through this instance see the new
        // value at once.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string; getBoolean likewise falls back to false.
        return sp.getString(key, "");
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}
