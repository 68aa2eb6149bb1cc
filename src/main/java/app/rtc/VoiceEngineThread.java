/*
 * Runs a dedicated worker thread with its own Looper that owns an RtcEngine, so that all engine
 * calls happen on that one thread. Each command first calls postToWorker. From any other thread,
 * it packs the arguments into a Message tagged with a numeric code, sends it to the EngineHandler
 * and returns false, so the caller's method stops there. On the worker thread, it returns true,
 * and the method creates the engine if needed through initEngine and then calls it. Negative
 * engine results go through reportError to the EventDispatcher, which is also given to the engine
 * as its event handler. Callers must start the thread and waitReady before sending commands,
 * because handler only exists once run has created it.
 */
package app.rtc;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.app.util.FileUtil;
import com.app.util.MLog;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;

public class VoiceEngineThread extends Thread {
  public static String logTag = VoiceEngineThread.class.getName();
  public RtcEngine rtcEngine;
  public EngineHandler handler;

  public String appId = null;
  public ChannelInfo currentConfig = null;
  public EventDispatcher eventDispatcher = null;
  public boolean inChannel = false;
  /**
   * This is volatile because the worker sets it in run while other threads poll it in waitReady.
   */
  public volatile boolean ready;
  /**
   * Counts successful joinChannel calls since the last leaveChannel; see incrementRetry.
   */
  public int retryCount = 0;
  public final Context context;
  public int channelProfile = 0;
  /**
   * Reported by getEngineState. Starts as the constructor argument (1 by default) and becomes 0 in
   * release.
   */
  public int state = 1;
  public boolean idle = true;

  /**
   * The dispatcher is built here, before the thread starts, so initEngine can hand it to
   * RtcEngine.create and listeners can be added early.
   */
  public VoiceEngineThread(Context ctx, String appId, int channelProfile, int state, AgoraStatusCallback callback) {
    this.context = ctx;
    this.appId = appId;
    this.channelProfile = channelProfile;
    this.state = state;
    idle = true;
    this.eventDispatcher = new EventDispatcher(callback, this);
  }

  public VoiceEngineThread(Context ctx, String appId, int channelProfile, AgoraStatusCallback callback) {
    this(ctx, appId, channelProfile, 1, callback);
  }

  /**
   * Only negative codes are forwarded, as event 15 with the code as a string. Zero and positive
   * results are dropped.
   */
  public final void reportError(int error) {
    if (error < 0) {
      eventDispatcher.handler(15, -1, String.valueOf(error));
    }
  }


  public int getEngineState() {
    return this.state;
  }


  public int getLastError() {
    return -1;
  }

  public final synchronized void startLastmileTest() {
    if (!postToWorker(4113, -1, null)) {
      return;
    }
    initEngine();
    if (rtcEngine != null) {
      rtcEngine.enableLastmileTest();
    }
  }

  public final synchronized void stopLastmileTest() {
    if (!postToWorker(4114, -1, null)) {
      return;
    }
    if (rtcEngine != null) {
      rtcEngine.disableLastmileTest();
    }
  }

  public synchronized void onVolumeChanged(int level) {
  }

  /**
   * The uid travels in arg1 and the boxed mute flag in obj when the call is posted.
   */
  public synchronized void muteRemoteAudio(int uid, boolean mute) {
    if (!postToWorker(8227, uid, mute)) {
      return;
    }
    if (initEngine() && rtcEngine != null) {
      MLog.i("本地静音:" + mute);
      reportError(rtcEngine.muteRemoteAudioStream(uid, mute));
    }
  }


  public synchronized void muteAllRemoteAudio(boolean mute) {
    if (!postToWorker(8229, -1, mute)) {
      return;
    }
    if (initEngine() && rtcEngine != null) {
      MLog.i("接收远端所有音频流: " + mute);

      reportError(rtcEngine.muteAllRemoteAudioStreams(mute));
    }
  }


  public void setAudioVolume(int volume) {

  }


