/*
 * Plays voice files through one shared static MediaPlayer. Starting a new file resets and reuses
 * the player, which stops whatever was playing. release frees it, and the next playSound then
 * creates a fresh one.
 */
package com.example.administrator.yszsmanage.sound;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音消息播放：同一时间只播放一条。
 */
public class MediaManager {
    private static MediaPlayer mMediaPlayer;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            // prepare is synchronous, so the call blocks until the file is ready; an IOException
            // is only logged and nothing plays.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
