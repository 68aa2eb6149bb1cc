package Nj470;

import androidx.annotation.NonNull;

import LL468.kA5_2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Refresh and load-more listener whose callbacks receive the layout as a kA5_2.
 */
public interface IX7_2 extends OnRefreshLoadMoreListener {

    void onRefresh(@NonNull kA5_2 refreshLayout);

    void onLoadMore(@NonNull kA5_2 refreshLayout);

    @Override
    default void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onRefresh(kA5_2.of(refreshLayout));
    }

    @Override
    default void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        onLoadMore(kA5_2.of(refreshLayout));
    }
}
