package c.y.l.m.p2pvideo.nearby;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.p2pvideo.R;

import com.app.activity.BaseFragment;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.User;
import com.app.views.WGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.api.ApiFactory;
import app.base.BasePresenter2;
import app.nearby.ui.NearbyUserAdapter;
import app.nearby.ui.NearbyUserPresenter;
import app.nearby.ui.NearbyUserView;

/**
 * Nearby tab of video dating: nearby users page by page; a tap opens that user's profile.
 */
public class P2pNearbyCylFragment extends BaseFragment implements NearbyUserView {
    public NearbyUserPresenter presenter;
    public NearbyUserAdapter adapter;
    public RecyclerView recyclerView;
    public TabMenu tabMenu;

    public P2pNearbyCylFragment() {
    }

    public P2pNearbyCylFragment(TabMenu tabMenu) {
        this.tabMenu = tabMenu;
        // Kept in the arguments too, so a fragment that the system makes again keeps its tab.
        Bundle args = new Bundle();
        args.putSerializable("tab_menu", tabMenu);
        setArguments(args);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new NearbyUserPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_p2p_nearby_cyl);
        super.onCreateContent(savedInstanceState);
        setShowAd(false);
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        smartRefreshLayout.setEnableRefresh(false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new WGridLayoutManager(getContext(), 1));
        adapter = new NearbyUserAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFirstLoad() {
        className = "P2pNearbyFragment";
        super.onFirstLoad();
        if (tabMenu == null && getArguments() != null) {
            tabMenu = (TabMenu) getArguments().getSerializable("tab_menu");
        }
        if (tabMenu != null) {
            presenter.setKeyword(tabMenu.getUrl());
        }
        presenter.refresh();
    }

    public final void refreshAdapter() {
        if (adapter != null && recyclerView != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void showEmpty(boolean empty) {
        setVisibility(R.id.tv_empty, empty ? View.VISIBLE : View.GONE);
        refreshAdapter();
    }

    @Override
    public void onItemClick(int index) {
        User user = presenter.getUser(index);
        if (user != null) {
            ApiFactory.commonApi().openUserProfile(user.getId());
        }
    }
}
