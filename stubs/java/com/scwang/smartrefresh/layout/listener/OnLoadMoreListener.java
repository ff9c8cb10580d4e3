// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app: only the members the app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called once when a pull up at the end is released far enough. */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
