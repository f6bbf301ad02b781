/*
 * A signature pad. Touch drags are added to one path, drawn as a round-capped black 6 px stroke on
 * white. The path keeps every stroke until clear resets it.
 */
package com.example.administrator.yszsmanage.utilsview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 签字板：手指划过的轨迹画成黑色笔迹，clear() 清空重写。
 */
public class SignView extends View {
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6f);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts a separate subpath, so a stroke is not joined to the
                // previous one by a line.
                mPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(event.getX(), event.getY());
                break;
            default:
                // Up, cancel and other actions are still consumed, but they add nothing and skip
                // the redraw.
                return true;
        }
        invalidate();
        // Returning true, including for ACTION_DOWN, keeps the move events of the gesture coming
        // to this view.
        return true;
    }

    /**
     * 清除签字
     */
    public void clear() {
        mPath.reset();
        invalidate();
    }
}
