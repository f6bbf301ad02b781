/*
 * selectPos is the single selected index. setAdapter selects initPos and flags a centring pass,
 * and onLayout runs that pass once children exist by posting centre. After a scroll settles,
 * onScrollStateChanged asks the LinearSnapHelper for the snapped child and selects it. select
 * fires the listener only when the index changes, so repeated settles on the same item stay quiet.
 */
package com.example.administrator.yszsmanage.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向自动居中选择器：滑动停下后离中心最近的条目移到中间并成为选中项，选中项变化时回调其位置。
 * 左右各留半个控件宽的内边距，首尾条目也能居中。
 */
public class AutoLocateHorizontalView extends RecyclerView {
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private int initPos;
    /**
     * -1 means nothing is selected; setAdapter resets to it so the initial select fires the
     * listener even when initPos equals the old selection.
     */
    private int selectPos = -1;
    /**
     * Set while a centring scroll is still owed because the target child was not yet laid out;
     * onLayout clears it before posting the scroll.
     */
    private boolean needCentre;
    private OnSelectedPositionChangedListener listener;

    public interface OnSelectedPositionChangedListener {
        void selectedPositionChanged(int position);
    }

    public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
    }

    /**
     * 设置初始选中位置，在 setAdapter 之前调用
     */
    public void setInitPos(int initPos) {
        this.initPos = initPos;
    }

    public void setOnSelectedPositionChangedListener(OnSelectedPositionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        selectPos = -1;
        select(initPos);
        needCentre = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a width of 1080 gives 540 of padding on each side, so even item 0 can put its
        // centre at the view's centre. setClipToPadding(false) keeps items drawn inside that
        // padding.
        setPadding(w / 2, getPaddingTop(), w / 2, getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (needCentre && getChildCount() > 0) {
            needCentre = false;
            // Posted instead of run at once, so the scroll happens after this layout pass
            // finishes.
            post(new Runnable() {
                @Override
                public void run() {
                    centre(selectPos, false);
                }
            });
        }
    }

    /**
     * 选中 position 并把它滚到中间
     */
    public void moveToPosition(int position) {
        select(position);
        centre(position, true);
    }

    private void centre(int position, boolean smooth) {
        View view = getLayoutManager().findViewByPosition(position);
        if (view == null) {
            // 先滚到可见，下次布局后再居中
            scrollToPosition(position);
            needCentre = true;
            return;
        }
        // The distance from the child's centre to the view's centre. Example: left 700 and width
        // 200 in a 1080-wide view gives 700 + 100 - 540 = 260, so the content scrolls 260 px.
        int dx = view.getLeft() + view.getWidth() / 2 - getWidth() / 2;
        if (smooth) {
            smoothScrollBy(dx, 0);
        } else {
            scrollBy(dx, 0);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            View view = snapHelper.findSnapView(getLayoutManager());
            if (view != null) {
                select(getChildAdapterPosition(view));
            }
        }
    }

    private void select(int position) {
        if (position != selectPos && position != NO_POSITION) {
            selectPos = position;
            if (listener != null) {
                listener.selectedPositionChanged(position);
            }
        }
    }
}
