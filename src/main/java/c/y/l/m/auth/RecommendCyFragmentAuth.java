/*
 * Shows a single-column, paged list of users from UserListPresenter in a RecyclerView, with
 * pull-to-refresh off and further pages fetched through loadNextPage. On first load it sets the
 * presenter's keyword from the tab's URL and, for the selected tab, uses a cached "yuanfen" result
 * if there is one, otherwise it starts a fresh load. When the fragment becomes visible again and
 * the presenter reports its data expired, it scrolls to the top and reloads. Results come back
 * through showEmptyState, which updates the empty view, the last-page state and the adapter.
 * requestDataFinish also tells the parent fragment to finish its refresh.
 */
package c.y.l.m.auth;

import app.auth.idcard.UserListView;
import app.auth.idcard.UserListPresenter;
import app.auth.idcard.UserListAdapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseFragment;
import com.app.activity.ScrollListenerFragment;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.TabMenu;
import com.app.util.MLog;
import com.app.util.SpaceItemDecoration;
import com.app.util.Util;
import com.app.views.WGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import app.api.ServiceProvider;
import app.base.BasePresenter2;

/**
 * 推荐页
 */
public class RecommendCyFragmentAuth extends ScrollListenerFragment implements UserListView {

    public RecyclerView recyclerView;
    public UserListPresenter presenter;
    public UserListAdapter adapter;

    public TabMenu tabMenu;
    /**
     * Told when loading finishes. It is either passed in or found in onCreateContent.
     */
    public BaseFragment parentFragment;

    /**
     * Leaves tabMenu null, so onFirstLoad sets no keyword, skips the cache and always loads.
     */
    public RecommendCyFragmentAuth() {

    }

    public RecommendCyFragmentAuth(TabMenu tabMenu, BaseFragment parentFragment) {
        this.tabMenu = tabMenu;
        this.parentFragment = parentFragment;
    }

    public void loadData() {
        showProgress();
        presenter.loadUserList();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Reloads only when the presenter exists, its data is expired and the fragment is now
        // visible. It scrolls to the top only if the list already has items.
        if (presenter != null && presenter.isExpired() && isVisible) {
            if (recyclerView != null && adapter != null && presenter.getUserList().size() > 0) {
                recyclerView.scrollToPosition(0);
            }
            presenter.loadUserList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new UserListPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        presenter.loadNextPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFirstLoad() {
        // Set before the base call, which may read it.
        className = "RecommendFragment";
        super.onFirstLoad();
        UserListP userListP = null;
        if (tabMenu != null) {
            presenter.setKeyword(tabMenu.getUrl());
            if (tabMenu.isIs_select()) {
                // Only the selected tab tries the cache. The cast assumes whatever is cached under
                // "yuanfen" is a UserListP.
                userListP = (UserListP) ServiceProvider.getAppNavigator().getCachedData("yuanfen", true);
            }
        }
        if (userListP != null) {
            MLog.e("recommend", "userListP ");
            // Passes cached data through the same handler as a load result, without showing
            // progress.
            presenter.onUserListLoaded(userListP);
        } else {
            MLog.e("recommend", "onFirstLoad");
            loadData();
        }

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // A parent given to the constructor takes precedence over the one found here.
        if (parentFragment == null && getParentFragment() instanceof BaseFragment) {
            parentFragment = (BaseFragment) getParentFragment();
        }
        // Must precede the base call, because rootView is used right after it.
        setContentView(R.layout.fragment_recommend_cyl_auth);
        MLog.d("zhangsan", "" + tabMenu);
        super.onCreateContent(savedInstanceState);

        setShowAd(false);
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        smartRefreshLayout.setEnableRefresh(false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new WGridLayoutManager(getActivity(), 1));
        recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(1), 0, 0));
        adapter = new UserListAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showTabs(List<TabMenu> list) {

    }

    @Override
    public void showEmptyState(boolean isEmpty) {
        setVisibility(R.id.tv_empty, isEmpty);
        // Passes whether the current page is the last one, so the base can stop further loading at
        // the end.
        requestDataFinish(presenter.getUserListPage().isLastPaged());
        refreshAdapter();
    }

    public final void refreshAdapter() {
        if (adapter != null && recyclerView != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Runs after the base handling, and only when a parent fragment is known.
        if (parentFragment != null)
            parentFragment.onFinishRefresh();

    }
}
