package app.json;

import com.alibaba.fastjson.JSON;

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

    public static Object toJson(Object object) {
        return JSON.toJSON(object);
    }
}
