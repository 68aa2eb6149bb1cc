/*
 * Shows live rooms in a three-column grid inside a pull-to-refresh layout, with the data paged by
 * a LiveRoomPresenter. getPresenter creates that presenter once. onCreateContent builds the list
 * around it and, when a TabMenu parameter is passed, scopes the presenter to that tab and sets the
 * activity title. onAfterCreate starts the first load. Pull-down and pull-up go to the presenter's
 * refresh and loadMore. The presenter reports back through showEmpty and requestDataFinish.
 */
package c.y.l.m.live.livelist.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;
import app.live.list.LiveRoomAdapter;
import app.live.list.LiveRoomPresenter;
import app.live.list.LiveRoomView;

import c.y.l.m.live.R;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.TabMenu;
import com.app.util.DisplayHelper;
import com.app.util.SpaceItemDecorationK;
import com.app.views.WGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class LiveListWidget extends BaseWidget implements LiveRoomView {

    public RecyclerView recyclerView;
    public LiveRoomAdapter adapter;
    public LiveRoomPresenter presenter;
    public TabMenu tabMenu;

    public LiveListWidget(Context context) {
        super(context);
    }

    public LiveListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveListWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public BasePresenter2 getPresenter() {
        // The presenter is created only on the first call, so later calls return the same instance
        // that the adapter and gesture callbacks use.
        if (presenter == null) {
            presenter = new LiveRoomPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Runs the first page load after the base setup has finished.
        presenter.refresh();
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_live_list_cyl);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // The widget handles both gestures itself through onRefresh and onLoadMore, and the layout
        // is kept in the inherited smartRefreshLayout field.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout = refreshLayout;
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        WGridLayoutManager layoutManager = new WGridLayoutManager(getActivity(), 3, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the presenter field as it stands at this point, so getPresenter
        // must have run before onCreateContent.
        adapter = new LiveRoomAdapter(presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecorationK(
                10,
                DisplayHelper.dp2px(2.5f),
                DisplayHelper.dp2px(2.5f)));

        // The tab parameter is optional; without it the presenter keeps its default scope and the
        // title is left unchanged.
        tabMenu = (TabMenu) getParam();
        if (tabMenu != null) {
            presenter.setTabMenu(tabMenu);
            mActivity.setTitle(tabMenu.getTitle());
        }


    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Passes the presenter's last-page flag on to the inherited overload once the base
        // handling is done.
        requestDataFinish(presenter.getRoomListP().isLastPaged());
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            setVisibility(R.id.tv_empty, View.VISIBLE);
        } else {
            setVisibility(R.id.tv_empty, View.GONE);
        }
        // The adapter is null until onCreateContent has run, so an early callback only toggles the
        // empty label.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The base handling runs first, then the next page is requested.
        super.onLoadMore(refreshLayout);

        presenter.loadMore();
    }
}
