package permission;

import android.Manifest;

import app.permission.PermissionCallback;
import app.permission.PermissionRequester;

/**
 * Permissions of a call: the microphone for voice, camera and microphone for video.
 */
public class PermissionManager {

    public static PermissionManager instance;

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public void requestAudio(PermissionCallback callback, boolean force) {
        PermissionRequester.getInstance().requestAudioPermission(callback, force);
    }

    /**
     * The action of the call is the request code of the answer.
     */
    public void requestCamera(int action, PermissionCallback callback) {
        PermissionRequester.getInstance().requestPermissions(action,
                PermissionRequester.items(true, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), callback);
    }
}
