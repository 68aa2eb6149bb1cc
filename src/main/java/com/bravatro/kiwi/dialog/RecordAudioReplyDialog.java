/*
 * Runs a bottom-sheet audio recorder for quick replies, with the presenter's reply list shown
 * above it. When the recorder reports progress, stopAndSubmitRecording checks the length against
 * minAudioSeconds; if a usable recording remains, it opens a QuickReplyRemarkDialog. The remark
 * typed there is sent with audioPath and recordSeconds to presenter.submitReply, and onReplySent
 * then notifies the ReplyCallback and closes both dialogs. audioPath and recordSeconds are shared
 * state: the record listener and the submit step write them, and the remark step reads them.
 */
package com.bravatro.kiwi.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.player.AudioEventListener;
import app.base.BasePresenter2;
import app.ui.adapter.AudioTemplateAdapter;
import ui.callback.QuickReplyCallback;
import videocall.VideoCallManager;

import com.app.dialog.BaseDialog;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.protocol.QuickReplyListP;
import com.app.model.protocol.bean.QuickReply;
import com.bravatro.kiwi.R;
import com.bravatro.kiwi.view.VoiceRecordView;

import presenter.RecordAudioReplyPresenter;

public class RecordAudioReplyDialog extends BaseDialog implements QuickReplyCallback {

    public VoiceRecordView voiceRecordView;                            // 语音控件
    public RecyclerView replyList;
    public AudioTemplateAdapter replyAdapter;                          // 内容展示adapter
    public ImageView dismissButton;                                    // 关闭按钮

    /**
     * Notified once a reply has been sent; it may stay null, which the send path checks.
     */
    public ReplyCallback replyListener;
    public RecordAudioReplyPresenter presenter;
    public QuickReplyRemarkDialog remarkDialog;                        // 快捷回复备注框
    public String audioPath;                                           // 录音文件路径
    public long recordSeconds;                                         // 录音时长

    /**
     * Shortest accepted recording in whole seconds, set from the server's min_duration in
     * showQuickReplies; it is 0 until then, so no non-negative length fails the checks.
     */
    public long minAudioSeconds;

