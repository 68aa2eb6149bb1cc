// Stand-in for SmartRefreshLayout's layout interface (see SmartRefreshLayout: the code calls the library by its own member names).
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();

    boolean autoRefresh();
}
