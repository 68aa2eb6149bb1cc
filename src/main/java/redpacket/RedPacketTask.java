package redpacket;

/**
 * A red packet grab; a SuccessListener registered through ListenerUtils hears of its success.
 */
public class RedPacketTask {

    public interface SuccessListener {
    }
}
