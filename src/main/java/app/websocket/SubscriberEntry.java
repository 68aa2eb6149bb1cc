package app.websocket;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of one message type. Messages are handed to them in batches on the main looper,
 * at most one batch per dispatch interval. A sticky entry keeps what arrives while nobody listens
 * and hands it to the next listener; without keepAlive those kept messages expire.
 */
public class SubscriberEntry {
    private static final int STICKY_TIMEOUT = 30 * 1000;

    public String key;
    public BaseWebSocketClient owner;
    public boolean sticky;
    public boolean keepAlive;
    public final List<ChannelListener> listeners = new ArrayList<ChannelListener>();
    public final List<Object> pending = new ArrayList<Object>();
    public long sinceFlush = Long.MAX_VALUE / 2;
    public long pendingAge = 0;

    public SubscriberEntry(boolean sticky, boolean keepAlive) {
        this.sticky = sticky;
        this.keepAlive = keepAlive;
    }

    public synchronized void addListener(ChannelListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        flush();
    }

    public synchronized void removeListener(ChannelListener listener) {
        listeners.remove(listener);
    }

    public synchronized void dispatch(Object message, int interval) {
        Object wrapped = owner.wrapMessage(message);
        List data = wrapped instanceof List ? (List) wrapped : null;
        owner.onMessage(key, message);
        if (data == null || data.isEmpty()) {
            return;
        }
        if (listeners.isEmpty() && !sticky) {
            return;
        }
        pending.addAll(data);
        if (sinceFlush >= interval) {
            flush();
        }
    }

    public synchronized void checkTimeout(int elapsed) {
        sinceFlush += elapsed;
        if (pending.isEmpty()) {
            pendingAge = 0;
            return;
        }
        if (!listeners.isEmpty()) {
            flush();
            return;
        }
        pendingAge += elapsed;
        if (!keepAlive && pendingAge > STICKY_TIMEOUT) {
            pending.clear();
            pendingAge = 0;
        }
    }

    private void flush() {
        if (pending.isEmpty() || listeners.isEmpty()) {
            return;
        }
        final List<Object> batch = new ArrayList<Object>(pending);
        final List<ChannelListener> targets = new ArrayList<ChannelListener>(listeners);
        pending.clear();
        pendingAge = 0;
        sinceFlush = 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ChannelListener listener : targets) {
                    listener.onData(key, batch);
                }
            }
        });
    }
}
