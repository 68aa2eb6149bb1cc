// Stand-in for the Agora RTC engine: it joins and leaves channels and reports those events, with no media.
package io.agora.rtc;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {

    private static RtcEngine instance;
    /** The users of other devices in each channel. */
    private static final Map<String, Set<Integer>> others = new HashMap<>();

    private final IRtcEngineEventHandler handler;
    private final Handler events;
    private String channel;
    private int uid;
    private long joinedAt;
    private int clientRole = 1;
    private boolean relaying;
    private boolean mixing;
    private String mixingFile;
    private int mixingPosition;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
        Looper looper = Looper.myLooper();
        this.events = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    /**
     * A user of another device joins the channel; this engine reports it when it is in that
     * channel, now or once it joins.
     */
    public static synchronized void userJoined(String channelName, int uid) {
        Set<Integer> users = others.get(channelName);
        if (users == null) {
            users = new LinkedHashSet<>();
            others.put(channelName, users);
        }
        final RtcEngine engine = instance;
        if (users.add(uid) && engine != null && channelName.equals(engine.channel) && uid != engine.uid) {
            engine.post(() -> engine.handler.onUserJoined(uid, 0));
        }
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    private void post(Runnable r) {
        if (handler != null) {
            events.post(r);
        }
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        if (channel != null) {
            return -17;
        }
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : (int) (System.nanoTime() & 0x7fffffff);
        joinedAt = System.currentTimeMillis();
        final String c = channel;
        final int u = uid;
        post(() -> handler.onJoinChannelSuccess(c, u, 0));
        synchronized (RtcEngine.class) {
            if (others.containsKey(c)) {
                for (int other : others.get(c)) {
                    if (other != u) {
                        post(() -> handler.onUserJoined(other, 0));
                    }
                }
            }
        }
        return 0;
    }

    public int switchChannel(String token, String channelName) {
        if (channel == null) {
            return -7;
        }
        leaveChannel();
        return joinChannel(token, channelName, null, uid);
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        stats.users = 1;
        channel = null;
        relaying = false;
        post(() -> handler.onLeaveChannel(stats));
        return 0;
    }

    public int startChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        if (channel == null || configuration == null) {
            return -2;
        }
        relaying = true;
        post(() -> handler.onChannelMediaRelayStateChanged(2, 0));
        return 0;
    }

    public int updateChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        if (!relaying) {
            return -7;
        }
        post(() -> handler.onChannelMediaRelayEvent(7));
        return 0;
    }

    public int stopChannelMediaRelay() {
        relaying = false;
        post(() -> handler.onChannelMediaRelayStateChanged(0, 0));
        return 0;
    }

    public int setClientRole(int role) {
        final int old = clientRole;
        clientRole = role;
        if (channel != null && old != role) {
            post(() -> handler.onClientRoleChanged(old, role));
        }
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (filePath == null) {
            return -2;
        }
        mixing = true;
        mixingFile = filePath;
        mixingPosition = 0;
        post(() -> handler.onAudioMixingStateChanged(710, 0));
        return 0;
    }

    public int stopAudioMixing() {
        mixing = false;
        mixingPosition = 0;
        post(() -> handler.onAudioMixingStateChanged(713, 0));
        return 0;
    }

    public int pauseAudioMixing() {
        post(() -> handler.onAudioMixingStateChanged(711, 0));
        return mixing ? 0 : -7;
    }

    public int resumeAudioMixing() {
        post(() -> handler.onAudioMixingStateChanged(710, 0));
        return mixing ? 0 : -7;
    }

    public int setAudioMixingPosition(int pos) {
        mixingPosition = pos;
        return 0;
    }

    public int getAudioMixingCurrentPosition() {
        return mixingPosition;
    }

    public int getAudioMixingDuration() {
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        return 0;
    }

    public int enableLastmileTest() {
        post(() -> handler.onLastmileQuality(1));
        return 0;
    }

    public int disableLastmileTest() {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setLocalVideoRenderer(IVideoSink render) {
        return 0;
    }

    public int setVideoSource(IVideoSource source) {
        return 0;
    }

    public boolean isCameraAutoFocusFaceModeSupported() {
        return false;
    }

    public int setCameraAutoFocusFaceModeEnabled(boolean enabled) {
        return 0;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }
}
