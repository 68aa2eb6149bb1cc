package com.module.voiceroom.dialog.auction;

import android.view.WindowManager;
import android.view.Gravity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;

import auction.price.AuctionPricePresenter;
import auction.price.AuctionPriceView;
import auction.price.DurationPriceAdapter;
import auction.price.GiftPriceAdapter;
import auction.price.RelationPriceAdapter;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.module.voiceroom.R;

/**
 * The auctioned user sets the relation, the duration and the gift of the auction, then submits.
 */
public class AuctionPriceSettingDialog extends BaseDialog implements AuctionPriceView {
    public AuctionPricePresenter presenter;
    public FamilyVoiceRoomP room;
    public RelationPriceAdapter relationAdapter;
    public DurationPriceAdapter durationAdapter;
    public GiftPriceAdapter giftAdapter;

    public AuctionPriceSettingDialog(Context context, FamilyVoiceRoomP room) {
        super(context, R.style.bottom_dialog);
        this.room = room;
        if (room != null) {
            presenter.getForm().id = room.getId();
        }
        setContentView(R.layout.dialog_auction_price_setting);
        relationAdapter = new RelationPriceAdapter(presenter);
        addList(R.id.rv_relation, relationAdapter, 4);
        durationAdapter = new DurationPriceAdapter(presenter);
        addList(R.id.rv_duration, durationAdapter, 4);
        giftAdapter = new GiftPriceAdapter(presenter);
        addList(R.id.rv_gift, giftAdapter, 4);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitPrice();
            }
        });
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    public void addList(int id, RecyclerView.Adapter<?> adapter, int columns) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new GridLayoutManager(getContext(), columns));
        list.setAdapter(adapter);
    }

    @Override
    public BasePresenter2 getHelper() {
        if (presenter == null) {
            presenter = new AuctionPricePresenter(this);
        }
        return presenter;
    }

    @Override
    public synchronized void show() {
        super.show();
        presenter.loadConfig();
    }

    @Override
    public void onDataLoaded() {
        relationAdapter.notifyDataSetChanged();
        durationAdapter.notifyDataSetChanged();
        giftAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitSuccess() {
        dismiss();
    }
}
