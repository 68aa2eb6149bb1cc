package com.app.calldialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.app.calldialog.R;
import com.app.model.protocol.bean.AgoraDialog;

/**
 * Bottom bar of a connected call: mic, camera, speaker, beauty, gift and the small-window button.
 */
public class VideoFunctionView extends LinearLayout {

    public interface FunctionListener {
        void onMicToggle();

        void onVideoToggle();

        void onGiftClick();

        void onFloatWindowClick();

        void onSpeakerToggle();

        void onBeautyClick();
    }

    public FunctionListener callBack;
    public AgoraDialog dialog;

    public VideoFunctionView(Context context) {
        this(context, null);
    }

    public VideoFunctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_call_function, this, true);
        int[] ids = {R.id.iv_mic, R.id.iv_video, R.id.iv_gift, R.id.iv_narrow, R.id.iv_speaker, R.id.iv_beauty};
        for (int id : ids) {
            findViewById(id).setOnClickListener(clickListener);
        }
    }

    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callBack == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.iv_mic) {
                v.setSelected(!v.isSelected());
                callBack.onMicToggle();
            } else if (id == R.id.iv_video) {
                v.setSelected(!v.isSelected());
                callBack.onVideoToggle();
            } else if (id == R.id.iv_gift) {
                callBack.onGiftClick();
            } else if (id == R.id.iv_narrow) {
                callBack.onFloatWindowClick();
            } else if (id == R.id.iv_speaker) {
                v.setSelected(!v.isSelected());
                callBack.onSpeakerToggle();
            } else if (id == R.id.iv_beauty) {
                callBack.onBeautyClick();
            }
        }
    };

    public void setCallBack(FunctionListener callBack) {
        this.callBack = callBack;
    }

    /**
     * An audio call has no camera or beauty buttons.
     */
    public void bindDialog(AgoraDialog dialog) {
        this.dialog = dialog;
        if (dialog == null) {
            return;
        }
        int video = dialog.isAudio() ? GONE : VISIBLE;
        findViewById(R.id.iv_video).setVisibility(video);
        findViewById(R.id.iv_beauty).setVisibility(video);
        findViewById(R.id.iv_mic).setSelected(dialog.isMuteAudio());
        findViewById(R.id.iv_speaker).setSelected(dialog.isSpeakerOpen());
        setDialogNarrowVisible(dialog.getHeartbeat_challenge_info() == null);
    }

    public void setDialogNarrowVisible(boolean visible) {
        findViewById(R.id.iv_narrow).setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Immersive mode hides the bar; a heartbeat challenge keeps it shown.
     */
    public void setImmersive(AgoraDialog dialog, boolean enable) {
        boolean hide = enable && (dialog == null || dialog.getHeartbeat_challenge_info() == null);
        setVisibility(hide ? GONE : VISIBLE);
    }
}