  /**
   * Does nothing if a channel with the same name is already joined. Otherwise it emits event 1
   * with the uid before the engine join is tried.
   */
  public synchronized void joinChannel(ChannelInfo channelInfo) {
    if (!postToWorker(8208, -1, channelInfo)) {
      return;
    }
    if (currentConfig != null && currentConfig.channelName.equals(channelInfo.channelName) && inChannel) {
      return;
    }
    // This already runs on the worker here, so the last-mile test stops inline instead of being
    // posted.
    stopLastmileTest();
    eventDispatcher.handler(1, channelInfo.uid, "");
    initEngine();
    if (rtcEngine != null) {
      setChannelOptions(channelInfo.encryptionKey, channelInfo.publishing);
      int ret = rtcEngine.joinChannel(channelInfo.token, channelInfo.channelName, "OpenVCall", channelInfo.uid);
      // Only a successful call records the config, marks the channel joined and counts toward the
      // retry limit.
      if (ret == 0) {
        this.currentConfig = channelInfo;
        this.inChannel = true;
        incrementRetry();
      }
      reportError(ret);
      MLog.i(logTag, "joinChannel " + channelInfo.channelName + " " + channelInfo.uid);
    } else {
      MLog.e(logTag, "joinChannel :rtc init error ,null");
    }
  }


  public void setChannelOptions(String encryptionKey, boolean publishing) {
  }

  // Counts join attempts and reports an error after the third one.
  public final void incrementRetry() {
    // Starting from 0, calls one to three raise the count to 3. The fourth call finds 3, resets it
    // to 0 and fires event 31, so the cycle repeats every four calls.
    if (retryCount < 3) {
      retryCount++;
    } else {
      retryCount = 0;
      eventDispatcher.handler(31, -1, "try 3 times");
    }
  }

  public synchronized void leaveChannel() {
    // This runs before the hand-off, so when called from another thread the counter is reset once
    // there and again on the worker.
    retryCount = 0;
    if (!postToWorker(8209, -1, null)) {
      return;
    }
    stopLastmileTest();
    if (rtcEngine != null) {
      int ret = rtcEngine.leaveChannel();
      if (ret == 0) {
        this.inChannel = false;
      }
      reportError(ret);
    }
    // Cleared whatever ret was. After this, joinChannel's same-name check can no longer skip a
    // join.
    this.currentConfig = null;
    MLog.d(logTag, "leaveChannel ");
  }

  /**
   * Unlike joinChannel, this has no same-channel check, does not stop the last-mile test, does not
   * touch retryCount, and is not synchronized.
   */
  public void switchChannel(ChannelInfo channelInfo) {
    if (!postToWorker(8213, -1, channelInfo)) {
      return;
    }
    eventDispatcher.handler(1, channelInfo.uid, "");
    initEngine();
    if (rtcEngine != null) {
      int ret = rtcEngine.switchChannel(channelInfo.token, channelInfo.channelName);
      if (ret == 0) {
        this.currentConfig = channelInfo;
        this.inChannel = true;
      }
      reportError(ret);
      MLog.i(logTag, "switchChannel " + channelInfo.channelName + " " + channelInfo.uid);
    } else {
      MLog.e(logTag, "switchChannel :rtc init error ,null");
    }
  }

  public boolean isInChannel() {
    return inChannel;
  }

  public synchronized void setSpeakerphone(boolean enable) {
    if (!postToWorker(8212, -1, enable)) {
      return;
    }
    if (initEngine() && rtcEngine != null) {
      int ret = rtcEngine.setEnableSpeakerphone(enable);
      // speakerOn is stored only when the engine accepted the change and a config exists.
      if (ret == 0) {
        if (currentConfig != null) {
          currentConfig.speakerOn = enable;
        }
      }
      reportError(ret);
    }
  }

  /**
   * Reports false when no channel config is held, for example before any join or after
   * leaveChannel.
   */
  public boolean isLocalMuted() {
    if (currentConfig == null) {
      return false;
    }
    return currentConfig.localMuted;
  }

