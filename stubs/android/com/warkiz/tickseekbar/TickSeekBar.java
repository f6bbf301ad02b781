// Stands in for TickSeekBar (warkiz): a SeekBar whose thumb snaps to its ticks (layout attribute tsb_ticks_count) and its listener.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TickSeekBar extends SeekBar {
    private int ticksCount;
    private OnSeekChangeListener listener;

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("tsb_ticks_count".equals(attrs.getAttributeName(i))) {
                ticksCount = attrs.getAttributeIntValue(i, 0);
            }
        }
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && ticksCount > 1) {
                    float step = (float) getMax() / (ticksCount - 1);
                    int snapped = Math.round(Math.round(progress / step) * step);
                    if (snapped != progress) {
                        // Snapping works by setting the progress again, so a drag that stops
                        // between ticks reaches the listener with fromUser false, unlike the
                        // library, which reports such a move as coming from the user.
                        setProgress(snapped);
                        return;
                    }
                }
                if (listener != null) {
                    listener.onSeeking(new SeekParams(TickSeekBar.this, progress, fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(TickSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(TickSeekBar.this);
                }
            }
        });
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }
}
