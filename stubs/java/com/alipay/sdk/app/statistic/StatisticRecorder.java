// Stand-in for the Alipay SDK's statistics recorder (analytics are not rebuilt): it keeps the entries, writes them to the log, and joins them into one record.
package com.alipay.sdk.app.statistic;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StatisticRecorder {
    private static final String TAG = "alipay-stat";
    private final List<String> entries = new ArrayList<>();

    public StatisticRecorder(Context context) {
    }

    private synchronized void add(String entry) {
        entries.add(System.currentTimeMillis() + "|" + entry);
        Log.i(TAG, entry);
    }

    public void recordEvent(String tag, String key, String value) {
        add("event|" + tag + "|" + key + "|" + value);
    }

    public void recordError(String tag, String key, Throwable t) {
        add("error|" + tag + "|" + key + "|" + (t == null ? "" : t.getClass().getSimpleName() + ": " + t.getMessage()));
    }

    public void recordDetailedError(String tag, String key, Throwable value, String extra) {
        add("error|" + tag + "|" + key + "|" + extra + "|" + (value == null ? "" : value.getMessage()));
    }

    /** All entries so far, one a line, each line ended by eol. */
    public synchronized String buildRecord(String eol) {
        StringBuilder record = new StringBuilder();
        for (String entry : entries) {
            record.append(entry).append(eol);
        }
        return record.toString();
    }
}
