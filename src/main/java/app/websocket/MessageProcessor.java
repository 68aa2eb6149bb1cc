/*
 * Hooks for wrapping and keying messages, handling typed messages and queuing ids to report.
 */
package app.websocket;

import java.util.List;

public interface MessageProcessor {
    Object wrapMessage(Object message);

    String getMessageKey(Object message);

    void onMessage(String type, Object message);

    void addReportIds(List<String> ids);
}
