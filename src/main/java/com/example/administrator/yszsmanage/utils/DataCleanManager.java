/*
 * Measures and empties the app's internal cache directory, and the external one when it exists.
 * Sizes are summed recursively and formatted for display; clearing empties both directories but
 * keeps the directories themselves.
 */
package com.example.administrator.yszsmanage.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return Formatter.formatFileSize(context, size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles returns null for a plain file or an unreadable directory, so the entry's
            // own length is used instead.
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * 删除目录下的内容, 目录本身保留
     */
    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Contents are removed first because File.delete fails on a non-empty directory;
            // failed deletes are ignored.
            if (f.isDirectory()) {
                deleteDir(f);
            }
            f.delete();
        }
    }
}
