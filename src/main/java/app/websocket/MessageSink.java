package app.websocket;

/**
 * Receives what a web-socket connection brings: each text frame, log lines and status changes
 * (1 connected, 0 closed, 2 refused by the server).
 */
public interface MessageSink {
    void pushMessage(String message);

    void appendLog(String line);

    void notifyStatus(int status);
}
