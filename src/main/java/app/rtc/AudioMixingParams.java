package app.rtc;

/**
 * One background-music request: the file and how it mixes with the microphone.
 */
public class AudioMixingParams {
  public String filePath;
  public boolean loopback;
  public boolean replace;
  public int cycle;

  public AudioMixingParams(String filePath, boolean loopback, boolean replace, int cycle) {
    this.filePath = filePath;
    this.loopback = loopback;
    this.replace = replace;
    this.cycle = cycle;
  }

  public String getFilePath() {
    return filePath;
  }

  public boolean isLoopback() {
    return loopback;
  }

  public boolean isReplace() {
    return replace;
  }

  public int getCycle() {
    return cycle;
  }
}
