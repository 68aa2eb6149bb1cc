// Stand-in for the Agora RTC SDK's event callbacks (no media): RtcEngine reports joins, leaves and relays here.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public String channelId;
    }

    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onError(int err) {
    }

    public void onWarning(int warn) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onConnectionLost() {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onAudioMixingStateChanged(int state, int errorCode) {
    }

    public void onChannelMediaRelayStateChanged(int state, int code) {
    }

    public void onChannelMediaRelayEvent(int code) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }
}
