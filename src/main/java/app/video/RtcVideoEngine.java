/*
 * Drives the Agora RtcEngine for video on top of VoiceEngineThread: views, local renderer and
 * source, encoder settings, client role, preview, beauty and camera. Most public methods first
 * call postToWorker with a message code and stop when it returns false. For the 12xxx codes,
 * VideoMessageHandler (built by createHandler) maps the same code, arg and object back to the
 * method that posted them. Many bodies then call initEngine and skip the work when rtcEngine is
 * null or released is set. leaveChannel sets released, and only setListener with a non-null
 * listener clears it again.
 */
package app.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.app.util.MLog;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import app.rtc.AgoraStatusCallback;
import app.rtc.ChannelInfo;
import app.rtc.EngineHandler;
import app.rtc.MediaOptions;
import app.rtc.VoiceEngineThread;

public class RtcVideoEngine extends VoiceEngineThread{
    /**
     * Set by startPreview and cleared only by stopLocalPreview; while true, startPreview does
     * nothing, so a restart needs a stop in between.
     */
    public boolean previewing=false;
    /**
     * While true, the view, source, renderer, preview, beauty, camera and encoder methods return
     * without touching rtcEngine.
     */
    public boolean released=false;


    public RtcVideoEngine(Context context, String appId, int profile, int state, AgoraStatusCallback callback) {
        super(context, appId, profile, callback);
        // Set after the super constructor; setupRole, applyConfig and onVolumeChanged later
        // overwrite it with the client role.
        this.state= state;
    }

    @Override
    public EngineHandler createHandler() {
        // The handler keeps this engine so its switch can call the 12xxx methods back with the
        // posted arguments.
        return new VideoMessageHandler(this);
    }

    public void setupRemoteView(SurfaceView view, int uid) {
        // Code 12292 carries uid as arg1 and view as the object, the pair VideoMessageHandler
        // unpacks to call this method again.
        if (!postToWorker(12292, uid, view)) {
            return;
        }
        initEngine();
        if (rtcEngine == null || released) {
            return;
        }
        rtcEngine.setupRemoteVideo(new VideoCanvas(view, 1, uid));
    }


    public void setLocalRenderer(IVideoSink renderer, int local) {

        // Code 12305; local rides as arg1 and comes back as the second argument.
        if (!postToWorker(12305, local, renderer)) {
            return;
        }
        initEngine();
        if (rtcEngine == null || released) {
            return;
        }
        rtcEngine.setLocalVideoRenderer(renderer);

    }

    public SurfaceView createRendererView() {
        // Needs no worker hop and no engine instance: it is the static RtcEngine factory using the
        // inherited context.
        SurfaceView view = RtcEngine.CreateRendererView(context);
        return view;
    }


    /**
     * Runs on the calling thread without postToWorker and uses rtcEngine without a null check, so
     * the engine must already exist. volume is used as the client role: 2 turns every local stream
     * off, 1 keeps audio on and enables video only when videoEnabled is set, and any other value
     * leaves the local streams as they were.
     */
    public void applyConfig(MediaOptions mediaOptions){
        configureVideoEncoder();
        // idle comes from audioEnabled here; setRoleAndMute writes the same field from its
        // micMuted flag.
        idle=mediaOptions.audioEnabled;
        // Profile 1 is Agora's live-broadcasting profile, the one under which setClientRole
        // applies.
        rtcEngine.setChannelProfile(1);
        rtcEngine.setClientRole(mediaOptions.volume);
        state= mediaOptions.volume;

        MLog.d("setClientRole ", "role=" + mediaOptions.volume + "; Constants.CLIENT_ROLE_BROADCASTER="
                + io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);

        // Face auto-focus is switched on exactly when the device reports support for it.
        boolean camFocused = rtcEngine.isCameraAutoFocusFaceModeSupported();
        rtcEngine.setCameraAutoFocusFaceModeEnabled(camFocused);
        // Capture favours performance and starts on the front camera; switchCamera changes it
        // later.
        CameraCapturerConfiguration captureConfig = new CameraCapturerConfiguration(CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_PERFORMANCE, CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT);
        rtcEngine.setCameraCapturerConfiguration(captureConfig);//设置摄像头
        MLog.r("用户角色:"+mediaOptions.volume);
        // Role 2 is the audience role in Agora's constants, so nothing local is captured or sent.
        if (mediaOptions.volume== 2){
            rtcEngine.muteLocalVideoStream(true);//无视频流
            rtcEngine.muteLocalAudioStream(true);//无音频流
            rtcEngine.enableLocalVideo(false);//关闭
            rtcEngine.enableLocalAudio(false);//关闭
        }else if (mediaOptions.volume== 1){
            // Role 1, the broadcaster, always sends audio; videoEnabled decides whether the camera
            // is enabled and its stream unmuted.
            if (mediaOptions.videoEnabled){
                rtcEngine.muteLocalVideoStream(false);//打开
                rtcEngine.muteLocalAudioStream(false);//打开
                rtcEngine.enableLocalVideo(true);//打开
                rtcEngine.enableLocalAudio(true);//打开
            }else {
                rtcEngine.muteLocalVideoStream(true);//无视频流
                rtcEngine.muteLocalAudioStream(false);//打开
                rtcEngine.enableLocalVideo(false);//关闭
                rtcEngine.enableLocalAudio(true);//打开
            }
        }



        // Playback stays at 100, the unchanged level, and audio goes to the speaker by default;
        // setAudioProfile is called only here, not in setupRole.
        rtcEngine.adjustPlaybackSignalVolume(100);
        rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
        rtcEngine.setAudioProfile(2,3);

    }

