package com.app.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Messages being sent, by their local id, until the server answers for them.
 */
public class MapUtil {

    public static MapUtil instance;

    public final ConcurrentHashMap<Object, Object> map = new ConcurrentHashMap<Object, Object>();

    public static synchronized MapUtil getInstance() {
        if (instance == null) {
            instance = new MapUtil();
        }
        return instance;
    }

    public void put(Object key, Object value) {
        if (key != null && value != null) {
            map.put(key, value);
        }
    }

    public Object get(Object key) {
        return key == null ? null : map.get(key);
    }

    public void remove(Object key) {
        if (key != null) {
            map.remove(key);
        }
    }
}
