package com.app.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Counters of one kind of request each (by number), reset when that request starts again.
 */
public class NUtil {

    public static final ConcurrentHashMap<Integer, Integer> counters = new ConcurrentHashMap<Integer, Integer>();

    public static void reset(int kind) {
        counters.put(kind, 0);
    }

    public static int get(int kind) {
        Integer value = counters.get(kind);
        return value == null ? 0 : value;
    }
}
