package floatview;

/**
 * Result of asking for the draw-over-other-apps permission.
 */
public interface FloatPermissionCallback {
    void onSuccess();

    void onFail();
}
