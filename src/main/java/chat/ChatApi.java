package chat;

import android.app.Activity;
import android.content.Intent;

import c.y.l.m.takephoto.AuthTakePhotoActivityMeiLiao;

/**
 * The camera for ID photos: startCamera opens the take-photo screen for a result, which comes back
 * as result 17 carrying the photo's path.
 */
public class ChatApi {
    public Activity activity;

    public ChatApi(Activity activity) {
        this.activity = activity;
    }

    public static ChatApi getCameraHelper(Activity activity) {
        return new ChatApi(activity);
    }

    public void startCamera(int requestCode) {
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, AuthTakePhotoActivityMeiLiao.class), requestCode);
    }

    public static String getResultPath(Intent data) {
        return data == null ? null : data.getStringExtra(AuthTakePhotoActivityMeiLiao.EXTRA_PATH);
    }
}
