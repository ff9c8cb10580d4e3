// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app: only the members the app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called once when a pull down at the top is released far enough. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
