package com.example.administrator.yszsmanage.im.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;

public class MapUtils {
    /**
     * 获取视频的一帧bitmap
     * @param context used when the video is a local file
     * @param url local file path or network address of the video
     * @param isLoacl true if url is a local file path
     * @return the frame, or null if the source is invalid
     */
    public static Bitmap getBitmap(Context context, String url, boolean isLoacl){
        // The retriever holds native resources, which the finally block always releases.
        MediaMetadataRetriever dataRetriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;

        try {
            if (isLoacl){
                // Local paths go through a file Uri with the context.
                dataRetriever.setDataSource(context, Uri.fromFile(new File(url)));
            } else {
                // This overload with a headers map accepts network addresses. The map is empty, so
                // no extra request headers are sent.
                dataRetriever.setDataSource(url, new HashMap<String,String>());
            }
            bitmap = dataRetriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                dataRetriever.release();
            } catch (java.io.IOException e) { // declared since API 29
                e.printStackTrace();
            }
        }

        return bitmap;
    }
    /**
     * 获取指定路径视频的时长
     * @param videoPath Video resource path, a local path or a network address.
     * @return duration, or null on failure
     * */
    public static String getRingDuring(String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        String duration = null;
        try {
            // With a null path no source is set, and any failure is caught below, so the method
            // returns null.
            if (videoPath != null) {
                media.setDataSource(videoPath, new HashMap<String, String>());
            }
            // The duration is in milliseconds as decimal text, for example "125000" for 2 min 5 s.
            duration = media
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception e) {
            duration = null;
        } finally{
            try {
                media.release();
            } catch (java.io.IOException e) { // declared since API 29
                e.printStackTrace();
            }
        }
        return duration;
    }
}
