package com.bravatro.assemble.activity.au;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseActivity;
import com.app.model.form.UserForm;
import com.app.model.protocol.bean.CallRecord;
import com.app.model.protocol.bean.User;
import com.bravatro.assemble.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.listener.NormalClickListener;
import callrecord.CallRecordAdapter;
import callrecord.CallRecordPresenter;
import callrecord.CallRecordView;

/**
 * Call records of the audit build: one call a row; the avatar opens the other user, the row calls
 * them again.
 */
public class CallRecordAuActivity extends BaseActivity implements CallRecordView, OnRefreshLoadMoreListener {
    public CallRecordPresenter presenter;
    public CallRecordAdapter adapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_call_record_au);
        super.onCreateContent(savedInstanceState);
        presenter = new CallRecordPresenter(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CallRecordAdapter(this, presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.call_record);
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        presenter.refresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        presenter.loadMore();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * The other side of the call: the receiver when I made it, else the sender.
     */
    public User getFriend(CallRecord record) {
        User friend = record.getSender();
        if (friend.getId() == presenter.getUser2().getId()) {
            friend = record.getReceiver();
        }
        return friend;
    }

    @Override
    public void openUserDetail(int position) {
        CallRecord record = presenter.getRecord(position);
        if (record != null) {
            presenter.getDataModel().openUserDetail(getFriend(record).getId());
        }
    }

    @Override
    public void openRecordDetail(int position) {
        CallRecord record = presenter.getRecord(position);
        if (record != null) {
            presenter.call(getFriend(record), "call_record");
        }
    }

    @Override
    public void updateEmptyState(boolean isEmpty) {
        findViewById(R.id.tv_empty).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
