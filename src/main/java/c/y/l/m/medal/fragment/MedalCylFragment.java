/*
 * Paged medal grid: newInstance puts a URL and a category id into the arguments, and
 * onCreateContent hands them to a MedalPresenter, then sets up a three-column grid whose adapter
 * wraps the presenter's own medal list. Loads start on first load, on each visibility gain and on
 * pull-to-refresh, and load-more asks for the next page. Because the adapter shares the
 * presenter's list, onMedalsLoaded only notifies it, and requestDataFinish ends the load-more
 * state based on whether the page was the last. The presenter must exist through getPresenter
 * before onCreateContent uses it.
 */
package c.y.l.m.medal.fragment;

import app.ui.adapter.MedalAdapter;
import medal.MedalPresenter;
import medal.MedalView;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.medal.R;

import com.app.activity.BaseFragment;
import com.app.model.protocol.MedalsListP;
import com.app.model.protocol.bean.Medals;
import com.app.util.SpaceItemDecoration;
import com.app.util.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bravatro.kiwi.dialog.MedalDetialDialog;

public class MedalCylFragment extends BaseFragment implements MedalView {
    public RecyclerView recyclerView;
    public MedalAdapter mAdapter;
    public MedalDetialDialog mDetailDialog;

    public MedalPresenter medalPresenter;

    /**
     * Whenever the dialog reports a change, any open refresh header or footer is closed, guarded
     * against a layout that is not set yet.
     */
    public MedalDetialDialog.DetailListener dialogListener = new MedalDetialDialog.DetailListener() {
        @Override
        public void onDetailChanged(int position) {
            if (findRefreshLayout(MedalCylFragment.this) != null) {
                getRefreshLayout(MedalCylFragment.this).closeHeaderOrFooter();
            }
        }
    };

    /**
     * Both this and findRefreshLayout return the same field.
     */
    public static SmartRefreshLayout getRefreshLayout(MedalCylFragment fragment) {
        return fragment.smartRefreshLayout;
    }

    public static SmartRefreshLayout findRefreshLayout(MedalCylFragment fragment) {
        return fragment.smartRefreshLayout;
    }

    /**
     * The category id is stored as a string, so 7 becomes "7", and is read back as a string in
     * onCreateContent.
     */
    public static MedalCylFragment newInstance(String url, int categoryId) {
        MedalCylFragment fragment = new MedalCylFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url_key", url);
        bundle.putString("id_key", String.valueOf(categoryId));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onMedalsLoaded(MedalsListP response) {
        // The adapter is null until onCreateContent has built it.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        // smartRefreshLayout is assigned in onCreateContent, so listeners attach only if that ran
        // first.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshLoadMoreListener(this);
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setEnableRefresh(true);
        }
    }

    @Override
    public MedalPresenter getPresenter() {
        if (medalPresenter == null) {
            medalPresenter = new MedalPresenter(this);
        }
        return medalPresenter;
    }

    @Override
    public void showMedalDetail(Medals medals) {
        // One dialog is built and reused, and setMedal refreshes its content on every call.
        if (mDetailDialog == null) {
            mDetailDialog = new MedalDetialDialog(getActivity(), medals, dialogListener);
        }
        mDetailDialog.setMedal(medals);
        mDetailDialog.show();
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_medal);
        // Without arguments, only the layout is set, and the list, adapter and refresh layout stay
        // unassigned.
        if (getArguments() == null) {
            return;
        }
        medalPresenter.setUrl(getArguments().getString("url_key"));
        medalPresenter.setCategoryId(getArguments() == null ?
                "" : getArguments().getString("id_key"));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        // GridLayoutManager extends LinearLayoutManager, so the grid fits this declared type; the
        // grid has three columns.
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // The 5dp spacing is converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(5.0F), 0,
                1));
        // The presenter's list is passed in directly, so later loads show after a notify without a
        // new adapter.
        mAdapter = new MedalAdapter(getActivity(), medalPresenter.getMedals());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        medalPresenter.loadFirstPage();
    }


    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Every time the fragment becomes visible, it reloads from the first page.
            medalPresenter.loadFirstPage();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        medalPresenter.loadNextPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        medalPresenter.loadFirstPage();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // finishLoadMoreWithNoMoreData() is called on the last page and finishLoadMore() otherwise.
        if (medalPresenter.getPageData().isLastPaged()) {
            // Marks the end so further pull-ups do not request more pages.
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }
}
