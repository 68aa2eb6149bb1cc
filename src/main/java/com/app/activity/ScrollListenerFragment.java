package com.app.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
/**
 * List fragment of a tab page: pull-to-refresh reloads it, and scrolling the list is reported
 * through onListScrolled.
 */
public abstract class ScrollListenerFragment extends BaseFragment {

    public int scrolledY = 0;

    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrolledY += dy;
            onListScrolled(scrolledY, dy);
        }
    };

    public void onListScrolled(int totalY, int dy) {
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onFirstLoad();
    }
}
