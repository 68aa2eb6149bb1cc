package app.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Maps JSON text to the fields of the app's model classes and back, by field name.
 */
public class JsonUtil {
    private static final int MAX_DEPTH = 12;

    public static String toJSONString(Object object) {
        Object json = toJson(object);
        return json == null ? "null" : json.toString();
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return clazz.cast(fromJson(new JSONObject(text), clazz));
        } catch (JSONException e) {
            return null;
        }
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        try {
            List<T> list = new ArrayList<>();
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                list.add(clazz.cast(fromJson(array.opt(i), clazz)));
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }

    public static Object toJson(Object value) {
        return toJson(value, 0);
    }

    /**
     * Objects nested deeper than MAX_DEPTH are left out, so that objects that point back at
     * each other still turn into text.
     */
    private static Object toJson(Object value, int depth) {
        if (depth > MAX_DEPTH) {
            return null;
        }
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                put(json, String.valueOf(e.getKey()), toJson(e.getValue(), depth + 1));
            }
            return json;
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            if (value instanceof Collection) {
                for (Object o : (Collection<?>) value) {
                    array.put(toJson(o, depth + 1));
                }
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    array.put(toJson(Array.get(value, i), depth + 1));
                }
            }
            return array;
        }
        JSONObject json = new JSONObject();
        for (Field field : fields(value.getClass())) {
            try {
                Object v = field.get(value);
                if (v != null) {
                    put(json, field.getName(), toJson(v, depth + 1));
                }
            } catch (IllegalAccessException e) {
                // skipped
            }
        }
        return json;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // NaN and infinite numbers are left out
        }
    }

    public static Object fromJson(Object json, Type type) {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        Class<?> raw = rawClass(type);
        if (raw == String.class) {
            return json.toString();
        }
        if (raw == int.class || raw == Integer.class) {
            return (int) number(json);
        }
        if (raw == long.class || raw == Long.class) {
            return (long) number(json);
        }
        if (raw == float.class || raw == Float.class) {
            return (float) number(json);
        }
        if (raw == double.class || raw == Double.class) {
            return number(json);
        }
        if (raw == short.class || raw == Short.class) {
            return (short) number(json);
        }
        if (raw == byte.class || raw == Byte.class) {
            return (byte) number(json);
        }
        if (raw == char.class || raw == Character.class) {
            String s = json.toString();
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (raw == boolean.class || raw == Boolean.class) {
            if (json instanceof Boolean) {
                return json;
            }
            String s = json.toString();
            return "true".equalsIgnoreCase(s) || (!s.isEmpty() && !"0".equals(s) && !"false".equalsIgnoreCase(s) && number(json) != 0);
        }
        if (raw == Object.class) {
            return json;
        }
        if (raw.isEnum()) {
            for (Object c : raw.getEnumConstants()) {
                if (c.toString().equals(json.toString())) {
                    return c;
                }
            }
            return null;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            if (raw.isArray()) {
                Object out = Array.newInstance(raw.getComponentType(), array.length());
                for (int i = 0; i < array.length(); i++) {
                    Array.set(out, i, fromJson(array.opt(i), raw.getComponentType()));
                }
                return out;
            }
            if (!Collection.class.isAssignableFrom(raw)) {
                return null;
            }
            Type item = typeArgument(type, 0);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.opt(i), item));
            }
            return list;
        }
        if (!(json instanceof JSONObject)) {
            if (json instanceof String && ((String) json).trim().startsWith("{")) {
                try {
                    return fromJson(new JSONObject((String) json), type);
                } catch (JSONException e) {
                    return null;
                }
            }
            return null;
        }
        JSONObject object = (JSONObject) json;
        if (Map.class.isAssignableFrom(raw)) {
            Map<String, Object> map = new HashMap<>();
            Type item = typeArgument(type, 1);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromJson(object.opt(key), item));
            }
            return map;
        }
        try {
            Object out = newInstance(raw);
            for (Field field : fields(raw)) {
                if (object.has(field.getName())) {
                    Object v = fromJson(object.opt(field.getName()), field.getGenericType());
                    if (v != null || !field.getType().isPrimitive()) {
                        field.set(out, v);
                    }
                }
            }
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Made with the constructor of fewest parameters, each given its type's default value; the
     * fields are filled in after.
     */
    private static Object newInstance(Class<?> clazz) throws Exception {
        Constructor<?> best = null;
        for (Constructor<?> c : clazz.getDeclaredConstructors()) {
            if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                best = c;
            }
        }
        if (best == null) {
            throw new InstantiationException(clazz.getName());
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = types[i].isPrimitive() ? fromJson(types[i] == boolean.class ? Boolean.FALSE : (Object) 0, types[i]) : null;
        }
        best.setAccessible(true);
        return best.newInstance(args);
    }

    private static double number(Object json) {
        if (json instanceof Number) {
            return ((Number) json).doubleValue();
        }
        if (json instanceof Boolean) {
            return (Boolean) json ? 1 : 0;
        }
        try {
            return Double.parseDouble(json.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length > index && (args[index] instanceof Class || args[index] instanceof ParameterizedType)) {
                return args[index];
            }
        }
        return Object.class;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int m = field.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }
}
