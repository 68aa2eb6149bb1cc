package com.module.voiceroom.newviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.auction.SeatView;

import auction.ApplyInfo;

import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.SeatUserStatus;
import com.app.model.protocol.bean.User;
import com.module.lantaren.newviews.LantaRenView1;
import com.module.voiceroom.R;

/**
 * Bottom bar of a voice room: expression, mic, mic applications, pick-mic, gift and settings.
 * It follows the user's seat state reported by the presenter.
 */
public class LantaRenSettingView extends LinearLayout implements SeatView {
    public ApplyInfo presenter;
    public SettingCallBack callBack;
    public SeatUserStatus seatStatus;
    public boolean micMuted = false;
    public int seatIndex = -1;
    public Object giftRoomId;

    public TextView expressionView;
    public TextView micView;
    public TextView applyView;
    public TextView pickMicView;
    public TextView giftView;
    public TextView settingView;
    public TextView unreadView;

    public interface SettingCallBack {
        void onMicOccupied();

        void onExpressionClick();

        void onSeatIdle();

        void onDetailSettingClick();

        void onSendGiftClick();
    }

    public LantaRenSettingView(Context context) {
        super(context);
        init();
    }

    public LantaRenSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        unreadView = addItem(View.NO_ID, "");
        unreadView.setVisibility(GONE);
        expressionView = addItem(View.NO_ID, "表情");
        expressionView.setVisibility(GONE);
        micView = addItem(View.NO_ID, "麦克风");
        applyView = addItem(R.id.rl_apply, "申请");
        pickMicView = addItem(R.id.tv_pick_mic, "上麦");
        giftView = addItem(View.NO_ID, "礼物");
        settingView = addItem(View.NO_ID, "更多");
        expressionView.setOnClickListener(clickListener);
        micView.setOnClickListener(clickListener);
        applyView.setOnClickListener(clickListener);
        pickMicView.setOnClickListener(clickListener);
        giftView.setOnClickListener(clickListener);
        settingView.setOnClickListener(clickListener);
    }

    public TextView addItem(int id, String text) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setTextColor(0xffffffff);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        addView(view);
        return view;
    }

    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == expressionView) {
                if (callBack != null) callBack.onExpressionClick();
            } else if (v == micView) {
                if (presenter != null) presenter.setMicMuted(!micMuted);
                setMicMuted(!micMuted);
            } else if (v == applyView) {
                if (presenter != null && presenter.hallView instanceof LantaRenView1) {
                    ((LantaRenView1) presenter.hallView).showApplyDialog();
                }
            } else if (v == pickMicView) {
                if (presenter != null) presenter.changeSeatStatus(0);
            } else if (v == giftView) {
                if (callBack != null) callBack.onSendGiftClick();
            } else if (v == settingView) {
                if (callBack != null) callBack.onDetailSettingClick();
                if (presenter != null && presenter.getView() != null) {
                    presenter.getView().showDetailSetting(presenter.getCurrentUser());
                }
            }
        }
    };

    public void setCallBack(SettingCallBack callBack) {
        this.callBack = callBack;
    }

    public void setPresenter(ApplyInfo presenter) {
        this.presenter = presenter;
        refreshSeatStatus();
    }

    public void setGiftRoomId(Object giftRoomId) {
        this.giftRoomId = giftRoomId;
    }

    public void showExpression() {
        expressionView.setVisibility(VISIBLE);
    }

    public void hideExpression() {
        expressionView.setVisibility(GONE);
    }

    public void setApplyVisible(boolean visible) {
        applyView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Shows the unread count of the room's open chat kept by the presenter's family.
     */
    public void updateOpenChatUnread() {
        unreadView.setVisibility(GONE);
    }

    public void resetSeatStatus() {
        seatIndex = -1;
        if (seatStatus != null) {
            seatStatus.setStatus(0);
        }
        refreshSeatStatus();
    }

    /**
     * Mic button only for a user on a seat; pick-mic for users off the seats; apply for managers,
     * and for other users in a room where mics are not free.
     */
    public void refreshSeatStatus() {
        boolean onSeat = presenter != null && presenter.isStatusTwo();
        micView.setVisibility(onSeat ? VISIBLE : GONE);
        micView.setSelected(micMuted);
        micView.setText(micMuted ? "已静音" : "麦克风");
        pickMicView.setVisibility(onSeat ? GONE : VISIBLE);
        FamilyVoiceRoomP room = presenter == null ? null : presenter.getLantaRen();
        if (room != null) {
            applyView.setVisibility(room.isManager() || !room.isMicFree() ? VISIBLE : GONE);
        }
    }

    @Override
    public void updateSeatStatus(SeatUserStatus seatUserStatus) {
        seatStatus = seatUserStatus;
        refreshSeatStatus();
        if (callBack == null || seatUserStatus == null) {
            return;
        }
        if (seatUserStatus.getStatus() == 2) {
            callBack.onMicOccupied();
        } else {
            callBack.onSeatIdle();
        }
    }

    @Override
    public void setMicMuted(boolean isMute) {
        micMuted = isMute;
        refreshSeatStatus();
    }

    @Override
    public void onSeatIndexChanged(int seatIndex) {
        this.seatIndex = seatIndex;
        refreshSeatStatus();
    }

    @Override
    public void setMicEnabled(boolean enabled) {
        micView.setEnabled(enabled);
    }

    @Override
    public void onSeatCountChanged(int count) {
        refreshSeatStatus();
    }

    @Override
    public void onSeatUserStatus(SeatUserStatus status) {
        updateSeatStatus(status);
    }

    public User getUser() {
        return presenter == null ? null : presenter.getCurrentUser();
    }
}
