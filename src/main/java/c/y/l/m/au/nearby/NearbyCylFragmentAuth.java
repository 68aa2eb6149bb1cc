/*
 * Nearby-user list tab: a single-column paged list fed by a presenter, with pull-to-refresh off
 * and load-more on. The first load uses a cached user page when the owning tab is the selected
 * one, and otherwise calls presenter.refresh. When the fragment becomes visible again and the
 * presenter reports expired data, the list scrolls to the top and reloads. A location button asks
 * for permission and reloads once it is granted. Each load completion reports the last-page state
 * and forwards the finish to the parent fragment.
 */
package c.y.l.m.au.nearby;

import nearby.NearbyUserAdapter;
import nearby.NearbyUserPresenter;
import nearby.NearbyView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ServiceProvider;
import app.base.BasePresenter2;

import com.app.activity.BaseFragment;
import com.app.activity.ScrollListenerFragment;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.TabMenu;
import com.app.util.MLog;
import com.app.util.SpaceItemDecoration;
import com.app.util.Util;
import com.app.views.WGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.permission.PermissionCallback;
import app.permission.PermissionItem;
import app.permission.PermissionRequester;

public class NearbyCylFragmentAuth extends ScrollListenerFragment implements nearby.NearbyView, OnLoadMoreListener {
    public nearby.NearbyUserPresenter presenter;
    public nearby.NearbyUserAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Null when the no-argument constructor is used; onFirstLoad then skips the keyword and the
     * cache and goes straight to presenter.refresh.
     */
    public TabMenu tabMenu;
    /**
     * If not passed in, onCreateContent falls back to the enclosing fragment when it is a
     * BaseFragment; requestDataFinish tolerates it staying null.
     */
    public BaseFragment parentFragment;


    public NearbyCylFragmentAuth() {
    }

    public NearbyCylFragmentAuth(TabMenu tabMenu, BaseFragment parentFragment) {
        this.tabMenu = tabMenu;
        this.parentFragment = parentFragment;
    }

    @Override
    public void addViewAction() {
        findViewById(R.id.tv_start_location).setOnClickListener(locationClickListener);
        // This fragment is the load-more listener, so reaching the bottom of the list calls
        // presenter.loadMore.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnLoadMoreListener(this);
        }
        recyclerView.addOnScrollListener(onScrollListener);
    }


    @Override
    public void showTabs(List<TabMenu> tabMenus) {

    }

    public void loadNearbyUsers() {
        presenter.refresh();
    }

    public final void refreshAdapter() {
        // Skips the redraw when called before onCreateContent has built the list and adapter.
        if (adapter != null && recyclerView != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new nearby.NearbyUserPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showEmptyState(boolean isEmpty) {
        // Hands the presenter's last-page flag to the base class's finish handling before the
        // views are updated.
        requestDataFinish(presenter.getUserListPage().isLastPaged());
        // Any result, empty or not, hides the no-permission panel.
        setVisibility(R.id.ll_location_no_permission, View.GONE);
        setVisibility(R.id.tv_empty, isEmpty);
        refreshAdapter();
    }

    public View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_start_location) {
                requestLocationPermission();
            }
        }
    };

    /**
     * 申请定位权限
     */
    public final void requestLocationPermission() {
        PermissionRequester.getInstance().requestPermission(new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode) {
                // On grant, the permission panel is hidden and the list is reloaded through
                // presenter.refresh.
                setVisibility(R.id.ll_location_no_permission, View.GONE);
                loadNearbyUsers();
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<PermissionItem> deniedPermissions) {
            }

            @Override
            public void onForceDenied(int requestCode) {
            }
        }, false);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        if (parentFragment == null && getParentFragment() instanceof BaseFragment) {
            parentFragment = (BaseFragment) getParentFragment();
        }
        // The layout is set before super.onCreateContent, and rootView is only read after super
        // returns.
        setContentView(R.layout.fragment_nearby_auth);
        super.onCreateContent(savedInstanceState);
        setShowAd(false);
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // Without an item animator, notifyDataSetChanged redraws rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new WGridLayoutManager(getActivity(), 1));
        recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(1.0F), 0, 0));
        // The adapter reads its data from the presenter, so the presenter must already exist at
        // this point.
        adapter = new nearby.NearbyUserAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFirstLoad() {
        className = "NearbyFragment";
        super.onFirstLoad();
        UserListP userListP = null;
        if (tabMenu != null) {
            presenter.setKeyword(tabMenu.getUrl());
            // The cache is read only for the selected tab; a null cache result falls back to
            // presenter.refresh through loadNearbyUsers.
            if (tabMenu.isIs_select()) {
                userListP = (UserListP) ServiceProvider.getAppNavigator().getCache("yuanfen", true);
            }
        }
        if (userListP != null) {
            MLog.e("near", "userListP ");
            presenter.onPageLoaded(userListP);
        } else {
            loadNearbyUsers();
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        // Reloads only when the presenter reports its data as expired and the fragment is becoming
        // visible; the scroll to top is skipped when the list is empty.
        if (presenter != null && presenter.isExpired()) {
            if (visible) {
                if (recyclerView != null && adapter != null && presenter.getUsers2().size() > 0) {
                    recyclerView.scrollToPosition(0);
                }
                presenter.refresh();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        presenter.loadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void requestDataFinish() {
        // After the base handling, the parent fragment, when present, is notified through
        // onFinishRefresh.
        super.requestDataFinish();
        if (parentFragment != null) {
            parentFragment.onFinishRefresh();
        }
    }
}
