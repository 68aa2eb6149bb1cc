package app.video;

import android.view.SurfaceView;

import com.app.model.RuntimeData;
import com.app.util.MLog;

import app.rtc.AgoraManager;
import app.rtc.AgoraStatusCallback;
import app.rtc.MediaOptions;
import app.rtc.VoiceEngineThread;

/**
 * Process-wide owner of one RtcVideoEngine. Every method does nothing, or returns null, while
 * engine2 is null, that is, before createEngine or after release.
 */
public class VideoManager extends AgoraManager {

    public RtcVideoEngine engine2 = null;

    /**
     * The JVM creates INSTANCE when SingletonHolder is first used, so creation needs no explicit
     * lock.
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
     * Uses worker=true when dispatching event 34.
     */
    public void stopPreviewDefault() {
        stopPreview(true);
    }

    /**
     * Sets only the local view, uid and mute state, applied through applyPartialConfig.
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
     * Goes through applyJoinParams, so the remote view is set even when null, and status is sent
     * with event 24. Video source and renderer stay null.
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

        // Only the first call builds the engine. Later calls return it and ignore their arguments
        // until release clears engine2.
        if (engine2 == null) {
            engine2 = new RtcVideoEngine(RuntimeData.getInstance().getContext(), appid, profile, role, callback);
        }
        return engine2;
    }

    @Override
    public void release() {
        super.release();
        // Cleared after the base release so the next createEngine builds a new engine.
        engine2 = null;
    }

    public SurfaceView createRendererView() {
        if (engine2 == null) {
            MLog.i("createRendererView ", " workerThread " + engine2);
            return null;
        }
        return engine2.createRendererView();
    }

}
