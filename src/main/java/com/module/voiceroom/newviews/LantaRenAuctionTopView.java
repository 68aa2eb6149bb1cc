/*
 * Shows a voice room's auction panel: the content, the starting price, a status line or countdown,
 * three rank slots and one action button. bind must run first, because it looks up the child views
 * and stores the presenter as the auction data. After that, refreshAuctionInfo reads the current
 * AuctionInfo and sets the status text, starts or stops the countdown, and chooses the button's
 * label and style from the callback's role checks. A click is dispatched on the button's current
 * label. The label then opens a lazily created dialog or calls back into the host.
 */
package com.module.voiceroom.newviews;

import lantaren.VoiceHallPresenter;

import app.api.ServiceProvider;

import auction.ApplyInfo;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ansen.shape.AnsenRelativeLayout;
import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.AuctionInfo;
import com.app.util.MLog;
import com.module.voiceroom.R;
import com.module.voiceroom.dialog.auction.AuctionPriceSettingDialog;
import com.module.voiceroom.dialog.payauction.PayAuctionDialog;

import app.listener.NormalClickListener;

import base.ImageLoader;

import videocall.DurationFormatter;

/**
 * The layout must contain the auction views whose ids bind looks up, and nothing here inflates
 * them. Every field stays null until bind runs.
 */
public class LantaRenAuctionTopView extends AnsenRelativeLayout {


    public AnsenTextView contentText;
    public AnsenTextView priceText;
    public TextView actionButton;
    public TextView statusText;

    public AuctionRankItemView rankItemNo1View;
    public AuctionRankItemView rankItemNo2View;
    public AuctionRankItemView rankItemNo3View;

    /**
     * Holds the status seen at the end of the last full refresh. It is compared against to avoid
     * restarting a running countdown, and it gates the bid dialog on click.
     */
    public int lastStatus = 0;


    public LantaRenAuctionTopView(Context context) {
        this(context, null);
    }

    public LantaRenAuctionTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApplyInfo auctionData;


    /**
     * The host answers the role and mic questions that pick the button, and it carries out deal
     * and mic requests. The methods are queried on every refresh, so their answers should reflect
     * the current room state.
     */
    public interface AuctionActionCallback {
        boolean isOnMic();

        boolean canSetPrice();

        boolean isOwner();

        void deal();

        void applyMic();
    }

    public AuctionActionCallback callBack;

