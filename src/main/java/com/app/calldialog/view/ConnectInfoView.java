package com.app.calldialog.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.calldialog.R;
import com.app.model.protocol.bean.AgoraDialog;

/**
 * Middle of the call screen: the connection wait countdown, the elapsed time, the hint and the
 * heartbeat challenge.
 */
public class ConnectInfoView extends LinearLayout {

    public interface ConnectInfoCallback {
        void onHeartbeatChallengeEnd();

        void onChangeTopic();

        void onHeartbeatChallengeStart();
    }

    public ConnectInfoCallback callBack;
    public TextView elapsedView;
    public TextView hintView;
    public TextView countdownView;
    public View topicView;
    public boolean challengeRunning = false;

    public ConnectInfoView(Context context) {
        this(context, null);
    }

    public ConnectInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_call_connect_info, this, true);
        elapsedView = findViewById(R.id.tv_elapsed);
        hintView = findViewById(R.id.tv_hint);
        countdownView = findViewById(R.id.tv_wait_countdown);
        topicView = findViewById(R.id.tv_change_topic);
        topicView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onChangeTopic();
                }
            }
        });
    }

    public void setCallBack(ConnectInfoCallback callBack) {
        this.callBack = callBack;
    }

    public void bindDialog(AgoraDialog dialog) {
        if (dialog == null) {
            return;
        }
        setHint(dialog.getDialog_tip());
        // A heartbeat challenge runs free until the view is told it ended.
        boolean challenge = dialog.getHeartbeat_challenge_info() != null;
        if (challenge && !challengeRunning && callBack != null) {
            challengeRunning = true;
            callBack.onHeartbeatChallengeStart();
        }
    }

    /**
     * Seconds left before the call connects; 0 hides the countdown.
     */
    public void setWaitCountdown(int seconds) {
        if (seconds <= 0) {
            countdownView.setVisibility(GONE);
        } else {
            countdownView.setVisibility(VISIBLE);
            countdownView.setText(seconds + "s");
        }
    }

    public void setElapsedText(String text) {
        elapsedView.setVisibility(VISIBLE);
        elapsedView.setText(text);
    }

    public void setHint(String hint) {
        if (TextUtils.isEmpty(hint)) {
            hintView.setVisibility(GONE);
        } else {
            hintView.setVisibility(VISIBLE);
            hintView.setText(hint);
        }
    }

    public void finishHeartbeatChallenge(Object info) {
        challengeRunning = false;
        setHint("");
    }
}
