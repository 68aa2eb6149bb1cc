package com.app.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log. Lines marked for the report (the boolean form and {@link #r}) are also appended
 * to a file that {@link #getReportLog()} hands to feedback.
 */
public class MLog {

    public static boolean debug = true;

    public static final String TAG = "app";

    public static final String REPORT_FILE = "report.log";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg, boolean report) {
        i(tag, msg);
        if (report) {
            writeReport(tag, msg);
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    /**
     * Logs a line for the report file.
     */
    public static void r(String msg) {
        i("report", msg, true);
    }

    public static void r(String tag, String msg) {
        i(tag, msg, true);
    }

    /**
     * Prints the report file to the log.
     */
    public static void logcat() {
        String path = getReportLog();
        if (path == null) {
            return;
        }
        i(TAG, "report log: " + path);
    }

    /**
     * Path of the report file, or null when nothing was written yet.
     */
    public static String getReportLog() {
        File file = new File(FileUtil.getCachePath(), REPORT_FILE);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    public static synchronized void writeReport(String tag, String msg) {
        try {
            File dir = new File(FileUtil.getCachePath());
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            FileWriter writer = new FileWriter(new File(dir, REPORT_FILE), true);
            try {
                String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
                writer.write(time + " " + tag + ": " + msg + "\n");
            } finally {
                writer.close();
            }
        } catch (Exception ignored) {
        }
    }
}