  public synchronized void setAudioRecording(boolean audio) {
  }

  public synchronized void muteLocalAudio(boolean mute) {
    if (!postToWorker(8226, -1, mute)) {
      return;
    }
    if (initEngine()) {
      if (rtcEngine != null) {
        int ret = rtcEngine.muteLocalAudioStream(mute);
        // On success, event 28 carries "1" for muted or "0" for unmuted. Only a failure goes to
        // reportError.
        if (ret == 0) {
          if (currentConfig != null) {
            currentConfig.localMuted = mute;
          }
          if (eventDispatcher != null) {
            eventDispatcher.handler(28, -1, mute ? "1" : "0");
          }
        } else {
          reportError(ret);
        }
      }
    }
  }

  public void setUserMuted(int uid, boolean in) {
  }

  public void onAudioRouteChanged(int routing) {
  }

  public void updateChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
    if (!postToWorker(4118, -1, configuration)) {
      return;
    }
    if (initEngine()) {
      if (rtcEngine != null) {
        reportError(rtcEngine.updateChannelMediaRelay(configuration));
      }
    }
  }

  public void startChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
    if (!postToWorker(4116, -1, configuration)) {
      return;
    }
    if (initEngine()) {
      if (rtcEngine != null) {
        reportError(rtcEngine.startChannelMediaRelay(configuration));
      }
    }
  }

  public void stopChannelMediaRelay() {
    if (!postToWorker(4117, -1, null)) {
      return;
    }
    if (initEngine()) {
      if (rtcEngine != null) {
        reportError(rtcEngine.stopChannelMediaRelay());
      }
    }
  }


  public void startAudioMixing(AudioMixingParams params) {
    if (!postToWorker(4128, -1, params)) {
      return;
    }
    if (initEngine()) {
      if (rtcEngine != null) {
        // The file path, loopback flag, replace flag and cycle count are passed in that order to
        // the engine.
        reportError(rtcEngine.startAudioMixing(params.getFilePath(), params.isLoopback(), params.isReplace(), params.getCycle()));
      }
    }
  }


  public void stopAudioMixing() {
    if (!postToWorker(4119, -1, null)) {
      return;
    }
    if (initEngine()) {
      if (rtcEngine != null) {

        reportError(rtcEngine.stopAudioMixing());
      }
    }
  }

  public void pauseAudioMixing() {
    if (!postToWorker(4120, -1, null)) {
      return;
    }
    if (initEngine()) {
      if (rtcEngine != null) {
        reportError(rtcEngine.pauseAudioMixing());
      }
    }
  }

  public void resumeAudioMixing() {
    if (!postToWorker(4121, -1, null)) {
      return;
    }
    if (initEngine()) {
      if (rtcEngine != null) {
        reportError(rtcEngine.resumeAudioMixing());
      }
    }
  }

  public void setAudioMixingPosition(int pos) {
    if (!postToWorker(4129, -1, pos)) {
      return;
    }
    if (initEngine()) {
      if (rtcEngine != null) {
        reportError(rtcEngine.setAudioMixingPosition(pos));
      }
    }
  }


  public void setAudioMixingVolume(int vol) {
    if (!postToWorker(4130, -1, vol)) {
      return;
    }
    if (initEngine()) {
      if (rtcEngine != null) {
        reportError(rtcEngine.adjustAudioMixingVolume(vol));
      }
    }
  }

  /**
   * This is read directly on the calling thread, not posted. It returns 0 until the engine exists.
   */
  public int getMixingPosition() {
    if (rtcEngine != null) {
      return rtcEngine.getAudioMixingCurrentPosition();
    }
    return 0;
  }


  public int getAudioMixingDuration() {
    if (rtcEngine != null) {
      return rtcEngine.getAudioMixingDuration();
    }
    return 0;
  }

  /**
   * Creates the engine only once and returns true on every later call. If create throws, it sends
   * event -1 with the exception message and returns false, leaving rtcEngine null so a later call
   * can try again.
   */
  public boolean initEngine() {
    if (rtcEngine == null) {
      String path = FileUtil.getCachePath() + "/agorasdk.log";
      try {
        MLog.i("agora appid", appId + " " + context + " " + eventDispatcher);

        // The previous log file is removed before creation, so each new engine writes a fresh log.
        FileUtil.deleteFile(path);
        rtcEngine = RtcEngine.create(context, appId, this.eventDispatcher);

      } catch (Exception e) {
        e.printStackTrace();
        MLog.e(e.getMessage());
        if (eventDispatcher != null) {
          eventDispatcher.handler(-1, -1, e.getMessage());
        }
        return false;
      }
      // Configuration runs only after a successful create, so rtcEngine is non-null for every call
      // below.
      configureEngine();
      // Asks for a volume indication every 1000 ms with a smoothing factor of 3.
      rtcEngine.enableAudioVolumeIndication(1000, 3, true);
      rtcEngine.setLogFile(path);
      // Sets the connection timeout to 20000 ms through the engine's JSON parameter string.
      rtcEngine.setParameters("{\"rtc.connection_timeout_period\":20000}");
      rtcEngine.enableWebSdkInteroperability(true);
    }
    return true;
  }


  public void configureEngine() {
    rtcEngine.setAudioProfile(4, 0);
    rtcEngine.setChannelProfile(channelProfile);
  }

  public void setListener(AgoraStatusCallback listener) {
    eventDispatcher.setCallback(listener);
  }


  public void removeEventListener(Class<?> clz) {
    if (eventDispatcher == null) {
      return;
    }
    eventDispatcher.removeListener(clz);
  }

  public void addEventListener(Class<?> clz, AgoraStatusCallback oneListener) {
    if (eventDispatcher == null) {
      return;
    }
    eventDispatcher.addListener(clz, oneListener);
  }


  /**
   * The handler is created before initEngine and before ready is set. So a caller returning from
   * waitReady can already post messages.
   */
  @Override
  public void run() {
    MLog.i(logTag, "start to run");
    Looper.prepare();
    handler = createHandler();
    this.initEngine();
    ready = true;
    Looper.loop();
    MLog.i(logTag, "run end");
  }


  /**
   * Polls every 20 ms until run sets ready. An interrupt is only logged and the wait goes on.
   */
  public final void waitReady() {
    while (!ready) {
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      MLog.d(logTag, "wait for " + VoiceEngineThread.class.getSimpleName());
    }
  }


  public EngineHandler createHandler() {
    return new EngineHandler(this);
  }


  // Returns true on the worker thread; otherwise posts the call to the worker and returns false.
  public boolean postToWorker(int msgCode, int value, Object data) {
    if (Thread.currentThread() != this) {
      MLog.w(logTag, "worker thread asynchronously ");
      Message envelope = createMessage(msgCode, value, data);
      handler.sendMessage(envelope);
      return false;
    }
    return true;
  }

  /**
   * The message is taken from the handler's pool, with what as the command code, arg1 as the int
   * value and obj as the payload.
   */
  public final Message createMessage(int msgCode, int value, Object data) {
    Message envelope = handler.obtainMessage();
    envelope.obj = data;
    envelope.arg1 = value;
    envelope.what = msgCode;
    return envelope;
  }

  /**
   * This must run on the worker, since it quits that thread's own Looper. The steps go in this
   * order: destroy the engine, release the handler and dispatcher, then stop the loop.
   */
  public void release() {
    if (!postToWorker(4112, -1, null)) {
      return;
    }
    ready = false;
    MLog.d(logTag, "exit() > start");
    RtcEngine.destroy();
    handler.release();
    eventDispatcher.release();
    // Quitting makes Looper.loop in run return, which ends the thread after the "run end" log.
    Looper.myLooper().quit();
    // From here on, posting from another thread fails and the listener methods return early,
    // because both references are null.
    handler = null;
    eventDispatcher = null;
    idle = true;
    inChannel = false;
    state = 0;
    MLog.d(logTag, "exit() > end");
  }

}
