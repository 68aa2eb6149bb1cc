/*
 * Static wrapper around a single StatisticRecorder. init creates it once, and every logging method
 * returns silently while no recorder exists. flushAndClose turns the collected data into a record,
 * saves it on a background thread and drops the recorder, so logging is ignored until init runs
 * again.
 */
package app.pay.statistic;

import android.content.Context;

import com.alipay.sdk.app.statistic.StatisticRecorder;

/**
 * Statistic
 */
public class StatisticLogger {
    /**
     * Null before init and after flushAndClose.
     */
    public static StatisticRecorder statisticClient;

    public static void init(Context context) {
        // A repeated init keeps the existing recorder, so entries it already holds are kept.
        if (statisticClient != null) {
            return;
        }
        statisticClient = new StatisticRecorder(context);
    }

    /**
     * 记录带附加信息的报错
     */
    public static void logWithExtra(String tag, String key, Throwable value, String extra) {
        // The field is read once into a local, so if it is cleared between the check and the call,
        // the local still holds the recorder.
        StatisticRecorder client = statisticClient;
        if (client == null) {
            return;
        }
        client.recordDetailedError(tag, key, value, extra);
    }

    /**
     * 记录数据
     */
    public static void onEvent(String tag, String key, String value) {
        StatisticRecorder client = statisticClient;
        if (client == null) {
            return;
        }
        client.recordEvent(tag, key, value);
    }

    /**
     * 记录异常
     */
    public static void logException(String tag, Throwable t) {
        StatisticRecorder client = statisticClient;
        if (client == null) {
            return;
        }

        // A null throwable records nothing; otherwise its simple class name serves as the message.
        if (t != null) {
            client.recordError(tag, t.getClass().getSimpleName(), t);
        }
    }

    /**
     * 记录报错
     */
    public static void logError(String tag, String msg, Throwable e) {
        StatisticRecorder client = statisticClient;
        if (client == null) {
            return;
        }
        client.recordError(tag, msg, e);
    }

    /**
     * 生成记录并异步保存，之后释放统计实例
     */
    public static synchronized void flushAndClose(Context context, String eol) {
        if (statisticClient == null) {
            return;
        }
        String record = statisticClient.buildRecord(eol);

        saveRecordAsync(context, record);

        // Cleared after the record is handed off, so later log calls do nothing until init is
        // called again.
        statisticClient = null;
    }

    public static void saveRecordAsync(Context context, String record) {
        // Each call starts its own thread running StatisticRecordTask, so the caller does not wait
        // for the write.
        new Thread(new StatisticRecordTask(context, record)).start();
    }
}
