package com.module.lantaren.views;

import android.content.Context;
import android.util.AttributeSet;

import com.app.model.protocol.bean.SeatUser;
import com.module.lantaren.newviews.VoiceMicSeatView1;

import lantaren.VoiceHallPresenter;

/**
 * One mic seat of LantaRenView. It reports seat changes to LantaRenView's SeatCallback.
 */
public class VoiceMicSeatView extends VoiceMicSeatView1 {
    public LantaRenView.SeatCallback seatCallback;

    public VoiceMicSeatView(Context context) {
        super(context);
    }

    public VoiceMicSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initSeat(int micNum, VoiceHallPresenter presenter) {
        initView(micNum, presenter);
    }

    public void setCallBack(LantaRenView.SeatCallback callBack) {
        this.seatCallback = callBack;
    }

    public void updateUser(SeatUser user) {
        showSeatUser(user);
        if (seatCallback != null && user != null) {
            seatCallback.onSeatUpdated(getMicNum(), user);
        }
    }

    public void clear() {
        resetSeatInfo();
    }

    public void startSpeaking(SeatUser user) {
        startWaveFrame(user);
    }

    public void showSpeakingWave(SeatUser user) {
        startWaveFrame(user);
    }

    public void stopSpeaking() {
        stopWaveFrame();
    }

    public void hideSpeakingWave() {
        stopWaveFrame();
    }
}
