package app.websocket;

/**
 * One web-socket connection to the server's push address. send opens it; after a drop it is
 * opened again until stop or disconnect.
 */
public interface WebSocketClient {
    void setMessageSink(MessageSink sink);

    boolean send(String url);

    void sendText(String text) throws java.io.IOException;

    void connect();

    void disconnect();

    void stop();

    boolean isConnected();

    boolean isRunning();
}
