package Nj470;

import androidx.annotation.NonNull;

import LL468.kA5_2;

/**
 * Load-more listener whose callback receives the layout as a kA5_2. It is the load-more half of
 * {@link IX7_2}, so a page (a BaseFragment already is an IX7_2) can name it too; a pull to
 * refresh does nothing unless the page handles it.
 */
public interface kM4 extends IX7_2 {

    @Override
    void onLoadMore(@NonNull kA5_2 refreshLayout);

    @Override
    default void onRefresh(@NonNull kA5_2 refreshLayout) {
    }
}
