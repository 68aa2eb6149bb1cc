package c.y.l.m.mysetting.blacklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import c.y.l.m.mysetting.R;

import com.app.activity.BaseWidget;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.base.BasePresenter2;

/**
 * 黑名单组件
 */
public class BlackListCylWidget extends BaseWidget implements BlackListView {
    public BlackListPresenter presenter;
    public RecyclerView recyclerView;
    public BlackListAdapter adapter;

    public BlackListCylWidget(Context context) {
        super(context);
    }

    public BlackListCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlackListCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new BlackListPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_black_list_cyl);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new BlackListAdapter(presenter));
    }

    @Override
    public void addViewAction() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        showProgress();
        presenter.refresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.loadMore();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            if (presenter.getPageData().isLastPaged()) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onListChanged(boolean empty) {
        setVisibility(R.id.tv_empty, empty ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
