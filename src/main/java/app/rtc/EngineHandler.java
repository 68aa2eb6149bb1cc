package app.rtc;

import android.os.Handler;
import android.os.Message;

import io.agora.rtc.video.ChannelMediaRelayConfiguration;

/**
 * Runs the calls that VoiceEngineThread re-posted from other threads, on the engine's own Looper.
 * Each code calls the engine method that posted it.
 */
public class EngineHandler extends Handler {
  public VoiceEngineThread engine;

  public EngineHandler(VoiceEngineThread engine) {
    this.engine = engine;
  }

  public void release() {
    engine = null;
  }

  @Override
  public void handleMessage(Message msg) {
    VoiceEngineThread current = engine;
    if (current == null) {
      return;
    }
    switch (msg.what) {
      case 4112:
        current.release();
        break;
      case 4113:
        current.startLastmileTest();
        break;
      case 4114:
        current.stopLastmileTest();
        break;
      case 8227:
        current.muteRemoteAudio(msg.arg1, (Boolean) msg.obj);
        break;
      case 8229:
        current.muteAllRemoteAudio((Boolean) msg.obj);
        break;
      case 8208:
        current.joinChannel((ChannelInfo) msg.obj);
        break;
      case 8209:
        current.leaveChannel();
        break;
      case 8213:
        current.switchChannel((ChannelInfo) msg.obj);
        break;
      case 8212:
        current.setSpeakerphone((Boolean) msg.obj);
        break;
      case 8226:
        current.muteLocalAudio((Boolean) msg.obj);
        break;
      case 4118:
        current.updateChannelMediaRelay((ChannelMediaRelayConfiguration) msg.obj);
        break;
      case 4116:
        current.startChannelMediaRelay((ChannelMediaRelayConfiguration) msg.obj);
        break;
      case 4117:
        current.stopChannelMediaRelay();
        break;
      case 4128:
        current.startAudioMixing((AudioMixingParams) msg.obj);
        break;
      case 4119:
        current.stopAudioMixing();
        break;
      case 4120:
        current.pauseAudioMixing();
        break;
      case 4121:
        current.resumeAudioMixing();
        break;
      case 4129:
        current.setAudioMixingPosition((Integer) msg.obj);
        break;
      case 4130:
        current.setAudioMixingVolume((Integer) msg.obj);
        break;
      default:
        break;
    }
  }
}
