package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.model.RuntimeData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for the permissions a feature needs, on the activity in front. Permissions already held
 * answer at once; the others go to the system, and CoreActivity hands the answer back through
 * {@link #onRequestPermissionsResult}.
 */
public class PermissionRequester {

    public static final int CODE_MEDIA = 100;
    public static final int CODE_STORAGE = 101;
    public static final int CODE_PICTURE = 102;
    public static final int CODE_AUDIO = 103;
    public static final int CODE_CALL = 104;

    public static PermissionRequester instance;

    public PermissionCallback pendingCallback;

    public List<PermissionItem> pendingItems;

    public int pendingCode;

    public static synchronized PermissionRequester getInstance() {
        if (instance == null) {
            instance = new PermissionRequester();
        }
        return instance;
    }

    public static List<PermissionItem> items(boolean force, String... permissions) {
        List<PermissionItem> list = new ArrayList<PermissionItem>();
        for (String permission : permissions) {
            list.add(new PermissionItem(permission, title(permission), force));
        }
        return list;
    }

    public static String title(String permission) {
        if (Manifest.permission.CAMERA.equals(permission)) {
            return "相机";
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            return "麦克风录音";
        }
        return "存储";
    }

    public static boolean hasPermission(String permission) {
        Context context = RuntimeData.getInstance().getContext();
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Camera and microphone, for live, calls and face checks.
     */
    public void request(PermissionCallback callback, boolean force) {
        requestPermissions(CODE_MEDIA, items(force, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), callback);
    }

    public void requestCallPermissions(PermissionCallback callback, boolean force) {
        requestPermissions(CODE_CALL, items(force, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), callback);
    }

    /**
     * Storage, for saving and picking files.
     */
    public void requestPermission(PermissionCallback callback, boolean force) {
        requestPermissions(CODE_STORAGE, items(force, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), callback);
    }

    /**
     * Camera and microphone under the caller's request code, for going live.
     */
    public void requestPermission(int requestCode, PermissionCallback callback) {
        requestPermissions(requestCode, items(false, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), callback);
    }

    public void requestPermissions(PermissionCallback callback, boolean force) {
        requestPermissions(CODE_STORAGE, items(force, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), callback);
    }

    /**
     * Camera and storage, for taking or picking a picture.
     */
    public void requestPicturePermissions(PermissionCallback callback, boolean force) {
        requestPermissions(CODE_PICTURE, items(force, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), callback);
    }

    /**
     * The microphone, for voice messages and recordings.
     */
    public void requestAudioPermission(PermissionCallback callback, boolean force) {
        requestPermissions(CODE_AUDIO, items(force, Manifest.permission.RECORD_AUDIO), callback);
    }

    public void requestRecordPermission(PermissionCallback callback, boolean force) {
        requestAudioPermission(callback, force);
    }

    public void requestPermissions(int requestCode, List<PermissionItem> items, PermissionCallback callback) {
        List<String> missing = new ArrayList<String>();
        for (PermissionItem item : items) {
            if (!hasPermission(item.permission)) {
                missing.add(item.permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onPermissionsGranted(requestCode);
            }
            return;
        }
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity == null) {
            deliver(requestCode, items, callback, missing);
            return;
        }
        pendingCallback = callback;
        pendingItems = items;
        pendingCode = requestCode;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /**
     * The system's answer to the request made last.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (pendingItems == null || requestCode != pendingCode) {
            return;
        }
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length == 0 || grantResults.length == 0) {
            for (PermissionItem item : pendingItems) {
                if (!hasPermission(item.permission)) {
                    denied.add(item.permission);
                }
            }
        }
        PermissionCallback callback = pendingCallback;
        List<PermissionItem> items = pendingItems;
        pendingCallback = null;
        pendingItems = null;
        deliver(requestCode, items, callback, denied);
    }

    public void deliver(int requestCode, List<PermissionItem> items, PermissionCallback callback, List<String> denied) {
        if (callback == null) {
            return;
        }
        if (denied.isEmpty()) {
            callback.onPermissionsGranted(requestCode);
            return;
        }
        List<PermissionItem> deniedItems = new ArrayList<PermissionItem>();
        boolean forced = false;
        for (PermissionItem item : items) {
            if (denied.contains(item.permission)) {
                deniedItems.add(item);
                forced |= item.force;
            }
        }
        if (forced) {
            callback.onForceDenied(requestCode);
        } else {
            callback.onPermissionsDenied(requestCode, deniedItems);
        }
    }

    public void request(PermissionCallback callback) {
        request(callback, true);
    }
}
