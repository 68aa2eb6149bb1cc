/*
 * Fragment that shows one recommendation tab as a single-column list driven by RecommendPresenter,
 * with pull-to-refresh disabled and paging done through load-more. newInstance stores the TabMenu
 * as params; onCreateContent reads it back and builds the list. onFirstLoad points the presenter
 * at the tab's URL and loads either from the network or from a cached user list. onRefresh updates
 * the empty view and adapter, finish notifications are forwarded to the parent fragment, and
 * adapter audio is stopped or released on reload, hide, pause and destroy.
 */
package c.y.l.m.recommend;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.api.ServiceProvider;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseFragment;
import com.app.activity.ScrollListenerFragment;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.TabMenu;
import com.app.svga.SVGAImageView;
import com.app.util.MLog;
import com.app.util.SpaceItemDecoration;
import com.app.util.Util;
import com.app.views.WGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.recommend2.RecommendAdapter;
import app.recommend.RecommendPresenter;
import app.recommend2.TabMenuCallback;

import app.svga.SvgaCallback;

import app.base.BasePresenter2;

import java.util.List;

public class RecommendCyFragment extends ScrollListenerFragment implements TabMenuCallback {
    public TabMenu tabMenu;
    public RecyclerView recyclerView;
    public RecommendPresenter presenter;
    public RecommendAdapter adapter;

    /**
     * Captured once in onCreateContent if the hosting parent is a BaseFragment; used in
     * requestDataFinish to end its refresh.
     */
    public BaseFragment parentFragment;

    public static RecommendCyFragment newInstance(TabMenu tabMenu) {
        RecommendCyFragment recommend = new RecommendCyFragment();
        recommend.setParams(tabMenu);
        return recommend;
    }


    @Override
    public void addViewAction() {
        super.addViewAction();
        this.recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Does nothing until onCreateContent has created both the adapter and the RecyclerView, so
     * earlier presenter callbacks only skip the redraw.
     */
    public final void notifyAdapter() {
        if (adapter == null || recyclerView == null)
            return;
        adapter.notifyDataSetChanged();
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null)
            presenter = new RecommendPresenter(this);
        return presenter;
    }

    @Override
    public void onRefresh(boolean success) {
        // The visibility of tv_empty follows the success flag, and paging is marked finished when
        // the presenter's page info reports the last page.
        setVisibility(R.id.tv_empty, success);
        requestDataFinish(presenter.getPageInfo().isLastPaged());
        notifyAdapter();
    }


    public void loadData() {
        showProgress();
        presenter.requestData();
        // Audio playing in the adapter is stopped whenever a reload starts.
        if (adapter != null && adapter.isAudioPlaying()) {
            adapter.stopAudio();
        }
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        if (parentFragment == null && getParentFragment() instanceof BaseFragment) {
            parentFragment = (BaseFragment) getParentFragment();
        }
        tabMenu = getParams(TabMenu.class);
        setContentView(R.layout.fragment_recommend_cyl);
        MLog.d("zhangsan", tabMenu + "");
        super.onCreateContent(savedInstanceState);
        setShowAd(false);


        smartRefreshLayout = rootView.findViewById(R.id.refreshLayout);

        // Pull-to-refresh is off; only load-more is used, through onLoadMore.
        smartRefreshLayout.setEnableRefresh(false);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(null);

        // Single-column grid layout, with item spacing from Util.dip2px(1).
        recyclerView.setLayoutManager(new WGridLayoutManager(getActivity(), 1));
        recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(1), 0, 0));
        adapter = new RecommendAdapter(getActivity(), presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.stopAudio();
        }
    }

    @Override
    public void onFirstLoad() {
        className = "RecommendFragment";
        super.onFirstLoad();
        UserListP userListP = null;
        if (tabMenu != null) {
            presenter.setUrl(tabMenu.getUrl());
            // Only the selected tab takes the user list cached under "yuanfen".
            if (tabMenu.isIs_select()) {
                userListP = (UserListP) ServiceProvider.getAppNavigator().getCached("yuanfen", true);
            }
        }
        if (userListP != null) {
            MLog.e("recommend", "userListP ");
            // With a cached list but an empty presenter list, a network load still runs; the
            // cached list is applied only when the presenter already holds users.
            if (presenter.getUserList() == null || presenter.getUserList().isEmpty()) {
                loadData();
            } else {
                presenter.loadUserList(userListP);
            }
        } else {
            MLog.e("recommend", "onFirstLoad");
            loadData();
        }

    }

    @Override
    public void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        // A reload on becoming visible happens only when the presenter reports expired data, and
        // the list scrolls to the top first if it has items.
        if (presenter != null && presenter.isExpired() && visible) {
            if (recyclerView != null && adapter != null
                    && presenter.getItems().size() > 0)
                recyclerView.scrollToPosition(0);
            loadData();
        }
        // Hiding releases audio only if it is playing, while onPause releases it unconditionally.
        if (adapter != null && !visible && adapter.isAudioPlaying()) {
            adapter.releaseAudio();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.releaseAudio();
        }
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if (parentFragment != null) {
            parentFragment.onFinishRefresh();
        }
    }

    @Override
    public void onTabChanged(boolean isPageScolled, int position) {
        if (recyclerView != null) {
            // Only an item view already laid out at that position is animated. The SVGA plays with
            // one loop, and its callback marks tv_accost selected when playback starts.
            View view = recyclerView.getLayoutManager().findViewByPosition(position);
            if (view != null) {
                SVGAImageView svga_accost = view.findViewById(R.id.svga_accost);
                AnsenTextView tv_accost=view.findViewById(R.id.tv_accost);
                svga_accost.setCallback(new SvgaCallback() {
                    @Override
                    public void onStart() {
                        if(!tv_accost.isSelected()){
                            tv_accost.setSelected(true);
                        }
                    }

                    @Override
                    public void onStep(int frame, double percentage) {
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onPause() {
                    }
                });
                svga_accost.setLoops(1);
                svga_accost.playAsset("svag_dynamic_accost.svga");
            }
        }
    }

    @Override
    public void onTabsLoaded(List<TabMenu> array) {

    }

}
