// Stand-in for the web-socket push of the app's own server, which can't be had: a Java-WebSocket
// server on this machine. A client names itself with user_id in the query of its address;
// StubServer.push sends text frames to it.
package stubs.server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

final class PushServer extends WebSocketServer {
    private final List<String> received = new ArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    PushServer(InetAddress address) throws IOException {
        super(new InetSocketAddress(address, 0));
        setReuseAddr(true);
        setDaemon(true);
        start();
        try {
            started.await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (failure != null) {
            throw new IOException(failure);
        }
    }

    synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private boolean isConnected(String userId) {
        for (WebSocket conn : getConnections()) {
            if (userId.equals(conn.getAttachment()) && conn.isOpen()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a text frame to every open connection of the user (all users when userId is null),
     * waiting up to five seconds for one to be open (the app may be replacing its link).
     */
    void send(String userId, String text) {
        for (int i = 0; i < 50 && userId != null && !isConnected(userId); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
        }
        for (WebSocket conn : getConnections()) {
            if ((userId == null || userId.equals(conn.getAttachment())) && conn.isOpen()) {
                conn.send(text);
            }
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String userId = query(handshake.getResourceDescriptor(), "user_id");
        // a user's newer link replaces the older one, which would hand each push over twice
        for (WebSocket other : getConnections()) {
            if (other != conn && userId.equals(other.getAttachment())) {
                other.close();
            }
        }
        conn.setAttachment(userId);
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String message) {
        received.add(message);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        if (conn == null) {
            failure = e;
            started.countDown();
        }
    }

    private static String query(String resource, String name) {
        int q = resource.indexOf('?');
        if (q < 0) {
            return "";
        }
        for (String pair : resource.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return "";
    }
}
