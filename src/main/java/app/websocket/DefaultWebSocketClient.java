package app.websocket;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.Charset;
import java.security.SecureRandom;

/**
 * A plain web-socket client (RFC 6455, ws:// only) on its own thread: it reads text frames into
 * the sink, answers pings, and after a drop connects again every few seconds until stopped.
 */
public class DefaultWebSocketClient implements WebSocketClient {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int RETRY_DELAY = 3000;

    private final SecureRandom random = new SecureRandom();
    private MessageSink sink;
    private volatile String url;
    private volatile Socket socket;
    private volatile Thread thread;
    private volatile boolean stopped = true;
    private volatile boolean connected = false;

    @Override
    public void setMessageSink(MessageSink sink) {
        this.sink = sink;
    }

    @Override
    public synchronized boolean send(String url) {
        if (url == null || !url.startsWith("ws://")) {
            log("unsupported url " + url);
            return false;
        }
        this.url = url;
        stopped = false;
        start();
        return true;
    }

    @Override
    public synchronized void connect() {
        if (url != null && !isRunning()) {
            stopped = false;
            start();
        }
    }

    private void start() {
        final String target = url;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop(target);
            }
        }, "websocket");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public synchronized void disconnect() {
        stopped = true;
        closeSocket();
    }

    @Override
    public void stop() {
        disconnect();
        Thread t = thread;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isRunning() {
        Thread t = thread;
        return t != null && t.isAlive();
    }

    @Override
    public void sendText(String text) throws IOException {
        Socket s = socket;
        if (s == null || !connected) {
            throw new IOException("not connected");
        }
        writeFrame(s.getOutputStream(), 0x1, text.getBytes(UTF8));
    }

    private void loop(String target) {
        while (!stopped && target.equals(url) && thread == Thread.currentThread()) {
            try {
                open(target);
                read();
            } catch (IOException e) {
                log("closed: " + e.getMessage());
            } finally {
                boolean was = connected;
                connected = false;
                closeSocket();
                if (was && sink != null) {
                    sink.notifyStatus(0);
                }
            }
            if (stopped) {
                break;
            }
            try {
                Thread.sleep(RETRY_DELAY);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    private void open(String target) throws IOException {
        URI uri = URI.create(target);
        int port = uri.getPort() == -1 ? 80 : uri.getPort();
        Socket s = new Socket();
        s.connect(new InetSocketAddress(uri.getHost(), port), 10000);
        socket = s;
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        if (uri.getRawQuery() != null) {
            path += "?" + uri.getRawQuery();
        }
        String request = "GET " + path + " HTTP/1.1\r\n"
                + "Host: " + uri.getHost() + ":" + port + "\r\n"
                + "Upgrade: websocket\r\n"
                + "Connection: Upgrade\r\n"
                + "Sec-WebSocket-Key: " + Base64.encodeToString(nonce, Base64.NO_WRAP) + "\r\n"
                + "Sec-WebSocket-Version: 13\r\n\r\n";
        OutputStream out = s.getOutputStream();
        out.write(request.getBytes(UTF8));
        out.flush();
        InputStream in = s.getInputStream();
        String status = readLine(in);
        if (status == null || !status.contains(" 101")) {
            throw new IOException("handshake refused: " + status);
        }
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            // response headers are not needed
        }
        connected = true;
        log("connected " + target);
        if (sink != null) {
            sink.notifyStatus(1);
        }
    }

    private void read() throws IOException {
        Socket s = socket;
        if (s == null) {
            throw new IOException("socket closed");
        }
        DataInputStream in = new DataInputStream(s.getInputStream());
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        while (!stopped) {
            int b0 = in.readUnsignedByte();
            int b1 = in.readUnsignedByte();
            boolean fin = (b0 & 0x80) != 0;
            int opcode = b0 & 0x0F;
            long length = b1 & 0x7F;
            if (length == 126) {
                length = in.readUnsignedShort();
            } else if (length == 127) {
                length = in.readLong();
            }
            byte[] mask = null;
            if ((b1 & 0x80) != 0) {
                mask = new byte[4];
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            if (mask != null) {
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
            }
            if (opcode == 0x8) {
                return;
            } else if (opcode == 0x9) {
                writeFrame(socket.getOutputStream(), 0xA, payload);
            } else if (opcode == 0x1 || opcode == 0x0) {
                message.write(payload);
                if (fin) {
                    String text = new String(message.toByteArray(), UTF8);
                    message.reset();
                    if (sink != null) {
                        sink.pushMessage(text);
                    }
                }
            }
        }
    }

    private synchronized void writeFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(0x80 | payload.length);
        } else if (payload.length < 65536) {
            frame.write(0x80 | 126);
            frame.write(payload.length >> 8);
            frame.write(payload.length);
        } else {
            frame.write(0x80 | 127);
            for (int i = 7; i >= 0; i--) {
                frame.write((int) ((long) payload.length >> (8 * i)));
            }
        }
        byte[] mask = new byte[4];
        random.nextBytes(mask);
        frame.write(mask);
        for (int i = 0; i < payload.length; i++) {
            frame.write(payload[i] ^ mask[i % 4]);
        }
        out.write(frame.toByteArray());
        out.flush();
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

    private void closeSocket() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private void log(String line) {
        if (sink != null) {
            sink.appendLog(line);
        }
    }
}
