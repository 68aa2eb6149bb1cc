/*
 * Buffers raw text messages in msgQueue, and a worker thread started by connect drains them in
 * order. Each message is parsed by the subclass hooks and routed by its type key to the
 * SubscriberEntry registered under that key. Listeners are recorded twice: per class name in
 * listenerMap, and per key in subscriberMap, with each map locked on itself. A 500 ms timer
 * started alongside the worker flushes reportQueue, over the socket or over HTTP depending on
 * useWebSocket, and runs subscriber timeout checks. Ids whose report fails are queued again.
 */
package app.websocket;

import android.text.TextUtils;

import com.app.model.RuntimeData;
import com.app.model.form.NotificationForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.ReportMsgModel;
import com.app.util.MLog;

import executor.AppExecutors;
import app.json.JsonUtil;
import notification.NotificationHelper;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseWebSocketClient implements MessageSink, MessageProcessor {
    public WebSocketClient client = null;
    /**
     * Pending raw messages: pushMessage appends at the tail and processMessages removes from the
     * head, both while holding this list's lock.
     */
    public LinkedList<String> msgQueue = null;
    /**
     * Ids waiting to be reported; every add path checks contains first, so an id is queued at most
     * once.
     */
    public LinkedList<String> reportQueue = null;
    /**
     * Class name to (key to listener). removeListeners uses it to find the keys a class subscribed
     * to, and notifyStatus walks it.
     */
    public HashMap<String, HashMap<String, ChannelListener>> listenerMap = null;
    /**
     * Key to subscriber entry; dispatchMessage looks incoming message types up here.
     */
    public HashMap<String, SubscriberEntry> subscriberMap = null;
    public java.util.Timer timer = null;
    public Thread thread = null;
    /**
     * Time of the last HTTP flush; reportByHttp uses it to throttle flushes to one per 5 seconds.
     */
    public long lastReportTime = 0;
    public StringBuffer logBuffer = null;
    public ReportMsgModel reportModel; // 准备重用这个，而不是每次都要创建
    public boolean useWebSocket = false;

    /**
     * Used both as the timer period and as the interval handed to checkTimeout and dispatch.
     */
    private static final int CHECK_INTERVAL = 500;

    protected static final String TAG = "ws";

    /**
     * Once the log exceeds this many chars, the oldest half of the limit is cut before the next
     * append.
     */
    private static final int LOG_LIMIT = 5120; // 5K

    /**
     * Returning null drops the message.
     */
    public abstract Object parseMessage(String message);

    /**
     * The result is the subscriberMap key. An empty result drops the message, and "status" is
     * handled specially.
     */
    public abstract String getMessageType(Object message);

    /**
     * Only read for "status" messages, where -403 stops the client.
     */
    public abstract int getStatusCode(Object message);

    /**
     * ids arrives comma-joined; the callback queues them again unless the result reports error 0.
     */
    public abstract void sendReportHttp(String ids, RequestDataCallback<GeneralResultP> callback);

    public BaseWebSocketClient() {
        msgQueue = new LinkedList<String>();
        reportQueue = new LinkedList<String>();
        listenerMap = new HashMap<String, HashMap<String, ChannelListener>>();
        subscriberMap = new HashMap<String, SubscriberEntry>();
    }

    /**
     * Registering the same key twice for one class replaces the listener in listenerMap, but
     * addListener is still called on the entry each time. keepAlive only matters when the entry is
     * first created, and sticky can be switched on but never back off.
     */
    public final void register(String klass, String key, Boolean sticky, boolean keepAlive, ChannelListener listener) {
        synchronized (listenerMap) {
            HashMap<String, ChannelListener> listener_map = listenerMap.get(klass);
            if (listener_map == null) {
                listener_map = new HashMap<String, ChannelListener>();
                listenerMap.put(klass, listener_map);
            }
            listener_map.put(key, listener);
        }
        synchronized (subscriberMap) {
            SubscriberEntry el = subscriberMap.get(key);
            if (el == null) {
                el = new SubscriberEntry(sticky, keepAlive);
                el.key = key;
                el.owner = this;
                subscriberMap.put(key, el);
            }
            // 有一个监听，需要激活就激活了
            if (!el.sticky) el.sticky = sticky;
            el.addListener(listener);
        }
    }

    /**
     * Runs forever on the calling thread and never returns; connect runs it on a dedicated thread.
     * When the queue is empty it polls every 500 ms.
     */
    public final void processMessages() {

        while (true) {
            try {
                String msg = "";
                if (msgQueue.size() == 0) {
                    Thread.sleep(500);
                    continue;
                } else {
                    synchronized (msgQueue) {
                        msg = msgQueue.removeFirst();
                    }
                    if (MLog.debug) {
                        MLog.d("msg", msgQueue.size() + " pop");
                    } else {
                        // The size warning only fires when debug logging is off.
                        if (msgQueue.size() > 100) {
                            MLog.w("msg", "msgQueue to large:" + msgQueue.size());
                        }
                    }

                    if (TextUtils.isEmpty(msg)) {
                        continue;
                    }

                    Object obj = parseMessage(msg);
                    if (obj == null) continue;

                    String key = getMessageType(obj);
                    if (TextUtils.isEmpty(key)) continue;

                    // A status message carrying -403 stops the client and tells listeners status 2
                    // instead of being dispatched.
                    if (key.equals("status") && getStatusCode(obj) == -403) {
                        MLog.e(TAG, "403");
                        client.stop();
                        notifyStatus(2);
                        MLog.e(TAG, "403 End");
                        continue;
                    }
                    // 其它消息进行订阅处理
                    dispatchMessage(key, obj);
                }
            } catch (Exception e) {
                MLog.i(TAG, "出现异常：" + e.getMessage());
                e.printStackTrace();
                // Any exception is logged and the loop goes on with the next message.
            }
        }

    }

    public void disconnect() {
        if (client != null) client.disconnect();
    }

    public void stopClient() {
        if (client != null) {
            MLog.i(TAG, "stop");
            client.stop();
        }
    }

    public boolean isConnected() {
        if (client != null) {
            return client.isConnected();
        }
        return false;
    }

    /**
     * Takes listenerMap and then subscriberMap. Subscriber entries stay in the map after their
     * listener is removed.
     */
    public final void removeListeners(String klass) {
        synchronized (listenerMap) {
            HashMap<String, ChannelListener> map = listenerMap.remove(klass);
            if (map == null) return;

            synchronized (subscriberMap) {
                for (Map.Entry<String, ChannelListener> e : map.entrySet()) {
                    String key = e.getKey();
                    SubscriberEntry en = subscriberMap.get(key);
                    if (en != null) {
                        en.removeListener(e.getValue());
                    }
                }
            }
        }
    }

    public void removeClassListeners(Class klass) {
        String name = klass.getName();
        removeListeners(name);
    }

    /**
     * Called by the timer every CHECK_INTERVAL, while holding the subscriberMap lock.
     */
    public final void checkTimeouts() {
        synchronized (subscriberMap) {
            for (Map.Entry<String, SubscriberEntry> e : subscriberMap.entrySet()) {
                e.getValue().checkTimeout(CHECK_INTERVAL);
            }
        }
    }

    /**
     * Flushes only if more than 5000 ms have passed since the last flush or more than 100 ids are
     * queued. lastReportTime is reset even when the queue turns out empty, so the 5 s window
     * restarts.
     */
    public void reportByHttp() {
        long cur = System.currentTimeMillis();

        if (System.currentTimeMillis() - lastReportTime > 5000 || reportQueue.size() > 100) {
            lastReportTime = cur;

            if (reportQueue.size() == 0) return;
            StringBuffer sb = new StringBuffer();
            synchronized (reportQueue) {
                while (reportQueue.size() != 0) {
                    sb.append(reportQueue.removeFirst());
                    sb.append(",");
                }
            }
            if (sb.length() == 0) return;
            // Drops the trailing comma: queue [a, b, c] gives "a,b,c".
            final String ids = sb.substring(0, sb.length() - 1);

            MLog.i(TAG, "http report id=> " + ids);
            RequestDataCallback<GeneralResultP> callback = new RequestDataCallback<GeneralResultP>(true) {
                @Override
                public void dataCallback(GeneralResultP result) {
                    // Success is a non-null result with error 0. Otherwise each id goes back
                    // through addReportId, whose reportPending call is then throttled by the
                    // just-reset lastReportTime.
                    if (result != null && result.getError() == 0) {
                        return;
                    }

                    // process error
                    String[] ss = ids.split(",");
                    for (String s : ss) {
                        addReportId(s);
                    }
                }
            };

            sendReportHttp(ids, callback);

        }
    }

    /**
     * Unlike the HTTP path there is no throttle, so every call sends whatever is queued.
     */
    public void reportByWebSocket() {
        if (reportQueue.size() == 0) return;
        StringBuffer sb = new StringBuffer();
        synchronized (reportQueue) {
            while (reportQueue.size() != 0) {
                sb.append(reportQueue.removeFirst());
                sb.append(",");
            }
        }
        if (sb.length() == 0) return;
        String ids = sb.substring(0, sb.length() - 1);
        MLog.d(TAG, "ws report id=> " + ids);

        // One report model is created lazily and reused; only its ids change per send.
        if (reportModel == null) {
            reportModel = new ReportMsgModel();
            reportModel.setModel("chat");
            reportModel.setAction("received");
        }
        reportModel.setChat_ids(ids);
        // The ids are already off the queue here, so with no client they are not requeued; a
        // failed send queues them again.
        if (client != null) {
            try {
                String json = JsonUtil.toJSONString(reportModel);
                client.sendText(json);
            } catch (Exception ex) {
                ex.printStackTrace();
                synchronized (reportQueue) {
                    for (String s : ids.split(",")) {
                        if (!reportQueue.contains(s)) reportQueue.add(s);
                    }
                }
            }
        }
    }

    @Override
    public void addReportIds(List<String> ids) {
        if (ids == null) return;
        synchronized (reportQueue) {
            for (int i = 0; i < ids.size(); i++) {
                String id = ids.get(i);
                if (!reportQueue.contains(id)) {
                    reportQueue.add(id);
                }
            }
        }
        reportPending();
    }

    /**
     * Empty ids are ignored.
     */
    public void addReportId(String id) {
        if (TextUtils.isEmpty(id)) return;
        synchronized (reportQueue) {
            if (!reportQueue.contains(id)) reportQueue.add(id);
        }
        reportPending();
    }

    public void reportPending() {
        if (useWebSocket) {
            reportByWebSocket();
        } else {
            reportByHttp();
        }
    }

    /**
     * Returns the buffered log and empties it, or "" when nothing was ever logged.
     */
    public String drainLog(boolean clearBuffer) {
        String ret = "";
        if (logBuffer == null || logBuffer.length() == 0) {
            if (client != null) {
                client.isRunning();
            }
        }

        if (logBuffer != null) {
            synchronized (logBuffer) {
                ret = logBuffer.toString();
                logBuffer.setLength(0);
            }
        }
        return ret;
    }

    @Override
    public void appendLog(String s) {
        if (logBuffer == null) logBuffer = new StringBuffer();
        synchronized (logBuffer) {
            // Example: at 5200 chars, the first 2560 are deleted, leaving 2640 before the new line
            // is appended.
            if (logBuffer.length() > LOG_LIMIT) {
                logBuffer.delete(0, LOG_LIMIT / 2);
            }
            long l = System.currentTimeMillis();
            // Each entry is written as "HH:mm:ss->text" followed by CRLF.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            String ds = sdf.format(l);
            logBuffer.append(ds);
            logBuffer.append("->");
            logBuffer.append(s);
            logBuffer.append("\r\n");
        }
    }

    @Override
    public void pushMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        synchronized (msgQueue) {
            MLog.d("msg", msgQueue.size() + " push");
            msgQueue.add(msg);
        }

    }

    /**
     * connect runs first, so the worker and timer are running. The first call creates a
     * DefaultWebSocketClient, and a client that is still running is stopped before sending to
     * wssURL.
     */
    public boolean send(String wssURL) {
        connect();
        if (client == null) client = new DefaultWebSocketClient();

        if (client.isRunning()) stopClient();

        client.setMessageSink(this);
        return client.send(wssURL);
    }

    public void setUseWebSocket(boolean useWebSocket) {
        this.useWebSocket = useWebSocket;
    }

    /**
     * Synchronized so two callers cannot both start workers. If the worker thread is alive, only
     * client.connect happens. Otherwise any old timer is cancelled and a new timer and worker
     * thread are started.
     */
    public synchronized void connect() {
        if (client != null) {
            client.connect();
        }

        if (thread != null && thread.isAlive()) return;

        TimerTask task = new TimerTask() {
            public void run() {
                reportPending();
                checkTimeouts();
            }
        };
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new java.util.Timer();
        // The first run comes after 500 ms, then every 500 ms.
        timer.schedule(task, CHECK_INTERVAL, CHECK_INTERVAL);

        thread = new Thread(new Runnable() {
            public void run() {
                processMessages();
            }
        });
        thread.start();
    }

    /**
     * Always registers with keepAlive true.
     */
    public void addListener(Class klass, String key, boolean sticky, ChannelListener listener) {
        String name = klass.getName();
        register(name, key, sticky, true, listener);
    }

    /**
     * disposable is passed through in register's keepAlive position.
     */
    public void addListenerWithFlags(Class klass, String key, boolean sticky, boolean disposable, ChannelListener listener) {
        String name = klass.getName();
        register(name, key, sticky, disposable, listener);
    }

    /**
     * Types with no entry are dropped. dispatch runs on the worker thread while holding
     * subscriberMap, so register and checkTimeouts wait until it finishes.
     */
    public final void dispatchMessage(String key, Object msg) {
        synchronized (subscriberMap) {
            SubscriberEntry se = subscriberMap.get(key);
            if (se == null) {
                return;
            }
            se.dispatch(msg, CHECK_INTERVAL);
        }

    }

    /**
     * Same as drainLog(true).
     */
    public String takeLog() {
        return drainLog(true);
    }

    @Override
    public void notifyStatus(final int status) {
        AppExecutors.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (listenerMap) {
                    for (Map.Entry<String, HashMap<String, ChannelListener>> entry : listenerMap.entrySet()) {
                        HashMap<String, ChannelListener> channelListenerHashMap = entry.getValue();
                        Iterator iter = channelListenerHashMap.entrySet().iterator();
                        Map.Entry _entry = (Map.Entry) iter.next();
                        ChannelListener channelListener = (ChannelListener) _entry.getValue();
                        if (channelListener != null) {
                            channelListener.onStatus(status);
                        }
                    }
                }
            }
        });

    }

    /**
     * 显示本地通知
     */
    public void showNotification(NotificationForm notificationForm) {
        // Uses the application context held by RuntimeData.
        NotificationHelper.getInstance(RuntimeData.getInstance().getContext()).show(notificationForm);
    }

}
