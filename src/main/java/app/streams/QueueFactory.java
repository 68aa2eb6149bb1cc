package app.streams;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Makes the queues that pools keep their released objects in.
 */
public final class QueueFactory {

    public static <T> Queue<T> makeQueue(int size) {
        return new ArrayDeque<T>(size);
    }
}
