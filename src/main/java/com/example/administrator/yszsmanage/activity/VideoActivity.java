/*
 * Plays the video at the URI passed in the "video" intent extra in a VideoView with a
 * MediaController for playback controls, starting as soon as initView runs.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseTheSilentTypeActivity;

/**
 * 使用VideoView播放视频
 */

public class VideoActivity extends BaseTheSilentTypeActivity {
    private VideoView videoView;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The extra is parsed as-is with Uri.parse, so it must be a full URI string that the
        // VideoView can open.
        String video = intent.getStringExtra("video");
        videoView = findViewById(R.id.videoView);
        // 设置播放视频的路径
        videoView.setVideoURI(Uri.parse(video));

        MediaController mediaController = new MediaController(this);
        // The controller drives this VideoView, and attaching it lets the user pause and seek.
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);

        videoView.start();// 开始播放
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }
}
