/*
 * Creates one shared instance lazily with double-checked locking. For a URL it downloads the
 * image, or reuses Glide's cached file, and returns that file's absolute path.
 */
package com.example.administrator.yszsmanage.glideengine;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * 预览网络图片时取 Glide 缓存的文件
 */
public class GlideCacheEngine implements CacheResourcesEngine {
    private static GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 返回图片在 Glide 缓存中的文件路径 (须在子线程调用)
     */
    @Override
    public String onCachePath(Context context, String url) {
        try {
            // get() blocks until the download finishes, which is why this must run off the main
            // thread. Any failure, including interruption, returns an empty string instead of
            // throwing.
            File file = Glide.with(context).downloadOnly().load(url).submit().get();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
