package app.data;

import java.util.HashMap;

/**
 * Named values handed back by an app function (a page, an upload, a login) to its caller.
 */
public class ResponseData extends HashMap<String, Object> {

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : String.valueOf(value);
    }

    public boolean getBoolean(String key) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }
}
