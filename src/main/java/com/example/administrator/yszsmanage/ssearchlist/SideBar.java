/*
 * Vertical letter index drawn as 27 equal slots, A to Z and then #. dispatchTouchEvent maps the
 * finger's Y to a slot, stores it in choose, notifies the listener and shows the letter in the
 * optional TextView. onDraw then paints that slot highlighted. Lifting or cancelling resets choose
 * to -1 and hides the TextView.
 */
package com.example.administrator.yszsmanage.ssearchlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧 A-Z 字母索引条：手指按到某个字母时回调该字母，并在 setTextView 给的 TextView 中放大显示。
 */
public class SideBar extends View {
    /**
     * Ends with # to match compareLetters, which sorts # after all letters.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the highlighted slot, or -1 when none; compared against each touch so only changes
     * are reported.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float singleHeight = getHeight() / (float) LETTERS.length;
        // Text size is 80% of a slot's height, capped at 60% of the width; e.g. a height of 540
        // gives slots of 20 and size 16, unless the width is under about 27.
        paint.setTextSize(Math.min(singleHeight * 0.8f, width * 0.6f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFF0D59A5 : 0xFF666666);
            paint.setFakeBoldText(i == choose);
            float xPos = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // The baseline sits at the bottom of slot i, so slot 0 is drawn between 0 and
            // singleHeight.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Slot from Y as a fraction of the height, e.g. Y 310 of 540 gives 310/540*27 = 15.5,
        // truncated to 15, the letter P.
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else {
            setBackgroundColor(0x22000000);
            // A Y outside the view, from dragging above or below it, is ignored, and staying on
            // the same slot does not notify again.
            if (c != choose && c >= 0 && c < LETTERS.length) {
                if (onTouchingLetterChangedListener != null) {
                    onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
                }
                if (mTextDialog != null) {
                    mTextDialog.setText(LETTERS[c]);
                    mTextDialog.setVisibility(View.VISIBLE);
                }
                choose = c;
            }
        }
        invalidate();
        // Consuming the whole gesture keeps move events arriving; the invalidate above redraws the
        // highlight on every event.
        return true;
    }
}
