package com.module.voiceroom.dialog.auction;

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
import com.module.voiceroom.dialog.SheetViews;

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
        LinearLayout content = SheetViews.column(context);
        SheetViews.title(content, "拍卖设置");
        SheetViews.text(content, "关系", 14, 0xff333333);
        relationAdapter = new RelationPriceAdapter(presenter);
        addList(content, relationAdapter, 4);
        SheetViews.text(content, "时长", 14, 0xff333333);
        durationAdapter = new DurationPriceAdapter(presenter);
        addList(content, durationAdapter, 4);
        SheetViews.text(content, "礼物", 14, 0xff333333);
        giftAdapter = new GiftPriceAdapter(presenter);
        addList(content, giftAdapter, 4);
        SheetViews.button(content, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitPrice();
            }
        });
        setContentView(content);
        SheetViews.toBottom(this);
        setCanceledOnTouchOutside(true);
    }

    public void addList(LinearLayout content, RecyclerView.Adapter<?> adapter, int columns) {
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new GridLayoutManager(getContext(), columns));
        list.setAdapter(adapter);
        content.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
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