    public void setCallBack(AuctionActionCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Gives each slot its fixed position, 0 to 2. It does nothing until bind has found all three
     * views.
     */
    public synchronized void updateRankItems() {
        if (rankItemNo1View == null || rankItemNo2View == null || rankItemNo3View == null) {
            return;
        }

        // Index 0 goes to the first slot, 1 to the second and 2 to the third, so the order of the
        // ids in bind decides the ranking shown.
        rankItemNo1View.setRankIndex(0);
        rankItemNo2View.setRankIndex(1);
        rankItemNo3View.setRankIndex(2);
    }


    public CountDownTimer countDownTimer;
    /**
     * Holds the expiry that the current countdown was started for, in the same unit as
     * getCurrent_at.
     */
    public long lastExpiredAt = 0;

    /**
     * Any missing link from the auction data down to the auction info stops the refresh with
     * nothing changed. The views are dereferenced without checks, so this must not run before
     * bind.
     */
    public synchronized void refreshAuctionInfo() {
        if (auctionData == null) {
            return;
        }
        if (auctionData.getRoomInfo() == null) {
            return;
        }
        if (auctionData.getRoomInfo().getAuction_info() == null) {
            return;
        }
        AuctionInfo auction_info = auctionData.getRoomInfo().getAuction_info();
        contentText.setText("拍卖内容：" + auction_info.getContent());
        priceText.setText("起拍价：" + auction_info.getAmount());
        if (auction_info.getStatus() == AuctionInfo.STATUS_NOT_STARTED) {
            //未开始
            statusText.setText("竞拍未开始");

        } else if (auction_info.getStatus() == AuctionInfo.STATUS_SETTING_PRICE) {
            //设底价
            statusText.setText("竞拍未开始");
        } else if (auction_info.getStatus() == AuctionInfo.STATUS_IS_SELLING) {
            // A zero expiry means there is no deadline to count down, so the status text is left
            // as it was.
            if (auction_info.getExpired_at() != 0) {
                // startCountdown also copies the expiry into auctionData. Later refreshes with the
                // same deadline therefore skip this block and leave the running timer alone.
                if (auctionData.getAuctionExpiredAt() != auction_info.getExpired_at()) {
                    // A restart needs a change of status into selling or a new deadline. For
                    // example, with selling and expiry 1000 both unchanged, no new timer is built.
                    if (lastStatus != AuctionInfo.STATUS_IS_SELLING
                            || lastExpiredAt != auction_info.getExpired_at()) {
                        //还没开始倒计时
                        //开始倒计时
                        startCountdown(auction_info);
                    }

                }
            }

        } else if (auction_info.getStatus() == AuctionInfo.STATUS_FAIL
                || auction_info.getStatus() == AuctionInfo.STATUS_SUCCESS) {
            //流拍或者成功成交了

            releaseTimer();
            // Ending a sale cancels the timer first, so no later tick can overwrite this text.
            statusText.setText("竞拍未开始");
        }

        //actionButton. 设置按钮
        if (callBack == null) {
            // Without a callback the button is left unchanged. This return also comes before
            // lastStatus is updated at the end.
            return;
        }
        // The owner only ever sees the price-setting notice. In every other state the button is
        // hidden, not gone, so the layout keeps its space.
        if (callBack.isOwner()) {
            if (auction_info.getStatus() == AuctionInfo.STATUS_NOT_STARTED) {
                //未开始没有其他操作
                actionButton.setVisibility(View.INVISIBLE);
            } else if (auction_info.getStatus() == AuctionInfo.STATUS_SETTING_PRICE) {
                // 设置底价没有其他操作
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("拍卖底价设置中…");
                // The true style drops the background and uses small text, so the label reads as a
                // notice rather than a button.
                updateButtonStyle(true);
            } else if (auction_info.getStatus() == AuctionInfo.STATUS_IS_SELLING) {
                // 如果是拍卖中, 没有其他操作
                actionButton.setVisibility(View.INVISIBLE);
            } else if (auction_info.getStatus() == AuctionInfo.STATUS_FAIL
                    || auction_info.getStatus() == AuctionInfo.STATUS_SUCCESS) {
                //流拍或者成交也没有操作按钮
                actionButton.setVisibility(View.INVISIBLE);
            } else {
                actionButton.setVisibility(View.INVISIBLE);
            }
        } else {
            // 自己的操作 按钮
            if (callBack.canSetPrice()) {
                // 拥有设置底价权限的人
                actionButton.setVisibility(View.VISIBLE);

                // The visibility was already set above, so each case here only chooses the text
                // and style.
                if (auction_info.getStatus() == AuctionInfo.STATUS_NOT_STARTED) {
                    //未开始 可以设置底价  其他的暂时没有
                    actionButton.setText("设置底价");
                    // This label is the exact string the click listener matches to open the price
                    // dialog, so the two must stay identical.
                    updateButtonStyle(false);
                } else if (auction_info.getStatus() == AuctionInfo.STATUS_SETTING_PRICE) {
                    //正在设置底价
                    actionButton.setText("拍卖底价设置中…");
                    // The notice matches no click branch, so a tap on it does nothing.
                    updateButtonStyle(true);
                } else if (auction_info.getStatus() == AuctionInfo.STATUS_IS_SELLING) {
                    //正在拍卖, 先判断是否可以成交
                    if (auction_info.canDeal()) {
                        // 显示成交按钮
                        actionButton.setVisibility(VISIBLE);
                        actionButton.setText("立即成交");
                        // A tap on this label reaches callBack.deal.
                        updateButtonStyle(false);
                    } else {
                        // 隐藏成交按钮
                        actionButton.setVisibility(View.INVISIBLE);
                    }
                } else if (auction_info.getStatus() == AuctionInfo.STATUS_FAIL
                        || auction_info.getStatus() == AuctionInfo.STATUS_SUCCESS) {
                    //流拍 或者成交
                    actionButton.setText("设置底价");
                    // After a failed or finished sale, the price can be set again for the next
                    // round.
                    updateButtonStyle(false);
                } else {
                    actionButton.setText("设置底价");
                    updateButtonStyle(false);
                }
            } else {
                //普通用户

                if (auction_info.getStatus() == AuctionInfo.STATUS_NOT_STARTED) {
                    //未开始 看自己是否在麦上 在麦上 没有任何操作 不在麦上 只有上麦
                    if (callBack.isOnMic()) {
                        // A listener already on the mic has nothing to do before the sale opens,
                        // so the button is hidden.
                        actionButton.setVisibility(View.INVISIBLE);
                    } else {
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setText("我要上麦");
                        updateButtonStyle(false);
                    }
                } else if (auction_info.getStatus() == AuctionInfo.STATUS_SETTING_PRICE) {
                    //正在设置底价 设置中..
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("拍卖底价设置中…");
                    updateButtonStyle(true);
                } else if (auction_info.getStatus() == AuctionInfo.STATUS_IS_SELLING) {
                    //正在拍卖, 看自己是否上麦, 上麦, 显示 我要拍ta, 不上麦, 显示 我要上麦
                    actionButton.setVisibility(View.VISIBLE);
                    // The bid label is only offered on the mic. Otherwise the same button asks for
                    // a mic slot.
                    actionButton.setText(callBack.isOnMic() ? "我要拍TA" : "我要上麦");
                    updateButtonStyle(false);
                } else if (auction_info.getStatus() == AuctionInfo.STATUS_FAIL
                        || auction_info.getStatus() == AuctionInfo.STATUS_SUCCESS) {
                    //流拍 或者成交
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("我要上麦");
                    updateButtonStyle(false);
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("我要上麦");
                    updateButtonStyle(false);
                }

            }
        }
        // Recorded last, so during this refresh the countdown check compares against the previous
        // status.
        lastStatus = auction_info.getStatus();
    }

    /**
     * The times are taken as seconds. For example, expiry 1000 and current 940 give 60, which
     * becomes a 60000 ms timer ticking each 1000 ms.
     */
    public final void startCountdown(AuctionInfo auction_info) {
        // Cancels any earlier timer first, so two timers never write to the status text at once.
        releaseTimer();
        MLog.i("shizhe", "1 expiredAt: " + lastExpiredAt);
        long currentTime = auction_info.getCurrent_at();
        lastExpiredAt = auction_info.getExpired_at();
        // Storing the expiry here is what lets refreshAuctionInfo tell that this deadline is
        // already being counted.
        auctionData.setAuctionExpiredAt(auction_info.getExpired_at());
        long diffTime = lastExpiredAt - currentTime;
        MLog.i("shizhe", "2 expiredAt: " + lastExpiredAt);
        MLog.i("shizhe", "currentTime: " + currentTime);
        MLog.i("shizhe", "diffTime: " + diffTime);
        // A deadline already reached or passed shows a zero countdown and starts no timer.
        if (diffTime > 0) {

            countDownTimer = new CountDownTimer(diffTime * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    if (statusText != null) {
                        // The remaining milliseconds are floored to whole seconds. For example,
                        // 59400 ms shows 59, and anything under one second is shown as 0.
                        statusText.setText("倒计时: " + DurationFormatter.formatDuration(l / 1000 < 1 ? 0 : l / 1000));
                    }

                }

                @Override
                public void onFinish() {
                    // Only logs. The status text keeps its last tick until a refresh replaces it.
                    MLog.i("shizhe", "onFinish: ");
                }
            };
            countDownTimer.start();
        } else {
            statusText.setText("倒计时: 00:00");
        }
    }


