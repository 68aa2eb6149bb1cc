package app.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson2.JSONWriter;

import java.util.List;

/**
 * The app's JSON calls, handed on to fastjson: objects are written from their fields and read
 * into them.
 */
public class JsonUtil {

    public static String toJSONString(Object object) {
        return com.alibaba.fastjson2.JSON.toJSONString(object, JSONWriter.Feature.FieldBased);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz, Feature.SupportNonPublicField);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz, Feature.SupportNonPublicField);
    }

    /**
     * The object's fields as JSON values (a map for a bean), as a request sends them: read from the
     * fields themselves, not through getters that work out other values.
     */
    public static Object toJson(Object object) {
        return com.alibaba.fastjson2.JSON.toJSON(object, JSONWriter.Feature.FieldBased);
    }
}
