/*
 * Callback that BaseRecyclerAdapter invokes when binding reaches its load-more threshold near the
 * list's end.
 */
package app.adapter;

public interface OnLoadMoreListener {
    void onLoadMore();
}
