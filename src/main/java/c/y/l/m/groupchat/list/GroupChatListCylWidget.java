/*
 * Shows the group chat list in a refreshable, pageable RecyclerView. onCreateContent finds the
 * views and configures the list. onAfterCreate then builds a ChatListAdapter over the presenter
 * and asks for the first load. Pull-to-refresh and load-more gestures go to presenter.refresh and
 * presenter.loadMore. Results come back through onDataLoaded, which ends the gesture and redraws.
 * onAfterCreate relies on presenter already existing; getPresenter creates it lazily with this
 * widget as its view.
 */
package c.y.l.m.groupchat.list;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.groupchat.GroupChatListPresenter;
import chatlist.ChatListAdapter;
import app.groupchat.GroupChatListView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;

import c.y.l.m.groupchat.R;

import com.app.activity.BaseWidget;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Chat list with pull-to-refresh and paging, backed by GroupChatListPresenter.
 */
public class GroupChatListCylWidget extends BaseWidget implements GroupChatListView {

    public ChatListAdapter adapter;
    public RecyclerView recyclerView;
    public GroupChatListPresenter presenter;

    public GroupChatListCylWidget(Context context) {
        super(context);
    }

    public GroupChatListCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupChatListCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_group_chat_list_cyl);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // With no item animator, the full-list notifyDataSetChanged after each load redraws rows
        // without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Must run after the list is configured and before the first refresh, so that the first
        // onDataLoaded has an adapter to notify.
        adapter = new ChatListAdapter(presenter);
        recyclerView.setAdapter(adapter);
        presenter.refresh();
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onDataLoaded(boolean isEmpty) {
        // Ends the refresh or load-more state, telling it whether the presenter's data is on its
        // last page. The empty hint is shown only when isEmpty is true.
        requestDataFinish(presenter.getData().isLastPaged());
        setVisibility(R.id.tv_empty, isEmpty);
        adapter.notifyDataSetChanged();
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new GroupChatListPresenter(this);
        }
        return presenter;
    }
}
