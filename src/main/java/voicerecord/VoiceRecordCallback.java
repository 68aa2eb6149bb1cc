/*
 * Callback contract for voice-recording events. The nested DefaultImpls gives each event a static,
 * empty body that takes the callback as its first argument, so implementers can forward to it. The
 * only work done is the Kotlin non-null check on path, message and error-code parameters. That
 * check throws a NullPointerException naming the parameter when it is null.
 */
package voicerecord;

import kotlin.jvm.internal.Intrinsics;

import app.chat.sendvoice.RecordErrorCode;

public interface VoiceRecordCallback {

    public final class DefaultImpls {
        public static void onPreCancel(VoiceRecordCallback callback) {
        }

        public static void onUnPreCancel(VoiceRecordCallback callback) {
        }

        public static void onCancel(VoiceRecordCallback callback) {
        }

        public static void onStart(VoiceRecordCallback callback, String audioFilePath) {
            Intrinsics.checkNotNullParameter(audioFilePath, "audioFilePath");
        }

        public static void onFinished(VoiceRecordCallback callback, String path, long duration) {
            Intrinsics.checkNotNullParameter(path, "path");
        }

        public static void onStop(VoiceRecordCallback callback) {
        }

        public static void onTimeChanged(VoiceRecordCallback callback, long timeMillis) {
        }

        public static void onVolumeChanged(VoiceRecordCallback callback, int volumeLevel) {
        }

        public static void onError(VoiceRecordCallback callback, String message, RecordErrorCode errorCode) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        }
    }
}
