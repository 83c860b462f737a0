package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's refresh layout interface (not served by any registry).
 */
public interface RefreshLayout {
    boolean isRefreshing();

    void finishRefresh();
}
