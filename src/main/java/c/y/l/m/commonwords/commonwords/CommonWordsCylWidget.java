package c.y.l.m.commonwords.commonwords;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.FastWord;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.base.BasePresenter2;
import c.y.l.m.commonwords.R;
import chat.quickwords.FastWordAdapter;
import chat.quickwords.FastWordPresenter;
import chat.quickwords.FastWordView;

/**
 * The user's common phrases, the same list the chat offers; it reloads when the page comes back
 * from adding a phrase.
 */
public class CommonWordsCylWidget extends BaseWidget implements FastWordView {
    public FastWordPresenter presenter;
    public FastWordAdapter adapter;
    public RecyclerView recyclerView;

    public CommonWordsCylWidget(Context context) {
        super(context);
    }

    public CommonWordsCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonWordsCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new FastWordPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_commonwords_cyl);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FastWordAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.reload();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.reload();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    /**
     * This page only lists the phrases; picking one is for the chat input.
     */
    @Override
    public void onWordSelected(FastWord word) {
    }

    @Override
    public void onListEmpty(boolean isEmpty) {
        requestDataFinish();
        adapter.notifyDataSetChanged();
        setVisibility(R.id.tv_empty, isEmpty ? VISIBLE : GONE);
    }
}
