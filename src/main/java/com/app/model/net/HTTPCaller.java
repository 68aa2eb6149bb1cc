package com.app.model.net;

import android.os.Handler;
import android.os.Looper;

import com.app.model.RuntimeData;
import com.app.util.MLog;

import app.json.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the app's requests to its server on a small thread pool and parses each JSON answer into
 * the class the caller names. A relative path is resolved with RuntimeData.getURL. Unless the
 * caller is plain, the common fields (sid, user, version, channel) go with every request.
 */
public class HTTPCaller {
    private static final String TAG = "http";
    private static HTTPCaller instance;

    private final HttpConfig config;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    public HTTPCaller(HttpConfig config) {
        this.config = config;
    }

    public static synchronized HTTPCaller Instance() {
        if (instance == null) {
            instance = new HTTPCaller(new HttpConfig());
        }
        return instance;
    }

    public static HTTPCaller newInstance(HttpConfig config) {
        return new HTTPCaller(config);
    }

    public <T> void get(Class<T> clazz, String url, RequestDataCallback<T> callback) {
        get(clazz, url, null, callback, true, false);
    }

    public <T> void get(Class<T> clazz, String url, RequestDataCallback<T> callback, boolean addCommonField) {
        get(clazz, url, null, callback, addCommonField, false);
    }

    /**
     * @param params sent in the query string, or as the form body when isPost is set
     */
    public <T> void get(final Class<T> clazz, final String url, final List<NameValuePair> params,
                        final RequestDataCallback<T> callback, final boolean addCommonField, final boolean isPost) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                for (int attempt = 0; attempt <= config.retryCount; attempt++) {
                    if (callback != null && callback.isOwnerGone()) {
                        return;
                    }
                    if (attempt > 0) {
                        retrying(callback, "no answer from " + url);
                        try {
                            Thread.sleep(config.retryDelay);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    result = request(clazz, url, params, addCommonField, isPost);
                    if (result != null) {
                        break;
                    }
                }
                deliver(callback, result);
            }
        });
    }

    public <T> void post(Class<T> clazz, String url, List<NameValuePair> params, RequestDataCallback<T> callback) {
        get(clazz, url, params, callback, true, true);
    }

    public <T> void post(Class<T> clazz, String url, List<NameValuePair> params, RequestDataCallback<T> callback, boolean addCommonField) {
        get(clazz, url, params, callback, addCommonField, true);
    }

    public <T> T getSync(Class<T> clazz, String url) {
        return request(clazz, url, null, true, false);
    }

    /**
     * The url resolved against the server, with the common fields (when asked for and the
     * caller is not plain) and the given params added to its query.
     */
    public static String checkRequest(String url, List<NameValuePair> params, boolean addCommonField, HTTPCaller caller) {
        if (url == null) {
            return null;
        }
        if (!url.startsWith("http")) {
            url = RuntimeData.getInstance().getURL(url);
        }
        StringBuilder query = new StringBuilder();
        if (addCommonField && (caller == null || !caller.config.plain)) {
            query.append(RuntimeData.getInstance().getCommonFieldString());
        }
        if (params != null) {
            String form = encode(params);
            if (form.length() > 0) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(form);
            }
        }
        if (query.length() == 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    public static String encode(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : params) {
            if (pair == null || pair.getName() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    public <T> T request(Class<T> clazz, String url, List<NameValuePair> params, boolean addCommonField, boolean isPost) {
        HttpURLConnection connection = null;
        try {
            String full = checkRequest(url, isPost ? null : params, addCommonField, this);
            connection = (HttpURLConnection) new URL(full).openConnection();
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
            if (isPost) {
                byte[] body = encode(params == null ? new ArrayList<NameValuePair>() : params).getBytes("UTF-8");
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                MLog.e(TAG, "http " + code + " " + full);
                return null;
            }
            String text = new String(readAll(connection.getInputStream()), "UTF-8");
            if (MLog.debug) {
                MLog.d(TAG, full + " => " + text);
            }
            if (clazz == String.class) {
                return clazz.cast(text);
            }
            return JsonUtil.parseObject(text, clazz);
        } catch (Exception e) {
            MLog.e(TAG, "request failed: " + url + " " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public <T> void deliver(final RequestDataCallback<T> callback, final T result) {
        if (callback == null) {
            return;
        }
        final int status = result == null ? RequestDataCallback.STATUS_FAILED : RequestDataCallback.STATUS_OK;
        if (callback.isAsync) {
            callback.dataCallback(status, result);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!callback.isOwnerGone()) {
                    callback.dataCallback(status, result);
                }
            }
        });
    }

    private void retrying(final RequestDataCallback<?> callback, final String message) {
        if (callback == null) {
            return;
        }
        if (callback.isAsync) {
            callback.onRetry(true, message);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!callback.isOwnerGone()) {
                    callback.onRetry(true, message);
                }
            }
        });
    }

    public void downloadFile(final String url, final DownloadFileHandler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(url, handler);
            }
        });
    }

    public void download(String url, DownloadFileHandler handler) {
        HttpURLConnection connection = null;
        OutputStream out = null;
        int code = 0;
        try {
            File file = handler.getFile();
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long start = handler.resumable && file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
            if (start > 0) {
                connection.setRequestProperty("Range", "bytes=" + start + "-");
            }
            code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                handler.onFailure(code, null);
                return;
            }
            if (code == HttpURLConnection.HTTP_OK) {
                start = 0;
            }
            long total = start + connection.getContentLength();
            handler.totalSize = total;
            InputStream in = connection.getInputStream();
            out = new FileOutputStream(file, start > 0);
            byte[] buffer = new byte[8192];
            long done = start;
            long begin = System.currentTimeMillis();
            int n;
            while ((n = in.read(buffer)) != -1 && !handler.cancelled) {
                out.write(buffer, 0, n);
                done += n;
                float seconds = Math.max(1, System.currentTimeMillis() - begin) / 1000f;
                handler.onProgress(done, total, total > 0 ? done * 100f / total : 0, (done - start) / 1024f / seconds);
            }
            out.close();
            in.close();
            if (handler.cancelled) {
                return;
            }
            List<Header> headers = new ArrayList<Header>();
            for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
                if (e.getKey() != null && !e.getValue().isEmpty()) {
                    headers.add(new Header(e.getKey(), e.getValue().get(0)));
                }
            }
            handler.onSuccess(code, headers.toArray(new Header[0]), null);
        } catch (IOException e) {
            MLog.e(TAG, "download failed: " + url + " " + e);
            handler.onFailure(code, null);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
