/*
 * Holds media switches for a channel: audio on by default, video off, and volume zero.
 */
package app.rtc;

public class MediaOptions {
  public boolean audioEnabled = true;
  public boolean videoEnabled;
  public int volume;
}
