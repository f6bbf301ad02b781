/*
 * Turns a press-and-hold gesture into a voice recording. A press starts a MediaRecorder that
 * writes an AMR file into the app cache. Dragging above the button marks the take as cancelled,
 * and lifting the finger or a cancelled gesture stops it. onTouchEvent drives startRecord and
 * stopRecord, which share mRecorder, mFilePath, mStartTime and isCancel; a non-null mRecorder
 * means a recording is running. Takes of at least one second go to the listener with their length
 * and path, and all other takes are deleted.
 */
package com.example.administrator.yszsmanage.sound;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.example.administrator.yszsmanage.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话：按下开始录音，松开结束并回调录音秒数和文件路径；上滑松开取消，不足 1 秒不发送。
 */
public class AudioRecordButton extends Button {
    /**
     * Distance in pixels above the view's top edge at which a drag counts as cancel; event Y is
     * relative to the view, so values above the view are negative.
     */
    private static final int DISTANCE_Y_CANCEL = 50;

    private AudioFinishRecorderListener mListener;
    /**
     * Set from outside once microphone permission is known; while it is false, a press only shows
     * a toast and no recording starts.
     */
    private boolean hasRecordPromission;
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private boolean isCancel;

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    public void setHasRecordPromission(boolean hasRecordPromission) {
        this.hasRecordPromission = hasRecordPromission;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!hasRecordPromission) {
                    ToastUtils.toastCenter(getContext(), "请授权,否则无法录音");
                    return true;
                }
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRecorder != null) {
                    // Re-evaluated on every move, so sliding back down restores sending: Y = -60
                    // cancels, Y = -20 does not.
                    isCancel = event.getY() < -DISTANCE_Y_CANCEL;
                    setText(isCancel ? "松开手指，取消发送" : "松开 结束");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ignores an up event that has no running recording, such as one after a denied or
                // failed start.
                if (mRecorder != null) {
                    // A system ACTION_CANCEL is treated as a cancel regardless of the finger
                    // position.
                    stopRecord(isCancel || event.getAction() == MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        // Returning true consumes every event so the rest of the gesture arrives here; super is
        // not called, so normal click handling does not run.
        return true;
    }

    private void startRecord() {
        // A timestamp file name in the cache dir gives each take its own file.
        mFilePath = new File(getContext().getCacheDir(), System.currentTimeMillis() + ".amr").getAbsolutePath();
        mRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder and output
        // file, all before prepare.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(mFilePath);
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the recorder is released and nulled, so the move and up events that
            // follow are ignored.
            mRecorder.release();
            mRecorder = null;
            return;
        }
        // The start time is taken after start(), so setup time is not counted in the length.
        mStartTime = System.currentTimeMillis();
        isCancel = false;
        setText("松开 结束");
    }

    private void stopRecord(boolean cancel) {
        // Length in seconds, e.g. 2350 ms gives 2.35.
        float seconds = (System.currentTimeMillis() - mStartTime) / 1000f;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 录音太短时 stop 会抛异常，按过短处理
            seconds = 0;
        }
        mRecorder.release();
        mRecorder = null;
        setText("按住说话");
        // Cancelled takes are deleted silently; takes under one second, including a failed stop
        // forced to 0, are deleted and a toast is shown.
        if (cancel || seconds < 1) {
            new File(mFilePath).delete();
            if (!cancel) {
                ToastUtils.toastCenter(getContext(), "录音时间过短");
            }
        } else if (mListener != null) {
            mListener.onFinished(seconds, mFilePath);
        }
    }
}
