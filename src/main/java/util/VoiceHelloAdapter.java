package util;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists made from arrays.
 */
public class VoiceHelloAdapter {

    public static <T> List<T> listOf(Object[] items) {
        List<T> list = new ArrayList<T>();
        for (Object item : items) {
            list.add((T) item);
        }
        return list;
    }
}