    /**
     * Applies the local view, an optional mute, the remote view and the preview in that order
     * under the engine lock, then reports event 24 with statusCode as text. Unlike
     * applyFullConfig, muted false leaves the local video stream as it was, and remoteView is
     * passed on even when null.
     */
    public void applyJoinParams(VideoParams param) {
        if (!postToWorker(12296, -1, param)) {
            return;
        }
        initEngine();
        if (rtcEngine == null) {
            return;
        }
        synchronized (this) {
            if (released) {
                return;
            }
            setupLocalView(param.localView, param.uid);

            if (param.muted) {
                setAudioRecording(true);
            }

            setupRemoteView(param.remoteView, param.remoteUid);
            // Preview starts after both views are bound; a preview already running is left alone
            // because of the previewing guard.
            startPreview();
            eventDispatcher.dispatchEvent(24, -1, String.valueOf(param.statusCode));
        }
    }


    @Override
    public void configureEngine() {
        // Default setup after the engine is created uses role 1, the broadcaster, so video gets
        // enabled.
        setupRole(1);
    }

    /**
     * micMuted is stored in idle before setupRole runs; setupRole itself does not read it.
     */
    public void setRoleAndMute(int role, boolean micMuted) {
        this.idle = micMuted;
        setupRole(role);
    }

    public void notifyStatus(){
        if (!postToWorker(12308, -1, null)) {
            return;
        }
        eventDispatcher.dispatchEvent(33, -1, String.valueOf(3));
    }

