/*
 * A press-and-hold button that records voice messages and reports the recording's progress to the
 * shared VoiceRecordManager instance. A touch down resets the status and stores the press point. A
 * long press vibrates, checks for a call and for microphone permission, then starts AudioFacade
 * with this button as its listener. On release the button sends the recording through
 * stopRecording, or cancels it through finishRecording when no long press happened or the finger
 * ended more than 30 px above the press point. Recorder callbacks pass start, finish, error, stop
 * and cancel events on, tagged with chatType from setFromType.
 */
package app.chat.sendvoice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.app.util.FileUtil;
import com.app.util.MLog;
import com.app.util.VirateUtil;

import kotlin.jvm.internal.Intrinsics;

import audio.AudioFacade;
import audio.AudioRecorder;

import voicerecord.VoiceRecordManager;

import videocall.VideoCallManager;

import permission.PermissionChecker;
import app.permission.PermissionRequester;
import com.bravatro.assemble.R;

/**
 * 发送录音
 */
public final class RecordButton extends AppCompatButton implements AudioRecorder.RecorderListener  {
    /**
     * Set only by the long-click listener and cleared on each ACTION_DOWN, so ACTION_UP can tell a
     * completed long press from a short tap.
     */
    public boolean longPressed;
    /**
     * True from ACTION_DOWN until a stop or finish path clears it. ACTION_UP checks it so that a
     * recording already stopped at the maximum length is not stopped a second time.
     */
    public boolean isLongPressing;
    /**
     * Raw screen coordinates of the press and the current offset from them. A negative deltaY
     * means the finger has moved up.
     */
    public float downX, downY, deltaX, deltaY;
    public ChatType chatType;

