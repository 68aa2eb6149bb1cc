package app.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson2.JSONWriter;

import java.util.List;

/**
 * The app's JSON calls, handed on to fastjson: objects are written through their getters and
 * public fields, and read through their setters and public fields.
 */
public class JsonUtil {

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }

    /**
     * The object's fields as JSON values (a map for a bean), as a request sends them: read from the
     * fields themselves, not through getters that work out other values.
     */
    public static Object toJson(Object object) {
        return com.alibaba.fastjson2.JSON.toJSON(object, JSONWriter.Feature.FieldBased);
    }
}