    public void configureVideoEncoder() {
        if (!postToWorker(12297, -1, null)) {
            return;
        }
        synchronized (this) {
            if (released) {
                return;
            }
            // channelProfile picks the preset: 1 gives 640x360 and any other value 320x180. The 0
            // passed below is Agora's standard bitrate, and orientation follows the device.
            VideoEncoderConfiguration.VideoDimensions size = channelProfile == 1 ?
                    VideoEncoderConfiguration.VD_640x360 :
                    VideoEncoderConfiguration.VD_320x180;

            VideoEncoderConfiguration.FRAME_RATE rate= channelProfile == 1 ?
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24:
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
            VideoEncoderConfiguration configuration= new VideoEncoderConfiguration(size,rate,0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
            // The frameRate field replaces the enum given to the constructor, so profile 1 ends at
            // 18 fps, not 24, and any other profile at 15.
            if (channelProfile==1){
                configuration.frameRate= 18;
            }else {
                configuration.frameRate=15;
            }
            rtcEngine.setVideoEncoderConfiguration(configuration);
        }
    }

    @Override
    public void setAudioRecording(boolean muted) {
        // The flag is boxed so it can ride as the message object; case 12290 in the handler
        // unboxes it.
        if (!postToWorker(12290, -1, new Boolean(muted))) {
            return;
        }
        initEngine();
        if (rtcEngine == null || released) {
            return;
        }
        rtcEngine.muteLocalVideoStream(muted);
    }

    public void switchCamera() {
        if (!postToWorker(12288, -1, null)) {
            return;
        }
        initEngine();
        if (rtcEngine == null) {
            return;
        }
        synchronized (this) {
            if (released) {
                return;
            }
            // Switches between the cameras; applyConfig and setupRole start on the front one.
            rtcEngine.switchCamera();
        }
    }

    @Override
    public synchronized void joinChannel(ChannelInfo info) {
        if (!postToWorker(8208, -1, info)) {
            return;
        }
        super.joinChannel(info);
    }


    @Override
    public void leaveChannel() {
        synchronized (this) {
            if (!postToWorker(8209, -1, null)) {
                return;
            }
            synchronized (this) {
                super.leaveChannel();
                stopLocalPreview(true);
                released = true;
            }
        }
    }

    /**
     * Event 34 is dispatched whether or not an engine exists, so listeners hear of the stop even
     * when nothing was previewing. worker is only forwarded to dispatchEventOnThread and logged.
     */
    public synchronized void stopLocalPreview(boolean worker) {
        if (!postToWorker(12294, -1, new Boolean(worker))) {
            return;
        }
        if (rtcEngine == null) {
            eventDispatcher.dispatchEventOnThread(34, -1, null, worker);
            return;
        }
        int r = rtcEngine.stopPreview();
        // Cleared whatever stopPreview returned in r, so the next startPreview starts again.
        previewing = false;
        MLog.i("stopPreview:" + r+" thread:"+worker);
        eventDispatcher.dispatchEventOnThread(34, -1, null, worker);
    }

    @Override
    public void setUserMuted(int i, boolean c) {
        if (!postToWorker(8228, i, new Boolean(c))) {
            return;
        }
        initEngine();
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.muteRemoteVideoStream(i,c);
    }

    /**
     * Full setup with a custom source and renderer. Source, renderer and local view go first, then
     * the video mute is set to exactly param.muted. The remote view follows only when one is
     * given, then the preview and event 24.
     */
    public void applyFullConfig(VideoParams param) {
        if (!postToWorker(12306, -1, param)) {
            return;
        }
        initEngine();
        if (rtcEngine == null) {
            return;
        }
        synchronized (this) {
            if (released) {
                return;
            }

            setVideoSource(param.source, param.uid);

            setLocalRenderer(param.renderer, param.uid);

            setupLocalView(param.localView, param.uid);

            setAudioRecording(param.muted);

            if (param.remoteView != null) {
                setupRemoteView(param.remoteView, param.remoteUid);
            }


            startPreview();

            eventDispatcher.dispatchEvent(24, -1, String.valueOf(param.statusCode));
        }
    }

    /**
     * i travels as arg1 for the handler, but the body does not use it.
     */
    public void setVideoSource(IVideoSource source, int i) {
        if (!postToWorker(12304, i, source)) {
            return;
        }
        initEngine();
        if (rtcEngine == null || released) {
            return;
        }
        rtcEngine.setVideoSource(source);
    }

    @Override
    public void setChannelOptions(String type, boolean muted) {
        if (this.rtcEngine != null) {
            if (TextUtils.equals(type, "audio")){
                this.rtcEngine.enableLocalVideo(false);//摄像头关闭,时间本地预览就没有了
                this.rtcEngine.muteLocalVideoStream(true);//没有视频流
            }else{
                this.rtcEngine.enableLocalVideo(true);//打开视频
                this.rtcEngine.muteLocalVideoStream(muted);//是否关闭视频流
            }
        }
    }

    /**
     * Takes the three levels as percents and divides each by 100: 70, 50, 10 give lightening 0.7,
     * smoothness 0.5 and redness 0.1. The effect is always switched on. The values travel as an
     * int array of three, which the handler checks before calling back.
     */
    public void setBeautyOptions(int i, int i1, int i2) {
        if (!postToWorker(12289, -1, new int[]{i,i1,i2})) {
            return;
        }
        initEngine();
        if (rtcEngine == null) {
            return;
        }
        synchronized (this) {
            if (released) {
                return;
            }
            BeautyOptions beautyOptions = new BeautyOptions();
            beautyOptions.lighteningLevel = ((float) i/100) ;
            beautyOptions.smoothnessLevel = ((float) i1/100);
            beautyOptions.rednessLevel = ((float) i2/100);
            beautyOptions.lighteningContrastLevel=1;
            rtcEngine.setBeautyEffectOptions(true, beautyOptions);
        }
    }

    /**
     * Same role setup as applyConfig but with no videoEnabled choice and no audio profile call:
     * role 2 turns local capture and sending off, and any other role only calls enableVideo. Runs
     * on the caller's thread and needs rtcEngine to exist.
     */
    public void setupRole(int role) {

        configureVideoEncoder();
        rtcEngine.setChannelProfile(1);
        rtcEngine.setClientRole(role);
        state =role;

        MLog.d("setClientRole ", "role=" + role + "; Constants.CLIENT_ROLE_BROADCASTER="
                + io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);

        boolean camFocused = rtcEngine.isCameraAutoFocusFaceModeSupported();
        rtcEngine.setCameraAutoFocusFaceModeEnabled(camFocused);
        CameraCapturerConfiguration captureConfig = new CameraCapturerConfiguration(CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_PERFORMANCE, CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT);
        rtcEngine.setCameraCapturerConfiguration(captureConfig);//设置摄像头
        MLog.r("用户角色:"+role);
        if (role== 2){
            rtcEngine.muteLocalVideoStream(true);//无视频流
            rtcEngine.muteLocalAudioStream(true);//无音频流
            rtcEngine.enableLocalVideo(false);//关闭
            rtcEngine.enableLocalAudio(false);//关闭
        }else {
            rtcEngine.enableVideo();
        }



        rtcEngine.adjustPlaybackSignalVolume(100);
        rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);


    }

