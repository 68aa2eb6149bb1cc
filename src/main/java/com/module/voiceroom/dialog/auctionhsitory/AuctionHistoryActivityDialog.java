package com.module.voiceroom.dialog.auctionhsitory;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lantaren.auction.AuctionHistoryAdapter;
import app.lantaren.auction.AuctionHistoryPresenter;
import app.lantaren.auction.AuctionHistoryView;

import com.app.dialog.BaseActivityDialog;
import com.app.model.protocol.bean.VoiceRoomBaseP;
import com.module.voiceroom.R;

/**
 * Bottom sheet listing the auctions of one voice room; more load at the end of the list.
 */
public class AuctionHistoryActivityDialog extends BaseActivityDialog implements AuctionHistoryView {
    public AuctionHistoryPresenter presenter;
    public AuctionHistoryAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public int layoutId() {
        return R.layout.dialog_voice_room_list;
    }

    @Override
    public void applyWindowParams() {
        setGravity(Gravity.BOTTOM);
        setTouchOutsideFinish(true);
        super.applyWindowParams();
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        presenter = new AuctionHistoryPresenter(this);
        Object param = getParam();
        if (param instanceof VoiceRoomBaseP) {
            presenter.setTargetId(String.valueOf(((VoiceRoomBaseP) param).getId()));
        }
        ((TextView) findViewById(R.id.tv_title)).setText("拍卖记录");
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AuctionHistoryAdapter(presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    presenter.loadNextPage();
                }
            }
        });
        presenter.requestFirstPage();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        findViewById(R.id.tv_empty).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
