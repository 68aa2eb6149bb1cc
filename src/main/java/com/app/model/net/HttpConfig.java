package com.app.model.net;

/**
 * Settings of one HTTPCaller. A caller built with a plain config sends no common fields (sid,
 * device and version) with its requests. A request that gets no answer is sent again up to
 * retryCount times, retryDelay ms apart.
 */
public class HttpConfig {
    public boolean plain;
    public int connectTimeout = 15 * 1000;
    public int readTimeout = 30 * 1000;
    public int retryCount = 1;
    public int retryDelay = 1000;

    public HttpConfig() {
    }

    public HttpConfig(boolean plain) {
        this.plain = plain;
    }
}