    /**
     * Safe to call repeatedly. Nulling the field means a later call does nothing.
     */
    public final void releaseTimer() {
        MLog.i("shizhe", "releaseTimer ");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * Closes the bid dialog only once the auction is not started, failed or succeeded. A selling
     * or price-setting state leaves it open.
     */
    public synchronized void dismissPayDialog() {
        if (auctionData == null) {
            return;
        }
        if (auctionData.getRoomInfo() == null) {
            return;
        }
        if (auctionData.getRoomInfo().getAuction_info() == null) {
            return;
        }
        AuctionInfo auction_info = auctionData.getRoomInfo().getAuction_info();
        if (auction_info.getStatus() == AuctionInfo.STATUS_NOT_STARTED
                || auction_info.getStatus() == AuctionInfo.STATUS_FAIL
                || auction_info.getStatus() == AuctionInfo.STATUS_SUCCESS) {
            if (payAuctionDialog != null && payAuctionDialog.isShowing()) {
                payAuctionDialog.dismiss();
            }

        }
    }


    /**
     * Closes the price dialog before redrawing, so the new state is not shown under a stale
     * dialog.
     */
    public void resetAuctionView() {
        dismissPriceDialog();
        refreshAuctionInfo();
    }

    /**
     * The dialog is closed whenever auction info exists, whatever its status.
     */
    public synchronized void dismissPriceDialog() {
        if (auctionData == null) {
            return;
        }
        if (auctionData.getRoomInfo() == null) {
            return;
        }
        if (auctionData.getRoomInfo().getAuction_info() == null) {
            return;
        }

        if (priceSettingDialog != null && priceSettingDialog.isShowing()) {
            priceSettingDialog.dismiss();
        }
    }


    /**
     * The presenter is cast to ApplyInfo, so passing any other presenter throws a
     * ClassCastException here.
     */
    public void bind(VoiceHallPresenter voiceHallPresenter) {
        auctionData = (ApplyInfo) voiceHallPresenter;
        ImageLoader imageLoader = new ImageLoader(-1);
        statusText = findViewById(R.id.tv_auction_status);
        contentText = findViewById(R.id.tv_auction_content);
        priceText = findViewById(R.id.tv_auction_price);
        actionButton = findViewById(R.id.tv_auction_button);
        actionButton.setOnClickListener(normalClickListener);

        rankItemNo1View = findViewById(R.id.auction_rank_item_view_no1);
        rankItemNo2View = findViewById(R.id.auction_rank_item_view_no2);
        rankItemNo3View = findViewById(R.id.auction_rank_item_view_no3);
        rankItemNo1View.bindPresenter(getContext(), voiceHallPresenter);
        rankItemNo2View.bindPresenter(getContext(), voiceHallPresenter);
        rankItemNo3View.bindPresenter(getContext(), voiceHallPresenter);
        // Starting from not-started makes the first selling refresh count as a status change,
        // which starts the countdown.
        lastStatus = AuctionInfo.STATUS_NOT_STARTED;
        updateRankItems();

        // The first refresh is delayed by 50 ms instead of running inline.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshAuctionInfo();
            }
        }, 50);

    }

    /**
     * 设置状态 按钮的style  设置和 设置底价中一样
     *
     * @param isPriceSetting
     */
    public final void updateButtonStyle(boolean isPriceSetting) {
        if (actionButton == null) {
            return;
        }
        // True gives the plain notice look with 12sp text. False gives the background image with
        // 16sp text.
        if (isPriceSetting) {
            actionButton.setBackground(null);
            actionButton.setTextColor(getResources().getColor(R.color.auction_button_setting));
            actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            actionButton.setBackgroundResource(R.mipmap.bg_goto_auction);
            actionButton.setTextColor(getResources().getColor(R.color.auction_button_normal));
            actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    public PayAuctionDialog payAuctionDialog;

    public AuctionPriceSettingDialog priceSettingDialog;

    /**
     * Acts on the label text rather than on state, so every label compared here must match the
     * strings set in refreshAuctionInfo.
     */
    public NormalClickListener normalClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {

            if (v.getId() == R.id.tv_auction_button) {
                if (auctionData == null) {
                    return;
                }
                if (auctionData.getRoomInfo() == null) {
                    return;
                }
                if (auctionData.getRoomInfo().getAuction_info() == null) {
                    return;
                }
                // A hidden button can still carry an old label, so it is ignored.
                if (actionButton.getVisibility() != View.VISIBLE) {
                    return;
                }
                String buttonContent = actionButton.getText().toString();
                if (TextUtils.equals(buttonContent, "设置底价")) {
                    if (priceSettingDialog == null) {
                        // Created once with the room info of the first click and reused after
                        // that.
                        priceSettingDialog = new AuctionPriceSettingDialog(getContext(), auctionData.getRoomInfo());
                    }
                    priceSettingDialog.show();
                } else if (TextUtils.equals(buttonContent, "立即成交")) {
                    if (callBack != null) {
                        callBack.deal();
                    }
                } else if (TextUtils.equals(buttonContent, "我要拍TA")) {
                    // Checks the status from the last refresh, not the live one, and shows a toast
                    // if the sale is not open.
                    if (lastStatus != AuctionInfo.STATUS_IS_SELLING) {
                        //弹出toast 拍卖未开始
                        ServiceProvider.appNavigator().getRouter().showToast("拍卖未开始");
                        return;
                    }
                    if (payAuctionDialog == null) {
                        // Created lazily like the price dialog. dismissPayDialog closes this same
                        // instance when the sale ends.
                        payAuctionDialog = new PayAuctionDialog(getContext(), auctionData.getRoomInfo());
                    }
                    payAuctionDialog.show();
                } else if (TextUtils.equals(buttonContent, "我要上麦")) {

                    if (callBack != null) {
                        // The request is dropped if no callback has been set.
                        callBack.applyMic();
                    }
                }
            }

        }
    };
}
