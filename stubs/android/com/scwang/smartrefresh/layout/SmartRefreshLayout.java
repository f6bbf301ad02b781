// Stands in for SmartRefreshLayout 1.x: holds a MaterialHeader and the list, and calls the refresh / load-more listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Children stack vertically; the last child is the list. Pulling down with the list at its top refreshes,
 * pushing up with it at its bottom loads more. A finish call ends the state after the given delay; until then
 * neither pull starts the other (the library's state machine starts a pull only from its idle state).
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the header shows only while refreshing
        showHeader(GONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void autoRefresh() {
        refreshing = true;
        showHeader(VISIBLE);
        // the real one calls the listener at the end of its animation, after the caller's code has run
        post(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
    }

    private void loadMore() {
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(() -> {
            refreshing = false;
            showHeader(GONE);
        }, delayed);
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(() -> loading = false, delayed);
    }

    private void showHeader(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MaterialHeader) {
                getChildAt(i).setVisibility(visibility);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View list = getChildAt(getChildCount() - 1);
            float dy = ev.getY() - downY;
            float distance = 60 * getResources().getDisplayMetrics().density;
            if (dy > distance && enableRefresh && !refreshing && !loading && !list.canScrollVertically(-1)) {
                autoRefresh();
            } else if (dy < -distance && enableLoadMore && !loading && !refreshing && !list.canScrollVertically(1)) {
                loadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
