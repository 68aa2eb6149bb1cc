/*
 * Static entry points that take a RedPacketTask.SuccessListener, to register it or to unregister
 * it.
 */
package redpacket;

public final class ListenerUtils {

    public static void registerSuccessListener(RedPacketTask.SuccessListener listener) {

    }

    public static void unregisterSuccessListener(RedPacketTask.SuccessListener listener) {

    }
}
