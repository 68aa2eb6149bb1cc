/*
 * Lists quick voice replies for the chat panel in a pull-to-refresh list driven by a lazily
 * created QuickReplyPresenter. A refresh gesture reloads from the start. The presenter's callbacks
 * stop the indicators and redraw the list. Choosing a reply posts it on the EventBus and closes
 * the host activity.
 */
package com.chat.topicgroup.quikvoice;

import app.chat.quickreply.QuickReplyPresenter;
import app.chat.quickreply.QuickReplyView;
import app.chat.quickreply.QuickVoiceReplyAdapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.activity.BaseFragment;
import com.app.model.protocol.bean.CustomBus;
import com.app.model.protocol.bean.QuickReply;
import com.chat.topicgroup.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;

public class QuickVoiceReplyFragment extends BaseFragment implements QuickReplyView {
    public SwipeRecyclerView recyclerView;
    public QuickReplyPresenter presenter;
    public QuickVoiceReplyAdapter adapter;

    public static QuickVoiceReplyFragment newInstance() {
       return new QuickVoiceReplyFragment();
    }

    @Override
    public QuickReplyPresenter getPresenter() {
        if (presenter == null) {
            presenter = new QuickReplyPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // The first load comes from refresh rather than a page fetch, so the list always starts
        // from its first page.
        presenter.refresh(); // 触发数据加载
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.fragment_quik_common_words);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Load-more is switched off, so the refresh gesture is the only user-triggered fetch after
        // the initial load.
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QuickVoiceReplyAdapter(presenter);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Still calls the presenter's next-page fetch, in case load-more is switched back on.
        presenter.loadNextPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if (smartRefreshLayout != null) {
            // Both indicators are stopped, since this callback can end either kind of request.
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onReplySelected(QuickReply reply) {
        // Wraps the reply in a CustomBus tagged 3, which sets it apart from the other pages' tags
        // 1 and 2.
        CustomBus event = new CustomBus(3, "", reply);
        EventBus.getDefault().post(event);
        getActivity().finish();
    }

    @Override
    public void setEmpty(boolean isEmpty) {
        // The isEmpty flag is not used; the indicators stop and the adapter redraws in both cases.
        requestDataFinish();
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
