/*
 * Hosts a refreshable vertical user list in which the adapter and this fragment share one
 * UserListPresenter. Views are bound in onCreateContent, pull-to-refresh and load-more go straight
 * to the presenter, and onListUpdated ends the refresh state and then redraws either the whole
 * list or one row. The adapter's audio is paused when the fragment is hidden or paused and stopped
 * when it is destroyed.
 */
package c.y.l.m.wholookme.nortanex;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;
import app.nortanex.UserAdapter;
import app.nortanex.UserListPresenter;
import app.nortanex.UserListView;

import c.y.l.m.wholookme.R;

import com.app.activity.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * A paged user list with audio playback. It refreshes each time it becomes visible, the first
 * time included.
 */
public class NortaNexCylFragment extends BaseFragment implements UserListView {
    public UserListPresenter presenter;
    public UserAdapter adapter;

    public RecyclerView recyclerView;

    @Override
    public void addViewAction() {
        super.addViewAction();
    }

    public final void setupRecyclerView() {
        // With no item animator, the single-row notifyItemChanged in onListUpdated redraws without
        // the default change animation.
        recyclerView.setItemAnimator(null);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        //初始化
        adapter = new UserAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // The presenter is created lazily and only once, and loadData calls this when none exists
        // yet.
        if (presenter == null) {
            presenter = new UserListPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Refreshes every time the fragment becomes visible, its first show included.
        if (isVisible) {
            loadData();
        }

        // The adapter is null until onCreateContent has run, so hiding the fragment before then
        // pauses nothing.
        if (adapter != null && !isVisible) {

            if (adapter.isAudioPlaying()) {

                adapter.pauseAudio();

            }

        }
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_seen_who_cyl);
        super.onCreateContent(savedInstanceState);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // smartRefreshLayout is a field from the base class and is assigned here from the layout.
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);


        setupRecyclerView();
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
    }

    public final void loadData() {
        if (presenter == null) {
            getPresenter();
        }
        presenter.refresh();
    }

    @Override
    public void onListUpdated(boolean success, int position) {
        // The refresh state is ended with the presenter's last-page flag before the adapter check,
        // so it still ends when no adapter exists.
        requestDataFinish(presenter.getResponseData().isLastPaged());
        if (adapter == null) {
            return;
        }
/*
 * position 刷新那一项
 * -1 刷新全部
 */
        if (position == -1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(position);
        }
        if (success) {
            setVisibility(R.id.tv_empty, View.VISIBLE);
        } else {
            setVisibility(R.id.tv_empty, View.GONE);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Stopping here, unlike the pauses elsewhere, ends audio when the fragment is
            // destroyed.
            adapter.stopAudio();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pauseAudio();
        }
    }
}
