package livestate;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The live room being watched now and its page, for the parts of the app that must know whether
 * the user is in a live room.
 */
public class LiveStateManager {
    private static LiveStateManager instance;

    public String roomId = "";
    public WeakReference<Activity> activityRef;

    public static synchronized LiveStateManager getInstance() {
        if (instance == null) {
            instance = new LiveStateManager();
        }
        return instance;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId == null ? "" : roomId;
    }

    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public void setActivity(Activity activity) {
        activityRef = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * The audience left the live room.
     */
    public void release() {
        roomId = "";
        activityRef = null;
    }
}
