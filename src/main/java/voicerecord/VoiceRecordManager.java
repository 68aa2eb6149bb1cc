/*
 * Coordinates one voice-recording session per process. It holds the current RecordStatus, an
 * optional on-screen VoiceRecordDialog, and listeners keyed by a chat-type string. getInstance
 * returns a single manager built lazily through ManagerFactory. Each notify method updates status
 * through setStatus, which mirrors the status to the dialog and tears the dialog down on ERROR,
 * STOP or CANCEL, and then notifies listeners. Start, stop, cancel, finished and error reach only
 * the listener whose key equals the chat type's value; time, volume, pre-cancel and resume reach
 * every listener.
 */
package voicerecord;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.chat.sendvoice.ChatType;
import app.chat.sendvoice.RecordErrorCode;
import app.chat.sendvoice.RecordStatus;
import app.chat.sendvoice.VoiceRecordDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import text.TextChecks;

public final class VoiceRecordManager {
    /**
     * With SYNCHRONIZED mode, concurrent first calls to getInstance still create only one manager.
     */
    public static final Lazy instanceLazy;
    public static final Provider provider;
    public VoiceRecordDialog dialog;
    /**
     * Each key holds at most one delegate. The notify methods match the key against
     * ChatType.getValue().
     */
    public final HashMap<String, VoiceRecordDelegate> listeners = new HashMap<>();
    /**
     * Limits in milliseconds: 60000 is 60 s and 1000 is 1 s. isMaxReached and isDurationTooShort
     * read these values from the singleton.
     */
    public int maxDurationMs = 60000;
    public int minDurationMs = 1000;
    /**
     * Starts at DEFAULT, so the first notifyPreCancel always passes its guard.
     */
    public RecordStatus status = RecordStatus.DEFAULT;

    public VoiceRecordManager() {
    }

    public VoiceRecordManager(DefaultConstructorMarker marker) {
        this();
    }

