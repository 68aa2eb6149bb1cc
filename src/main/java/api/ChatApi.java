package api;

/**
 * Debug text for the ad test pages.
 */
public class ChatApi {

    /**
     * The object's class and identity, such as "BannerActivity@1b6d3586".
     */
    public static String describe(Object object) {
        if (object == null) {
            return "null";
        }
        return object.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }
}
