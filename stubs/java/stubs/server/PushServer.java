package stubs.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the server's web-socket push (RFC 6455 text frames, ws:// only). A client names
 * itself with user_id in the query of its address; StubServer.push sends frames to it.
 */
final class PushServer {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket server;
    private final Map<String, List<Socket>> clients = new HashMap<>();
    private final List<String> received = new ArrayList<>();

    PushServer(InetAddress address) throws IOException {
        server = new ServerSocket(0, 50, address);
        Thread accept = new Thread(this::acceptLoop, "stub-push");
        accept.setDaemon(true);
        accept.start();
    }

    int getPort() {
        return server.getLocalPort();
    }

    synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    void close() {
        try {
            server.close();
        } catch (IOException e) {
            // closing anyway
        }
        synchronized (clients) {
            for (List<Socket> sockets : clients.values()) {
                for (Socket s : sockets) {
                    closeQuietly(s);
                }
            }
            clients.clear();
        }
    }

    private boolean isConnected(String userId) {
        synchronized (clients) {
            List<Socket> sockets = clients.get(userId);
            return sockets != null && !sockets.isEmpty();
        }
    }

    /**
     * Sends a text frame to every open connection of the user (all users when userId is null),
     * waiting up to five seconds for the user's connection to open.
     */
    void send(String userId, String text) {
        List<Socket> targets = new ArrayList<>();
        for (int i = 0; i < 50 && userId != null && !isConnected(userId); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
        }
        synchronized (clients) {
            for (Map.Entry<String, List<Socket>> e : clients.entrySet()) {
                if (userId == null || userId.equals(e.getKey())) {
                    targets.addAll(e.getValue());
                }
            }
        }
        byte[] payload = text.getBytes(StandardCharsets.UTF_8);
        for (Socket s : targets) {
            try {
                writeFrame(s.getOutputStream(), 0x1, payload);
            } catch (IOException e) {
                drop(s);
            }
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "stub-push-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        String user = "";
        try {
            InputStream in = s.getInputStream();
            String requestLine = readLine(in);
            String key = null;
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Key")) {
                    key = line.substring(colon + 1).trim();
                }
            }
            if (requestLine == null || key == null) {
                closeQuietly(s);
                return;
            }
            user = query(requestLine, "user_id");
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            synchronized (clients) {
                clients.computeIfAbsent(user, k -> new ArrayList<>()).add(s);
            }
            read(s);
        } catch (IOException | NoSuchAlgorithmException e) {
            // the connection ends
        } finally {
            drop(s);
        }
    }

    private void read(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        while (true) {
            int b0 = in.readUnsignedByte();
            int b1 = in.readUnsignedByte();
            int opcode = b0 & 0x0F;
            long length = b1 & 0x7F;
            if (length == 126) {
                length = in.readUnsignedShort();
            } else if (length == 127) {
                length = in.readLong();
            }
            byte[] mask = new byte[4];
            if ((b1 & 0x80) != 0) {
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
            if (opcode == 0x8) {
                writeFrame(s.getOutputStream(), 0x8, new byte[0]);
                return;
            } else if (opcode == 0x9) {
                writeFrame(s.getOutputStream(), 0xA, payload);
            } else if (opcode == 0x1) {
                synchronized (this) {
                    received.add(new String(payload, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static synchronized void writeFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
        out.write(0x80 | opcode);
        if (payload.length < 126) {
            out.write(payload.length);
        } else if (payload.length < 65536) {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length);
        } else {
            out.write(127);
            for (int i = 7; i >= 0; i--) {
                out.write((int) ((long) payload.length >> (8 * i)));
            }
        }
        out.write(payload);
        out.flush();
    }

    private void drop(Socket s) {
        synchronized (clients) {
            for (List<Socket> sockets : clients.values()) {
                sockets.remove(s);
            }
        }
        closeQuietly(s);
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static String query(String requestLine, String name) throws IOException {
        String[] parts = requestLine.split(" ");
        int q = parts.length > 1 ? parts[1].indexOf('?') : -1;
        if (q < 0) {
            return "";
        }
        for (String pair : parts[1].substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return "";
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                int n = sb.length();
                return n > 0 && sb.charAt(n - 1) == '\r' ? sb.substring(0, n - 1) : sb.toString();
            }
            sb.append((char) c);
        }
        return sb.length() == 0 ? null : sb.toString();
    }
}