    public RecordAudioReplyDialog(Context context) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_record_audio_replies);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Neither back press nor an outside tap closes the sheet, so from this class it closes
        // through the close button or a successful send.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        replyList = findViewById(R.id.recyclerview);
        voiceRecordView = findViewById(R.id.voice_record_view);
        dismissButton = findViewById(R.id.iv_dismiss);

        dismissButton.setOnClickListener(clickListener);
        voiceRecordView.setVoiceListener(recordListener);
        findViewById(R.id.tv_record_tip).setOnClickListener(clickListener);

        replyList.setLayoutManager(new LinearLayoutManager(getContext()));
        replyList.setAdapter(replyAdapter = new AudioTemplateAdapter(getContext(), presenter));

        // Recording starts as soon as the sheet is built; a click on the tip text makes the same
        // presenter call again.
        presenter.startRecording();

        voiceRecordView.setup();
        voiceRecordView.setBottomTipText("点击开始朗读或者自由说一句让男用户心动的话");
        voiceRecordView.setBottomTipTextColor(Color.parseColor("#999999"));
        voiceRecordView.setBottomTipTextSize(12);
        voiceRecordView.configure(true, false, true);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The close button and the tip label share this listener, so the view id picks the
            // action.
            if (v.getId() == R.id.iv_dismiss) {
                dismiss();
            } else if (v.getId() == R.id.tv_record_tip) {
                presenter.startRecording();
            }
        }
    };

    @Override
    public BasePresenter2 getHelper() {
        if (presenter == null) {
            presenter = new RecordAudioReplyPresenter(this);
        }
        return presenter;
    }

    @Override
    public synchronized void show() {
        super.show();
    }

    @Override
    public synchronized void dismiss() {
        // The recorder view is reset before the window closes; it is released only in onDestroy.
        if (voiceRecordView != null) {
            voiceRecordView.reset();
        }
        super.dismiss();
    }

    //停止录制 如果时长足够
    public void stopAndSubmitRecording() {
        if (voiceRecordView != null) {
            // A recording still running is stopped and measured here; the view's time is divided
            // by 1000 and truncated, e.g. 2500 gives 2, and with minAudioSeconds 3 the method
            // returns without opening the remark box.
            if (voiceRecordView.isRecording()) {
                voiceRecordView.stopRecording();
                recordSeconds = voiceRecordView.getRecordingTime() / 1000;
                if (recordSeconds < minAudioSeconds) {
                    return;
                }
            }

            // A too-short length with a leftover path clears both fields; otherwise the path and
            // length are re-read from the view so they match what it finished with.
            if (recordSeconds < minAudioSeconds && !TextUtils.isEmpty(audioPath)) {
                audioPath = "";
                recordSeconds = 0;
            } else {
                audioPath = voiceRecordView.getRecordingFilePath();
                recordSeconds = voiceRecordView.getRecordingTime() / 1000;
            }
        }

        // The remark box opens only when hasRecording holds, and takes its tip text and its max
        // and min lengths from the presenter's reply config.
        if (hasRecording()) {
            remarkDialog = new QuickReplyRemarkDialog(getContext(), remarkListener);
            remarkDialog.setReplyConfig(presenter.getReplyConfig().getRemark_tip(),presenter.getReplyConfig().getMax_length(),presenter.getReplyConfig().getMin_length());
            remarkDialog.show();
        }
    }

    // 是否正在录制或者录制完毕
    public final boolean hasRecording() {
        // A finished clip counts when it has a path and a non-zero length; a clip the view is
        // still recording or playing counts too.
        if (!TextUtils.isEmpty(audioPath) && recordSeconds != 0) {
            return true;
        }
        if (voiceRecordView != null && (voiceRecordView.isRecording() || voiceRecordView.isPlaying())) {
            return true;
        }
        return false;
    }

    @Override
    public void showQuickReplies(QuickReplyListP data) {
        // min_duration is kept in seconds for the dialog's own check but passed to the view times
        // 1000, e.g. 3 becomes 3000; max_duration is cast to int before its multiply.
        minAudioSeconds = (int) data.getMin_duration();
        voiceRecordView.setMaxAudioTime((int) data.getMax_duration() * 1000);
        voiceRecordView.setMinAudioTime((int) (data.getMin_duration() * 1000L));
        // Only the adapter is redrawn here; the list data is not taken from the argument.
        replyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRepliesLoadFailed() {
        // The failure toast is posted through the record view with a 200 delay instead of being
        // shown at once.
        voiceRecordView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showUploadFailure();
            }
        }, 200);
    }

    @Override
    public void onReplySent(String message) {
        showToast(message);
        // The listener is told before the remark box and this sheet are closed.
        if (replyListener != null) {
            replyListener.onSuccess();
        }
        remarkDialog.dismiss();
        dismiss();
    }

    public QuickReplyRemarkDialog.RemarkListener remarkListener = new QuickReplyRemarkDialog.RemarkListener() {
        @Override
        public void onRemark(String remark, ChatMsgDM msgDM, QuickReply reply) {
            // The message and reply arguments are ignored; only the typed remark is sent, with the
            // path and length held at that moment.
            presenter.submitReply(remark,audioPath,recordSeconds);
        }
    };

    private void showUploadFailure() {
        showToast("呀！网络不稳定，发布失败了呢！稍后再试试吧～");
    }

    /**
     * Frees the recorder view, which is separate from dismiss, where the view is only reset.
     */
    public void onDestroy() {
        if (voiceRecordView != null) {
            voiceRecordView.release();
        }
    }

    /**
     * 录音监听
     */
    public AudioEventListener recordListener = new AudioEventListener() {
        @Override
        public boolean shouldRetry() {
            // A retry is requested only when VideoCallManager's tryStartCall returns false.
            return !VideoCallManager.getInstance().tryStartCall();
        }

        @Override
        public void onReady() {
            // Each new recording starts from a zero length.
            recordSeconds = 0;
        }

        @Override
        public void onBuffer(int second) {
            // The shown count comes from the callback argument; the stored length is zeroed so a
            // short clip does not pass hasRecording through its own fields.
            showToast("请录制" + second + "秒以上的语音");
            recordSeconds = 0;
        }

        @Override
        public void onStop() {
            // After a stop, both fields are cleared, so hasRecording depends only on whether the
            // view is recording or playing.
            audioPath = "";
            recordSeconds = 0;
        }

        @Override
        public void onProgress(String path, long second) {
            audioPath = path;
            recordSeconds = second;
            // The path and length from the callback are stored first, then stopAndSubmitRecording
            // checks them and may open the remark box.
            stopAndSubmitRecording();// 录制结束直接提交
        }

        @Override
        public void onFailed(String error) {

        }
    };

    public void setReplyListener(ReplyCallback replyListener) {
        this.replyListener = replyListener;
    }

    public interface ReplyCallback {
        void onSuccess();
    }
}
