package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's pull-to-refresh listener (not served by any registry).
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
