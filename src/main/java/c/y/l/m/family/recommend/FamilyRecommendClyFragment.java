/*
 * Shows a list of recommended families in a RecyclerView inside a SmartRefreshLayout where
 * pull-to-refresh is off and load-more is on. On first load it hands the tab menu to the
 * presenter. It then either applies a cached family list or asks the presenter to reload. When the
 * fragment becomes visible again and the presenter reports its data as expired, it scrolls to the
 * top and reloads. The presenter reports back through setEmptyState and requestDataFinish, which
 * toggle the empty view, refresh the adapter and pass on whether the last page has been reached.
 */
package c.y.l.m.family.recommend;

import app.family.recommend.FamilyRecommendAdapter;
import app.family.recommend.FamilyRecommendPresenter;
import app.family.recommend.FamilyRecommendView;

import app.family3.UserChangeListener;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.family.R;

import com.app.activity.BaseFragment;
import com.app.model.protocol.FamilyListP;
import com.app.model.protocol.bean.TabMenu;
import com.app.util.SpaceItemDecoration;
import com.app.util.Util;
import com.app.views.WLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.base.BasePresenter2;

import app.api.ServiceProvider;

/**
 * 推荐家族列表
 */
public class FamilyRecommendClyFragment extends BaseFragment implements FamilyRecommendView, OnLoadMoreListener {

    /**
     * The adapter is built around the presenter rather than a list of its own, so the presenter
     * holds the family data.
     */
    public FamilyRecommendAdapter adapter;
    public FamilyRecommendPresenter presenter;
    public TabMenu menu;
    /**
     * This listener is notified on every setEmptyState call, whether or not the list is empty.
     */
    public UserChangeListener listener;

    public RecyclerView recyclerView;

    /**
     * The tab menu is stored as the fragment's params, and onCreateContent reads it back with
     * getParams.
     */
    public static FamilyRecommendClyFragment newInstance(TabMenu data) {
        FamilyRecommendClyFragment fragment = new FamilyRecommendClyFragment();
        fragment.setParams(data);
        return fragment;
    }


    @Override
    public void addViewAction() {
        // Passes this fragment as the load-more listener, so paging at the list bottom reaches
        // onLoadMore and then presenter.loadMore().
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    public void setListener(UserChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Creates the presenter lazily, so repeated calls return the same instance.
        if (null == presenter) {
            presenter = new FamilyRecommendPresenter(this);
        }
        return presenter;
    }

    @Override
    public void setEmptyState(boolean isEmpty) {

        // The listener runs before the empty view is toggled, for both empty and non-empty
        // results.
        if (null != listener) {
            listener.onUserChanged();
        }

        if (isEmpty)
            this.setVisibility(R.id.tv_empty, View.VISIBLE);
        else
            this.setVisibility(R.id.tv_empty, View.GONE);
        // The adapter is null until onAfterCreate has run, so a result that arrives earlier only
        // updates the empty view.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void requestData() {
        presenter.reload();
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // The adapter receives whatever the presenter field holds at this point, so the presenter
        // must already exist.
        adapter = new FamilyRecommendAdapter(presenter);
        recyclerView.setLayoutManager(new WLinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(1.0F), 0, 0));
        recyclerView.setAdapter(adapter);

        // Only paging at the bottom is allowed; there is no pull-down refresh, so reloads come
        // only from first load or visibility changes.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // Reads back the TabMenu that newInstance stored; onFirstLoad forwards it to the
        // presenter.
        menu = getParams(TabMenu.class);
        setContentView(R.layout.layout_family_recommend_cly);
        setShowAd(false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    public void onDestroy() {
        menu = null;
        super.onDestroy();
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        presenter.setTabMenu(menu);
        // If a FamilyListP is cached under "family_list", it is applied directly and no network
        // request is made; otherwise the presenter reloads.
        FamilyListP familyContributList = (FamilyListP) ServiceProvider.getAppNavigator().getCache("family_list", true);
        if (null != familyContributList) {
            presenter.applyFamilyList(familyContributList);
        }else {
            this.requestData();
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // A reload needs all three conditions; the scroll to position 0 also needs a non-empty
        // family list.
        if (null != presenter && presenter.isExpired() && isVisible) {
            if (recyclerView != null && adapter != null && presenter.getFamilies().size() > 0)
                recyclerView.scrollToPosition(0);
            this.requestData();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Before the first response getFamilyListP is null and the paging overload is skipped;
        // afterwards isLastPaged tells the refresh layout whether more pages remain.
        if (null != presenter && presenter.getFamilyListP() != null)
            this.requestDataFinish(presenter.getFamilyListP().isLastPaged());
    }
}
