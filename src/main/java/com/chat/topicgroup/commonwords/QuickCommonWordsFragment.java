/*
 * Lists the user's common phrases in a pull-to-refresh list backed by FastWordPresenter, which is
 * created lazily through getPresenter. Refresh and load-more gestures call the presenter, and its
 * callbacks stop the refresh indicators and redraw the list. Choosing a phrase posts it on the
 * EventBus and closes the host activity.
 */
package com.chat.topicgroup.commonwords;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import chat.quickwords.FastWordAdapter;
import chat.quickwords.FastWordPresenter;
import chat.quickwords.FastWordView;

import com.app.activity.BaseFragment;
import com.app.model.protocol.bean.CustomBus;
import com.app.model.protocol.bean.FastWord;
import com.chat.topicgroup.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;

public class QuickCommonWordsFragment extends BaseFragment implements FastWordView {
    public SwipeRecyclerView recyclerView;
    public FastWordAdapter adapter;
    public FastWordPresenter presenter;

    public static QuickCommonWordsFragment newInstance() {
       return new QuickCommonWordsFragment();
    }

    @Override
    public FastWordPresenter getPresenter() {
        if (presenter == null) {
            presenter = new FastWordPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Starts the first page load once the fragment is created; later loads come only from the
        // refresh and load-more gestures.
        presenter.reload(); // 触发数据加载
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.fragment_quik_common_words);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the presenter, so row data and clicks go through it.
        adapter = new FastWordAdapter(presenter);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.reload();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Both indicators are stopped, because the callback doesn't say whether a refresh or a
        // load-more finished.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onWordSelected(FastWord word) {
        // Posts the chosen word in a CustomBus tagged 1. The voice and topic pages use tags 3 and
        // 2.
        CustomBus event = new CustomBus(1, "", word);
        EventBus.getDefault().post(event);
        getActivity().finish();
    }

    @Override
    public void onListEmpty(boolean isEmpty) {
        // Takes the same path whether or not the list is empty: the indicators stop and every row
        // is redrawn.
        requestDataFinish();
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
