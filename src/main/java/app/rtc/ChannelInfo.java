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
}