    /**
     * Returns early while previewing is set. Otherwise it stops any preview, starts it again and
     * sets previewing even when startPreview returned an error code, which is only logged.
     */
    public void startPreview() {
        if (!postToWorker(12293, -1, null)) {
            return;
        }
        initEngine();
        if (this.rtcEngine == null ||released) {
            return;
        }
        if (previewing){
            MLog.r("startPreview: already preview");
            return;
        }
        this.rtcEngine.stopPreview();
        MLog.r("startPreview");
        int r= rtcEngine.startPreview();
        MLog.r("startPreview:"+r);
        previewing=true;

    }

    /**
     * Local-only setup: local view, video mute set to param.muted, then preview. Unlike
     * applyJoinParams and applyFullConfig, it binds no remote view and sends no event 24.
     */
    public void applyPartialConfig(VideoParams param) {
        if (!postToWorker(12295, -1, param)) {
            return;
        }
        initEngine();
        if (rtcEngine == null) {
            return;
        }
        synchronized (this) {
            if (released) {
                return;
            }


            setupLocalView(param.localView, param.uid);

            setAudioRecording(param.muted);

            startPreview();


        }
    }

    public void setupLocalView(SurfaceView surfaceView, int local) {
        if (!postToWorker(12291, local, surfaceView)) {
            return;
        }
        initEngine();
        // A null surfaceView is ignored here, unlike setupRemoteView, which passes its view on.
        if (this.rtcEngine == null || released || surfaceView == null) {
            return;
        }
        rtcEngine.setupLocalVideo(new VideoCanvas(surfaceView, 1, local));
    }

    @Override
    public synchronized void onVolumeChanged(int volume) {
        if (!postToWorker(4115, -1, new Integer(volume))) {
            return;
        }
        if (rtcEngine!=null){
            rtcEngine.setClientRole(volume);
            state=volume;
            if (volume==1){
                rtcEngine.enableLocalVideo(false);
                rtcEngine.enableLocalAudio(true);
                rtcEngine.muteLocalVideoStream(true);//视频流
                rtcEngine.muteLocalAudioStream(false);
            }else {
                rtcEngine.enableLocalVideo(false);
                rtcEngine.enableLocalAudio(false);
                rtcEngine.muteLocalVideoStream(true);//视频流
                rtcEngine.muteLocalAudioStream(true);
            }
        }
    }

    @Override
    public int getLastError() {
        if (channelProfile == 0) {
            return -1;
        } else {
            return 1200;
        }
    }

    @Override
    public void release() {

        if (!postToWorker(4112, -1, null)) {
            return;
        }
        stopLocalPreview(true);
        super.release();
    }

    @Override
    public void setListener(AgoraStatusCallback listener) {
        super.setListener(listener);
        if (listener!=null){
            released=false;//可用
        }
    }

    @Override
    public void onAudioRouteChanged(int routing) {
    }


}
