package mvp;

import android.Manifest;
import android.view.SurfaceView;

import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.video.VideoManager;

import com.app.model.RuntimeData;

import io.agora.rtc.mediaio.AgoraSurfaceView;

/**
 * The local camera preview of a call or a live room, over the app's VideoManager: it makes the
 * preview view, binds it (and the remote one) to their users, switches the camera and stops.
 */
public class CallModel {

    public Object beautyListener;

    public boolean started = false;

    public SurfaceView createLocalSurfaceview() {
        return new AgoraSurfaceView(RuntimeData.getInstance().getContext());
    }

    /**
     * Binds the local view to uid (muted: no video sent) and, when given, the remote view to
     * remoteUid; status is the state of the call or room.
     */
    public void setFaceunityPreview(Object localView, int uid, boolean muted, Object remoteView, int remoteUid, int status) {
        SurfaceView local = localView instanceof SurfaceView ? (SurfaceView) localView : null;
        SurfaceView remote = remoteView instanceof SurfaceView ? (SurfaceView) remoteView : null;
        VideoManager.getInstance().applyFullConfig(local, uid, muted, remote, remoteUid, status);
    }

    /**
     * The panel that tunes the beauty filter of the preview.
     */
    public void setOnFUControlListener(Object listener) {
        beautyListener = listener;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        if (started) {
            VideoManager.getInstance().stopPreviewDefault();
        }
        started = false;
    }

    public void switchBeautyCamera() {
        VideoManager.getInstance().switchCamera();
    }

    public void switchFacingFont() {
        switchBeautyCamera();
    }

    /**
     * Asks again for the camera and microphone after they were refused; the preview starts when
     * they are granted.
     */
    public void cameraReTryPermissions(boolean force) {
        PermissionRequester.getInstance().requestPermissions(PermissionRequester.CODE_CALL,
                PermissionRequester.items(force, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode) {
                        start();
                    }
                });
    }

    /**
     * The camera is released when its page goes.
     */
    public boolean faceunityCameraIsReadyRelease() {
        stop();
        return true;
    }
}
