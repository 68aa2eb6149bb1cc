package app.trace;

import android.os.Trace;

/**
 * Sections of the system trace, written only while tracing is on.
 */
public class Tracer {

    public static boolean isTracing() {
        return Trace.isEnabled();
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
