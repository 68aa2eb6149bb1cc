/*
 * bind accepts a view and a room list and does nothing with them.
 */
package livelist;

import java.util.List;

public final class LiveListHelper {
    public static void bind(LiveListView view, List rooms) {
        // No-op
    }
}