    /**
     * Makes the cancel-zone vibration fire once each time the finger enters the zone. It is
     * cleared on entry and set again when the finger moves back out.
     */
    public boolean canVibrate = true;

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        setBackgroundResource(R.drawable.shape_voice_button_bg);
        setText("按住 说话");
        // Vibration and the "release to send" text happen before the call and permission checks,
        // so they show even when recording does not start. Returning true consumes the long click.
        setOnLongClickListener(view -> {
            longPressed = true;
            VirateUtil.vibrate(context, 100L);
            setText("松开发送");
            if (VideoCallManager.getInstance().tryStartCall()) {
                return true;
            }
            if (!PermissionChecker.
                            getInstance().hasPermission(Manifest.permission.RECORD_AUDIO)) {
                // Permission is requested but nothing is recorded on this press; onPermissions
                // only logs the result, so the user has to press again.
                PermissionRequester.getInstance().request(null, true);
                return true;
            }
            startRecording();
            return true;
        });
    }

    public RecordButton(Context context) {
        this(context,null);
    }
    public RecordButton(Context context, AttributeSet attrs) {
            this(context,attrs,0);
    }

    public final void startRecording() {
        AudioFacade recorder = AudioFacade.getInstance();
        // The file goes under the cache path, and AudioFacade reports back through this object's
        // RecorderListener callbacks.
        recorder.startRecording(FileUtil.getCachePath(), this);
    }

    public final void releaseRecordSession() {
        VoiceRecordManager.provider
                .getInstance().notifyStop(chatType);
    }

    public final void clearPending() {

    }
    public final void cancelRecording() {
        AudioFacade recorder = AudioFacade.getInstance();
        recorder.releaseRecorder();
    }

    public final void stopRecording() {
        isLongPressing = false;
        AudioFacade recorder = AudioFacade.getInstance();
        recorder.stopRecording();
        releaseRecordSession();
    }
    /**
     * Cancel path: notifyCancel is always sent, and the recorder is stopped only if it is running,
     * so a short tap with no recording only sends the cancel.
     */
    public final void finishRecording() {
        isLongPressing = false;
        VoiceRecordManager.provider
                .getInstance().notifyCancel(chatType);
        if (AudioFacade.getInstance().isRecording()) {
            AudioFacade recorder = AudioFacade.getInstance();
            recorder.stopRecording();
        }
    }

    @Override
    public void onPermissions(boolean isOk) {
        MLog.d("devuser", "onPermissions : " + isOk);
    }

    @Override
    public void onRecorderError(String errorMsg) {
        VoiceRecordManager.provider
                .getInstance().notifyError(errorMsg, RecordErrorCode.OTHER, chatType);
        releaseRecordSession();
    }

    @Override
    public void onRecorderFinish(String path, long ms) {
        isLongPressing = false;
        // A recording judged too short is reported as a TOO_SHORT error instead of as finished.
        // Both branches then end the session with notifyStop.
        if (VoiceRecordManager.provider.getInstance().isDurationTooShort(ms)) {
            VoiceRecordManager.provider.getInstance().notifyError("说话时间过短",
                    RecordErrorCode.TOO_SHORT, chatType);
        } else {
            VoiceRecordManager.provider.getInstance().notifyRecordFinished(path, ms, chatType);
        }
        releaseRecordSession();
    }

    @Override
    public void onRecorderStart(String path) {
        // The dialog is shown with this view's context before listeners get notifyStart.
        VoiceRecordManager.provider
                .getInstance().showDialog(getContext());
        VoiceRecordManager.provider.getInstance().notifyStart(path, chatType);
    }

    @Override
    public void onRecorderTime(long ms) {
    }

    @Override
    public void onRecorderTime(long ms, int volume) {
        VoiceRecordManager.provider.getInstance().notifyTimeChanged(ms);
        VoiceRecordManager.provider.getInstance().notifyVolumeChanged(volume);
        // At the maximum length the button stops itself and restores the idle text. The later
        // ACTION_UP then finds isLongPressing false and skips a second stop.
        if (VoiceRecordManager.provider.getInstance().isMaxReached(ms)) {
            stopRecording();
            setText("按住 说话");
        }
    }


    /**
     * For a press at rawY 800, moving to 760 gives -40, which is in the cancel zone; moving to 780
     * gives -20, which is not.
     */
    public final boolean isPastCancelThreshold(float curY) {
        return curY < -30;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        int action = event.getAction();
        // Deltas are measured from the stored press point before the switch. ACTION_DOWN ignores
        // them and replaces that point for the gesture that follows.
        deltaY = event.getRawY() - downY;
        deltaX = event.getRawX() - downX;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isLongPressing = true;
                longPressed = false;
                VoiceRecordManager.provider
                        .getInstance().setStatus(RecordStatus.DEFAULT);
                downY = event.getRawY();
                downX = event.getRawX();

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setText("按住 说话");
                // The long click never fired, so this was a short tap and it is treated as a
                // cancel.
                if (!longPressed) {
                    finishRecording();
                } else {
                    if (isPastCancelThreshold(deltaY)) {
                        finishRecording();
                    } else {
                        if (isLongPressing) {
                            isLongPressing = false;
                            stopRecording();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within 30 px on both axes change nothing. With deltaX 40 and deltaY -10
                // the move counts, but it is not in the cancel zone, so pre-cancel is undone.
                if (Math.abs(deltaY) > 30 || Math.abs(deltaX) > 30) {
                    if (isPastCancelThreshold(deltaY)) {
                        if (canVibrate) {
                            canVibrate = false;
                            VirateUtil.vibrate(getContext(), 100L);
                        }
                        VoiceRecordManager.provider
                                .getInstance().notifyPreCancel();
                    } else {
                        canVibrate = true;
                        VoiceRecordManager.provider
                                .getInstance().resumeFromPreCancel();
                    }
                }
                break;
            default:
                break;
        }
        // The event is still passed to the base view, whose touch handling is what produces the
        // long click.
        return super.onTouchEvent(event);
    }

    public final void setFromType(ChatType from) {
        chatType = from;
    }
}
