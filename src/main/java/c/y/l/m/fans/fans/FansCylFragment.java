package c.y.l.m.fans.fans;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.base.BasePresenter2;
import app.fans.FansAdapter;
import app.fans.FansPresenter;
import app.fans.FansView;
import c.y.l.m.fans.R;

/**
 * The users who follow me; each row can follow them back.
 */
public class FansCylFragment extends BaseFragment implements FansView {
    public RecyclerView recyclerView;
    public FansAdapter adapter;
    public FansPresenter presenter;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_fans_cyl);
        super.onCreateContent(savedInstanceState);
        setShowAd(false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FansAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new FansPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        presenter.refresh();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (presenter != null && presenter.isExpired() && isVisible) {
            presenter.refresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void updateEmptyState(boolean empty, int position) {
        requestDataFinish(presenter.getUserList().isLastPaged());
        if (adapter != null) {
            if (position < 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemChanged(position);
            }
        }
        setVisibility(R.id.ll_empty, empty);
    }
}
