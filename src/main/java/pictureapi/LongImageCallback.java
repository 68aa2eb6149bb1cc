package pictureapi;

/**
 * Loading state of a long image shown in the picture preview.
 */
public interface LongImageCallback {
}
