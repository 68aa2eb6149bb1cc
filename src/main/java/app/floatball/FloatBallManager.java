package app.floatball;

import android.app.Activity;

import floatview.FloatWindowHolder;
import floatview.FloatWindowManager;
import session.VoiceRoomSession;

/**
 * The minimised room: its float window under TAG, and the voice room that keeps running without
 * its screen.
 */
public class FloatBallManager {
    public static final String TAG = "floatwindow_ball_tag";

    private static FloatBallManager instance;

    public static synchronized FloatBallManager getInstance() {
        if (instance == null) {
            instance = new FloatBallManager();
        }
        return instance;
    }

    public boolean isShowing() {
        FloatWindowHolder holder = FloatWindowManager.get(TAG);
        return (holder != null && holder.isShowing()) || VoiceRoomSession.getInstance().suppressInvite;
    }

    public void dismiss() {
        FloatWindowManager.dismiss(TAG);
    }

    /**
     * Closes the screen of the room that is still open behind the pages on top.
     */
    public void closeFloatPages() {
        Activity activity = VoiceRoomSession.getInstance().getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void release() {
        dismiss();
        VoiceRoomSession.getInstance().detachView();
    }

    public void clear() {
        VoiceRoomSession.getInstance().setPresenter(null);
        VoiceRoomSession.getInstance().clearState();
    }
}
