package session;

import android.app.Activity;

import app.api.ServiceProvider;

import auction.ApplyInfo;

import java.lang.ref.WeakReference;

/**
 * The voice room that outlives its screen. Minimising hands the presenter over and closes the
 * screen; the next screen for the room picks the presenter up from the navigator's cache.
 */
public class VoiceRoomSession {
    public static final String PRESENTER_KEY = "voice_room_presenter";

    private static VoiceRoomSession instance;

    /**
     * Set while a minimised room keeps running, so the closing screen leaves it alone.
     */
    public boolean reuseRoom = false;

    /**
     * Set while the room runs without a screen. Invites are parked then, and music keeps playing.
     */
    public boolean suppressInvite = false;

    public ApplyInfo presenter;
    public WeakReference<Activity> activityRef;

    public static synchronized VoiceRoomSession getInstance() {
        if (instance == null) {
            instance = new VoiceRoomSession();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        activityRef = activity == null ? null : new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public void setPresenter(ApplyInfo presenter) {
        this.presenter = presenter;
    }

    /**
     * Keeps the room running and closes its screen.
     */
    public void notifyMinimized() {
        if (presenter == null) {
            return;
        }
        reuseRoom = true;
        suppressInvite = true;
        ServiceProvider.getAppNavigator().putParam(PRESENTER_KEY, presenter);
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * A screen took the minimised room back.
     */
    public void resetRoom() {
        suppressInvite = false;
    }

    public void detachView() {
        if (presenter != null) {
            presenter.bindView(null);
        }
    }

    public void clearState() {
        reuseRoom = false;
        suppressInvite = false;
        activityRef = null;
    }
}
