package cache;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of call dialogs the user has closed, so that a late push does not open them again.
 */
public class DialogStateCache {
    private final Set<String> closed = new HashSet<String>();

    public synchronized boolean isClosed(String id) {
        return closed.contains(id);
    }

    public synchronized void setClosed(String id, boolean isClosed) {
        if (isClosed) {
            closed.add(id);
        } else {
            closed.remove(id);
        }
    }
}