    static {
        // Only the Lazy wrapper is built here. The manager itself is created on the first getValue
        // call.
        Provider created = new Provider(null);
        provider = created;
        instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ManagerFactory.INSTANCE);
    }

    public static final class Provider {
        public Provider() {
        }

        public Provider(DefaultConstructorMarker marker) {
            this();
        }

        public final VoiceRecordManager getInstance() {
            Lazy lazy = VoiceRecordManager.getInstanceLazy();
            Provider companion = VoiceRecordManager.provider;
            return (VoiceRecordManager) lazy.getValue();
        }
    }

    public static VoiceRecordManager getInstance() {
        return provider.getInstance();
    }

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    public final int getMaxDuration() {
        return this.maxDurationMs;
    }

    // True when at most 10 seconds of recording time remain
    public final boolean isNearTimeout(long currentDuration) {
        // Reads the singleton's limit, not this object's. Example: with max 60000, current 50000
        // leaves 10000, which gives true, while 49000 leaves 11000, which gives false. Durations
        // past the maximum give a negative remainder and also return true.
        return provider.getInstance().maxDurationMs - currentDuration <= 10000;
    }

    public final boolean isDurationTooShort(long currentDuration) {
        // The comparison is strict: 999 is too short, while exactly 1000 is not.
        return currentDuration < ((long) provider.getInstance().minDurationMs);
    }

    public final boolean isMaxReached(long currentDuration) {
        // The comparison is inclusive: exactly 60000 counts as reached.
        return currentDuration >= ((long) provider.getInstance().maxDurationMs);
    }

    public final void showDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        VoiceRecordDialog it = new VoiceRecordDialog(context);
        // The dialog is stored so later setStatus, time and volume updates can reach it.
        this.dialog = it;
        it.show();
    }

    public final void setStatus(RecordStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        // Before showDialog, or after a terminal status, the dialog is null and only the field
        // changes.
        VoiceRecordDialog voiceRecordDialog = this.dialog;
        if (voiceRecordDialog != null) {
            voiceRecordDialog.setStatus(status);
        }
        // ERROR, STOP and CANCEL end the session. The dialog is dismissed and dropped, so later
        // updates have no dialog to reach until showDialog runs again.
        if (status == RecordStatus.ERROR || status == RecordStatus.STOP || status == RecordStatus.CANCEL) {
            VoiceRecordDialog voiceRecordDialog2 = this.dialog;
            if (voiceRecordDialog2 != null) {
                voiceRecordDialog2.dismiss();
            }
            this.dialog = null;
        }
    }

    public final void notifyStart(String filePath, ChatType chatType) {
        // A null chat type or an empty path leaves the status unchanged and notifies nobody.
        if (chatType != null && !TextChecks.isEmpty(filePath)) {
            setStatus(RecordStatus.START);
            for (Map.Entry<String, VoiceRecordDelegate> entry : this.listeners.entrySet()) {
                // areEqual is null-safe equality, so only the delegate registered under exactly
                // this chat-type value is called.
                if (entry.getValue() != null && Intrinsics.areEqual(chatType.getValue(), entry.getKey())) {
                    VoiceRecordDelegate value = entry.getValue();
                    if (value != null) {
                        value.onStart(filePath);
                    }
                }
            }
        }
    }

    public final void notifyStop(ChatType chatType) {
        if (chatType != null) {
            // The status changes first, which dismisses the dialog before any listener runs.
            setStatus(RecordStatus.STOP);
            for (Map.Entry<String, VoiceRecordDelegate> entry : this.listeners.entrySet()) {
                if (entry.getValue() != null && Intrinsics.areEqual(chatType.getValue(), entry.getKey())) {
                    VoiceRecordDelegate value = entry.getValue();
                    if (value != null) {
                        value.onStop();
                    }
                }
            }
        }
    }

    public final void notifyCancel(ChatType chatType) {
        if (chatType != null) {
            setStatus(RecordStatus.CANCEL);
            for (Map.Entry<String, VoiceRecordDelegate> entry : this.listeners.entrySet()) {
                if (entry.getValue() != null && Intrinsics.areEqual(chatType.getValue(), entry.getKey())) {
                    VoiceRecordDelegate value = entry.getValue();
                    if (value != null) {
                        value.onCancel();
                    }
                }
            }
        }
    }

    public final void notifyRecordFinished(String filePath, long duration, ChatType chatType) {
        // A CANCEL status suppresses delivery, so a recording cancelled before it finished is
        // never reported as finished. This method never changes the status.
        if (this.status != RecordStatus.CANCEL && chatType != null && !TextChecks.isEmpty(filePath)) {
            for (Map.Entry<String, VoiceRecordDelegate> entry : this.listeners.entrySet()) {
                if (entry.getValue() != null && Intrinsics.areEqual(chatType.getValue(), entry.getKey())) {
                    VoiceRecordDelegate value = entry.getValue();
                    if (value != null) {
                        value.onFinished(filePath, duration);
                    }
                }
            }
        }
    }

    public final void notifyTimeChanged(long timeMillis) {
        // Time updates go to every listener regardless of chat type, and only then to the dialog.
        for (Map.Entry<String, VoiceRecordDelegate> entry : this.listeners.entrySet()) {
            if (entry.getValue() != null) {
                VoiceRecordDelegate value = entry.getValue();
                if (value != null) {
                    value.onTimeChanged(timeMillis);
                }
            }
        }
        VoiceRecordDialog voiceRecordDialog = this.dialog;
        if (voiceRecordDialog != null) {
            voiceRecordDialog.setRecordTime(timeMillis);
        }
    }

    public final void notifyVolumeChanged(int volumeLevel) {
        for (Map.Entry<String, VoiceRecordDelegate> entry : this.listeners.entrySet()) {
            if (entry.getValue() != null) {
                VoiceRecordDelegate value = entry.getValue();
                if (value != null) {
                    value.onVolumeChanged(volumeLevel);
                }
            }
        }
        VoiceRecordDialog voiceRecordDialog = this.dialog;
        if (voiceRecordDialog != null) {
            voiceRecordDialog.setVolumeLevel(volumeLevel);
        }
    }

    public final void notifyPreCancel() {
        RecordStatus recordStatus = RecordStatus.PRE_CANCEL;
        // This guard means repeated calls notify listeners once, until some other status replaces
        // PRE_CANCEL.
        if (recordStatus != this.status) {
            setStatus(recordStatus);
            for (Map.Entry<String, VoiceRecordDelegate> entry : this.listeners.entrySet()) {
                if (entry.getValue() != null) {
                    VoiceRecordDelegate value = entry.getValue();
                    if (value != null) {
                        value.onPreCancel();
                    }
                }
            }
        }
    }

    public final void notifyError(String message, RecordErrorCode errorCode, ChatType chatType) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        // An empty message does nothing at all. A null chat type still shows the error in the
        // dialog, but leaves the status and the listeners untouched.
        if (!TextChecks.isEmpty(message)) {
            VoiceRecordDialog voiceRecordDialog = this.dialog;
            if (voiceRecordDialog != null) {
                voiceRecordDialog.showError(message, errorCode);
            }
            if (chatType != null) {
                // ERROR is terminal, so setStatus dismisses the dialog that has just received
                // showError.
                setStatus(RecordStatus.ERROR);
                for (Map.Entry<String, VoiceRecordDelegate> entry : this.listeners.entrySet()) {
                    if (entry.getValue() != null && Intrinsics.areEqual(chatType.getValue(), entry.getKey())) {
                        VoiceRecordDelegate value = entry.getValue();
                        if (value != null) {
                            value.onError(message, errorCode);
                        }
                    }
                }
            }
        }
    }

    public final void resumeFromPreCancel() {
        RecordStatus recordStatus = RecordStatus.UN_PRE_CANCEL;
        // Same guard as notifyPreCancel: repeated resumes notify listeners only once.
        if (recordStatus != this.status) {
            setStatus(recordStatus);
            for (Map.Entry<String, VoiceRecordDelegate> entry : this.listeners.entrySet()) {
                if (entry.getValue() != null) {
                    VoiceRecordDelegate value = entry.getValue();
                    if (value != null) {
                        value.onUnPreCancel();
                    }
                }
            }
        }
    }

    public final void registerListener(String key, VoiceRecordDelegate delegate) {
        // Any existing entry is removed first. A null key or a null delegate therefore just
        // unregisters the key and puts nothing.
        if (this.listeners.containsKey(key)) {
            this.listeners.remove(key);
        }
        if (!(key == null || delegate == null)) {
            this.listeners.put(key, delegate);
        }
    }

    public final void unregisterListener(String key) {
        // Removing a key that is not registered has no effect.
        this.listeners.remove(key);
    }
}
