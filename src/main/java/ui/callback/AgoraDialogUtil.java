/*
 * Final utility class exposing one static method that takes a dialog callback.
 */
package ui.callback;

public final class AgoraDialogUtil {
    public static void showAgoraDialog(AgoraDialogCallback agoraDialogCallback) {
    }
}
