/*
 * Wraps one lazily created VoiceEngineThread and forwards calls to it. startEngine, or
 * joinChannel, which passes profile 1, creates and starts the thread under this object's lock and
 * waits until it is ready. release stops the thread, waits for it to end and clears it, after
 * which startEngine can create a new one. Until the engine exists, most methods do nothing and
 * queries return false, 0 or "not init". An int state is tracked here and combined with the
 * engine's role in the is...Live checks.
 */
package app.rtc;

import androidx.annotation.IntRange;

import com.app.model.RuntimeData;
import com.app.util.MLog;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;

public class AgoraManager {
    public String tag = AgoraManager.class.getName();

    /**
     * Null until startEngine runs and again after release; the null checks in each method depend
     * on this.
     */
    public VoiceEngineThread engine = null;

    /**
     * Only meaningful while the engine is in a channel; getState reports 0 otherwise.
     */
    public int state = 0;


      public void setMediaRole(ChannelInfo info) {
        if (engine == null) return;
        engine.switchChannel(info);
    }

      public void muteRemoteAudio(int uid, boolean muted) {
        if (engine == null) return;
        engine.muteRemoteAudio(uid, muted);
    }

      public void startChannelRelay(ChannelMediaRelayConfiguration config) {
        if (engine == null) return;
        engine.startChannelMediaRelay(config);
    }

      public void muteLocalAudio(boolean mic) {
        if (engine == null) return;
        engine.muteLocalAudio(mic);
    }

      /**
       * str and appid go to startEngine, with profile fixed at 1.
       */
      public void joinChannel(String str, int appid, AgoraStatusCallback callback) {
        startEngine(str, appid, 1, callback);
    }

      public boolean isEngineActive() {
        if (engine == null) return false;
        return engine.isInChannel();
    }

      public void setState(int state) {
        // The state is stored only while the engine is in a channel and is otherwise reset to 0.
        // For example, setState(3) before joining leaves state at 0.
        if (isEngineActive()) {
            this.state = state;
        } else {
            this.state = 0;
        }
    }

      public void registerEventClass(Class<?> cls) {
        if (engine == null) return;
        engine.removeEventListener(cls);
    }

      public String getSdkVersion() {
        // This reports "not init" until an engine exists, even though RtcEngine.getSdkVersion is
        // static.
        if (engine == null) return "not init";
        return RtcEngine.getSdkVersion();
    }

      /**
       * Pauses audio mixing on the engine; stopPreview resumes it.
       */
      public void startPreview() {
        if (engine == null) return;
        engine.pauseAudioMixing();
    }

      public void setVolume(@IntRange(from = 0, to = 100)int idx) {
        if (engine == null) return;
        engine.setAudioMixingVolume(idx);
    }

      public void stopPreview() {
        if (engine == null) return;
        engine.resumeAudioMixing();
    }

      public void enableLocalAudio(boolean isEnable) {
        if (engine == null) return;
        engine.setAudioRecording(isEnable);
    }

      public boolean isBroadcasting() {
        if (engine == null) return false;
        // True only in a channel with state 3; unlike isBroadcasterLive, the role is not checked.
        return isEngineActive() && state == 3;
    }

      public void setRemoteVolume(int volume) {
        if (engine == null) return;
        engine.setAudioMixingPosition(volume);
    }

      public int getEngineState() {
        if (engine == null) return 0;
        return engine.getMixingPosition();
    }

      public void setSpeakerphone(boolean isSpeak) {
        if (engine == null) return;
        engine.muteAllRemoteAudio(isSpeak);
    }

      public void setClientRole(ChannelInfo role) {
        if (engine == null) return;
        engine.joinChannel(role);
    }

      public int getNetworkState() {
        if (engine == null) return 0;
        return engine.getAudioMixingDuration();
    }

      public boolean isBroadcaster() {
        // True for role 2 while in a channel; state is ignored here.
        return isEngineActive() && getRole() == 2;
    }

      public boolean isBroadcasterLive() {
        if (engine == null) return false;
        // Requires state 3 with role 1; isHostLive and isAudienceLive test states 1 and 2 with the
        // same role.
        return isEngineActive()
                && state == 3
                && getRole() == 1;
    }

      public void addHandler(Class<?> cls, AgoraStatusCallback callback) {
        if (engine == null) return;
        engine.addEventListener(cls, callback);
    }

      public boolean isHostLive() {
        if (engine == null) return false;
        return isEngineActive()
                && state == 1
                && getRole() == 1;
    }

      public void bindPresenter(AudioMixingParams params) {
        if (engine == null) return;
        engine.startAudioMixing(params);
    }

      public void release() {
        // Takes the same lock as startEngine, so a release cannot interleave with creating the
        // engine.
        synchronized (this) {
            if (engine == null) return;
            engine.release();
            try {
                // Waits for the engine thread to finish after its release. If interrupted, the
                // stack trace is printed and the reference is still cleared.
                engine.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            engine = null;
        }
    }

      public void pauseEngine() {
        if (engine == null) return;
        engine.stopAudioMixing();
    }

      public void resumeEngine() {
        if (engine == null) return;
        engine.leaveChannel();
    }

      public VoiceEngineThread createEngine(String str, int appid, int profile, AgoraStatusCallback callback) {
        // Built with the app context from RuntimeData; the thread is not started here.
        return new VoiceEngineThread(RuntimeData.getInstance().getContext(), str, appid, profile, callback);
    }

      public boolean isAudienceLive() {
        if (engine == null) return false;
        return isEngineActive()
                && state == 2
                && getRole() == 1;
    }

      public int getState() {
        // Follows the same rule as setState: outside a channel the state reads as 0.
        return isEngineActive() ? state : 0;
    }

      public void setAudioProfile(int profile) {
        if (engine == null) return;
        engine.onVolumeChanged(profile);
    }

      public void stopEngine() {
        if (engine == null) return;
        engine.stopChannelMediaRelay();
    }

      public boolean setEventHandler(AgoraStatusCallback callback) {
        // Unlike the silent checks elsewhere, this logs a warning and returns false, so callers
        // know no listener was set.
        if (engine == null) {
            MLog.w(tag, "not init");
            return false;
        }
        engine.setListener(callback);
        return true;
    }

      public void muteRemoteVideo(int uid, boolean muted) {
        if (engine == null) return;
        engine.setUserMuted(uid, muted);
    }

      public void muteLocalVideo(boolean mic) {
        if (engine == null) return;
        engine.setSpeakerphone(mic);
    }

      public void setChannelOption(String str, boolean isOpen) {
        if (engine == null) return;
        engine.setChannelOptions(str, isOpen);
    }

      public int getRole() {
        if (engine == null) return 0;
        // The role compared by the is...Live checks is the engine's getEngineState value, and 0
        // without an engine.
        return engine.getEngineState();
    }

      public void startEngine(String str, int appid, int profile, AgoraStatusCallback callback) {
        synchronized (this) {
            if (engine == null) {
                // The engine is created and started only once. waitReady runs while the lock is
                // held, so a concurrent release waits for it.
                engine = createEngine(str, appid, profile, callback);
                engine.start();
                engine.waitReady();
            } else {
                // Later calls reuse the running engine: only the listener is replaced and appid
                // goes to setAudioVolume, while str and profile are ignored.
                engine.setListener(callback);
                engine.setAudioVolume(appid);
            }
        }
    }


}
