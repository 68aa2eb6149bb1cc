/*
 * Callback registered for a channel key; receives status codes and typed data lists.
 */
package app.websocket;

import java.util.List;

public interface ChannelListener {
    void onStatus(int status);

    void onData(String type, List data);
}
