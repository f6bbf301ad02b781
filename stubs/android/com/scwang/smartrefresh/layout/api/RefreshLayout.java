// Stands in for SmartRefreshLayout 1.x's RefreshLayout: what the listeners get to end a refresh or load.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh(int delayed);

    void finishLoadMore(int delayed);
}
