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

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onAudioMixingStateChanged(int state, int errorCode) {
    }

    public void onChannelMediaRelayStateChanged(int state, int code) {
    }

    public void onChannelMediaRelayEvent(int code) {
    }
}
