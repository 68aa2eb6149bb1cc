package c.y.l.m.fans.myfollowwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.base.BasePresenter2;
import app.fans.FansAdapter;
import app.fans.FansView;
import c.y.l.m.fans.R;
import c.y.l.m.fans.myfollow.MyFollowPresenter;

/**
 * "My follows" page of the audit build: the users I follow, with follow and unfollow on each row.
 */
public class MyFollowCylWidgetAuth extends BaseWidget implements FansView {
    public RecyclerView recyclerView;
    public FansAdapter adapter;
    public MyFollowPresenter presenter;

    public MyFollowCylWidgetAuth(Context context) {
        super(context);
    }

    public MyFollowCylWidgetAuth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFollowCylWidgetAuth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new MyFollowPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.fragment_fans_cyl);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FansAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        presenter.refresh();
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
        if (position < 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(position);
        }
        setVisibility(R.id.ll_empty, empty);
    }
}
