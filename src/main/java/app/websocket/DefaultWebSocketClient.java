package app.websocket;

import org.java_websocket.handshake.ServerHandshake;

import java.io.IOException;
import java.net.URI;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The app's web-socket connection, handed to Java-WebSocket: each text frame goes to the sink, and
 * after a drop it connects again every few seconds until stopped.
 */
public class DefaultWebSocketClient implements WebSocketClient {
    private static final int RETRY_DELAY = 3000;

    private final Timer retryTimer = new Timer("websocket", true);
    private MessageSink sink;
    private volatile String url;
    private volatile Connection connection;
    private volatile boolean stopped = true;

    @Override
    public void setMessageSink(MessageSink sink) {
        this.sink = sink;
    }

    @Override
    public synchronized boolean send(String url) {
        if (url == null || !(url.startsWith("ws://") || url.startsWith("wss://"))) {
            log("unsupported url " + url);
            return false;
        }
        this.url = url;
        stopped = false;
        open();
        return true;
    }

    @Override
    public synchronized void connect() {
        if (url != null && !isRunning()) {
            stopped = false;
            open();
        }
    }

    private synchronized void open() {
        // a new url replaces the open connection: two would hand each push over twice
        Connection old = connection;
        Connection c = new Connection(URI.create(url));
        c.setDaemon(true);
        connection = c;
        if (old != null) {
            old.close();
        }
        c.connect();
    }

    @Override
    public synchronized void disconnect() {
        stopped = true;
        Connection c = connection;
        if (c != null) {
            c.close();
        }
    }

    @Override
    public void stop() {
        disconnect();
    }

    @Override
    public boolean isConnected() {
        Connection c = connection;
        return c != null && c.isOpen();
    }

    /**
     * True from send or connect until stop or disconnect, while a connection is open or is being
     * tried again.
     */
    @Override
    public boolean isRunning() {
        return !stopped;
    }

    @Override
    public void sendText(String text) throws IOException {
        Connection c = connection;
        if (c == null || !c.isOpen()) {
            throw new IOException("not connected");
        }
        c.send(text);
    }

    private void retry(final Connection closed) {
        if (stopped || connection != closed) {
            return;
        }
        retryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (DefaultWebSocketClient.this) {
                    if (!stopped && connection == closed) {
                        open();
                    }
                }
            }
        }, RETRY_DELAY);
    }

    private void log(String line) {
        if (sink != null) {
            sink.appendLog(line);
        }
    }

    private class Connection extends org.java_websocket.client.WebSocketClient {
        private boolean opened;

        Connection(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            opened = true;
            log("connected " + getURI());
            if (sink != null) {
                sink.notifyStatus(1);
            }
        }

        @Override
        public void onMessage(String message) {
            if (sink != null) {
                sink.pushMessage(message);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            log("closed: " + code + " " + reason);
            if (opened && sink != null && connection == this) {
                sink.notifyStatus(0);
            }
            retry(this);
        }

        @Override
        public void onError(Exception e) {
            log("error: " + e.getMessage());
        }
    }
}
