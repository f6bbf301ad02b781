/*
 * An ImageView that clips its picture to an oval filling the view, or to a rounded rectangle when
 * setType gets TYPE_ROUND. The clip is rebuilt from the current size on every draw.
 */
package com.example.administrator.yszsmanage.utilsview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形/圆角图片：类型 TYPE_OVAL 裁成椭圆（默认），TYPE_ROUND 裁成圆角矩形。
 */
public class ZQImageViewRoundOval extends ImageView {
    public static final int TYPE_OVAL = 0;
    public static final int TYPE_ROUND = 1;

    private final Path mPath = new Path();
    private int mType = TYPE_OVAL;
    private int mRoundRadius = 10;

    public ZQImageViewRoundOval(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        mType = type;
        invalidate();
    }

    public void setRoundRadius(int roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // Any type other than TYPE_ROUND, not only TYPE_OVAL, gives the oval.
        if (mType == TYPE_ROUND) {
            mPath.addRoundRect(0, 0, getWidth(), getHeight(), mRoundRadius, mRoundRadius, Path.Direction.CW);
        } else {
            mPath.addOval(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        }
        // Saving and restoring keeps the clip to the image, so later drawing on the same canvas is
        // not cut.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
