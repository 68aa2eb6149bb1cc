package app.rtc;

import java.util.LinkedHashMap;
import java.util.Map;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Turns engine events into the app's status codes and hands them to the main callback and to
 * each listener registered by class: 1 joining, 2 joined, 3 peer joined, 4 peer left, 5/6 peer
 * audio muted/unmuted, 11-14 connecting/connected/reconnecting/failed, 15 error, 21 first remote
 * frame, 22/23 peer camera off/on, 24 role changed, 29 warning, 35 left, 38 network quality.
 */
public class EventDispatcher extends IRtcEngineEventHandler {
  public AgoraStatusCallback callback;
  public VoiceEngineThread engine;
  public final Map<Class<?>, AgoraStatusCallback> listeners = new LinkedHashMap<>();

  public EventDispatcher(AgoraStatusCallback callback, VoiceEngineThread engine) {
    this.callback = callback;
    this.engine = engine;
  }

  public void setCallback(AgoraStatusCallback callback) {
    this.callback = callback;
  }

  public synchronized void addListener(Class<?> clz, AgoraStatusCallback listener) {
    listeners.put(clz, listener);
  }

  public synchronized void removeListener(Class<?> clz) {
    listeners.remove(clz);
  }

  public synchronized void release() {
    listeners.clear();
    callback = null;
    engine = null;
  }

  public void handler(int event, int uid, String msg) {
    AgoraStatusCallback main = callback;
    if (main != null) {
      main.agoraStatus(event, uid, msg);
    }
    AgoraStatusCallback[] others;
    synchronized (this) {
      others = listeners.values().toArray(new AgoraStatusCallback[0]);
    }
    for (AgoraStatusCallback listener : others) {
      if (listener != main) {
        listener.agoraStatus(event, uid, msg);
      }
    }
  }

  public void dispatchEvent(int event, int uid, String msg) {
    handler(event, uid, msg);
  }

  /**
   * With onWorker the event is reported from the engine thread's Looper; otherwise at once.
   */
  public void dispatchEventOnThread(final int event, final int uid, final String msg, boolean onWorker) {
    VoiceEngineThread thread = engine;
    if (onWorker && thread != null && thread.handler != null && Thread.currentThread() != thread) {
      thread.handler.post(new Runnable() {
        @Override
        public void run() {
          handler(event, uid, msg);
        }
      });
      return;
    }
    handler(event, uid, msg);
  }

  @Override
  public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    VoiceEngineThread thread = engine;
    if (thread != null) {
      thread.inChannel = true;
    }
    handler(2, uid, channel);
  }

  @Override
  public void onLeaveChannel(RtcStats stats) {
    if (engine != null) {
      engine.inChannel = false;
    }
    handler(35, 0, "");
  }

  @Override
  public void onUserJoined(int uid, int elapsed) {
    handler(3, uid, "");
  }

  @Override
  public void onClientRoleChanged(int oldRole, int newRole) {
    handler(24, -1, String.valueOf(newRole));
  }
}
