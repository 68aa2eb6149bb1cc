/*
 * Process-wide facade over RtcVideoEngine: a single VideoManager from SingletonHolder keeps
 * engine2, which createEngine builds once and release clears. Most video calls return quietly when
 * engine2 is null; otherwise they forward to the engine, sometimes packing the arguments into
 * VideoParams first. Channel join, leave and the listener go through the inherited engine field
 * instead. The scene checks read getState, whose values the comments below name.
 */
package app.video;

import android.view.SurfaceView;

import com.app.model.RuntimeData;
import com.app.util.MLog;

import app.floatball.FloatBallManager;
import app.rtc.AgoraManager;
import app.rtc.AgoraStatusCallback;
import app.rtc.ChannelInfo;
import app.rtc.MediaOptions;
import app.rtc.VoiceEngineThread;

public class VideoManager extends AgoraManager {

    /**
     * Video-typed handle on the engine; null before createEngine and after release, which is what
     * the guards below test.
     */
    public RtcVideoEngine engine2 = null;

    /**
     * Loaded on the first getInstance call, which creates the one VideoManager.
     */
    public static class SingletonHolder {
        public static VideoManager INSTANCE = new VideoManager();

        public static VideoManager get(){
            return INSTANCE;
        }
    }
    public static VideoManager getInstance() {
        return SingletonHolder.get();
    }

    public void setBeautyOptions(int i, int i1, int i2) {
        if (engine2 == null) {
            return;
        }
        engine2.setBeautyOptions(i, i1, i2);
    }

    public void switchCamera() {
        if (engine2 == null) {
            return;
        }
        engine2.switchCamera();
    }

    public void applyConfig(MediaOptions mediaOptions) {
        if (engine2 == null) {
            return;
        }
        engine2.applyConfig(mediaOptions);
    }

    public void stopPreview(boolean worker) {
        if (engine2 == null) {
            return;
        }
        engine2.stopLocalPreview(worker);
    }

    /**
     * Stops with worker set to true, the flag that release and leaveChannel also use.
     */
    public void stopPreviewDefault() {
        stopPreview(true);
    }

    /**
     * Local view, uid and mute only; applyPartialConfig starts the preview and sends no event.
     */
    public void setupLocalVideo(SurfaceView surfaceView, int uid, boolean muted) {
        if (engine2 == null) {
            return;
        }
        VideoParams param = new VideoParams();
        param.localView = surfaceView;
        param.uid = uid;
        param.muted = muted;
        engine2.applyPartialConfig(param);
    }

    /**
     * Goes through applyJoinParams, not the engine's applyFullConfig, so no source or renderer is
     * set and muted false leaves the video stream as it was. status comes back as event 24.
     */
    public void applyFullConfig(SurfaceView surfaceView, int uid, boolean muted, SurfaceView remoteview, int remoteuid, int status) {
        if (engine2 == null) {
            return;
        }
        VideoParams param = new VideoParams();
        param.localView = surfaceView;
        param.uid = uid;
        param.muted = muted;
        param.remoteView = remoteview;
        param.remoteUid = remoteuid;
        param.statusCode = status;
        engine2.applyJoinParams(param);
    }

    public void setupRemoteView(SurfaceView surfaceView, int uid) {
        if (engine2 == null) {
            return;
        }
        engine2.setupRemoteView(surfaceView, uid);
    }

    /**
     * Runs setupRole on the calling thread; engine2 must already hold a live rtcEngine.
     */
    public void setRole(int role) {
        if (engine2 == null) {
            return;
        }
        engine2.setupRole(role);
    }

    public void setRoleAndMute(int role, boolean idle) {
        if (engine2 == null) {
            return;
        }
        engine2.setRoleAndMute(role, idle);
    }

    @Override
    public VoiceEngineThread createEngine(String appid, int profile, int role, AgoraStatusCallback callback) {

        if (engine2 == null) {
            engine2 = new RtcVideoEngine(RuntimeData.getInstance().getContext(), appid, profile, role, callback);
        }
        return engine2;
    }

    @Override
    public void release() {
        // The base release runs before engine2 is dropped, so the next createEngine builds a new
        // engine.
        super.release();
        engine2 = null;
    }

    public SurfaceView createRendererView() {
        if (engine2 == null) {
            MLog.i("createRendererView ", " workerThread " + engine2);
            return null;
        }
        return engine2.createRendererView();
    }


    /**
     * Starts the engine for this app id with this side's role; events go to callback.
     */
    public void init(String appId, int role, AgoraStatusCallback callback) {
        // The profile argument is always 1 from this entry point.
        startEngine(appId, 1, role, callback);
    }

    /**
     * Only stores the value, which configureVideoEncoder reads on its next run. For example,
     * setting 0 before setRole gives 320x180 at 15 fps instead of 640x360 at 18.
     */
    public void setChannelProfile(int profile) {
        if (engine2 != null) {
            engine2.channelProfile = profile;
        }
    }

    public void setBeautyEffect(int lightening, int smoothness, int redness) {
        setBeautyOptions(lightening, smoothness, redness);
    }

    /**
     * True while this side is in a channel.
     */
    public boolean isConnected() {
        return isEngineActive();
    }

    /**
     * Scene set with setState once joined: 1 call, 2 live room, 3 voice room; 0 when idle.
     */
    public int getScene() {
        return getState();
    }

    /**
     * Any nonzero scene counts as in use, for example a voice room (3).
     */
    public boolean isInUse() {
        return getScene() != 0;
    }

    public boolean isCalling() {
        return getScene() == 1;
    }

    public boolean isLiving() {
        return getScene() == 2;
    }

    public boolean isInLantaRen() {
        return getScene() == 3;
    }

    /**
     * The scene of the room being in: 2 live room, 3 voice room.
     */
    public int getLiveType() {
        return getScene();
    }

    public boolean isInLiveRoom() {
        return isLiving();
    }

    public boolean isLiveActive() {
        return isLiving();
    }

    /**
     * The live room runs on while its screen is folded into the float ball.
     */
    public boolean isLiveMinimized() {
        return isLiving() && FloatBallManager.getInstance().isShowing();
    }

    /**
     * This side broadcasts in the room (the anchor).
     */
    public boolean isHost() {
        return isBroadcaster();
    }

    /**
     * null stops the events; without an engine there is nothing to listen to.
     */
    public void setStatusCallback(AgoraStatusCallback callback) {
        if (engine != null) {
            engine.setListener(callback);
        }
    }

    public void leaveChannel() {
        if (engine != null) {
            engine.leaveChannel();
        }
    }

    /**
     * Takes the channel to be in: the role it names first, then the join.
     */
    public void setChannelInfo(ChannelInfo info) {
        if (info == null) {
            return;
        }
        // needJoin is cleared before the join is sent; a clientRole of 0 or less keeps the current
        // role.
        info.needJoin = false;
        if (info.clientRole > 0) {
            setRole(info.clientRole);
        }
        joinWithInfo(info);
    }

    public void joinWithInfo(ChannelInfo info) {
        if (engine != null) {
            engine.joinChannel(info);
        }
    }

    /**
     * muted turns the camera off while audio goes on.
     */
    public void enableLocalVideo(boolean muted) {
        // Sends role 1 through applyConfig: muted true gives audio only with the camera off, and
        // false enables both. Role 1 is applied even if this side was audience.
        if (engine2 == null) {
            return;
        }
        MediaOptions options = new MediaOptions();
        options.volume = 1;
        options.videoEnabled = !muted;
        engine2.applyConfig(options);
    }
}
