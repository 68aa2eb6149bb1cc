package app.rtc;

/**
 * localMuted and speakerOn are updated by VoiceEngineThread after successful engine calls.
 */
public class ChannelInfo extends MediaOptions {
  public String channelName = "";
  public String encryptionKey;
  public int uid;
  public boolean localMuted = false;
  public boolean speakerOn;
  public boolean publishing = false;
  public String token;
  /**
   * Agora client role to take in the channel: 1 broadcaster (on a mic), 2 audience.
   */
  public int clientRole = 2;
  /**
   * True when the channel is still to be joined once the engine is ready; false once a caller
   * joins it itself (VideoManager.setChannelInfo).
   */
  public boolean needJoin = true;
}
