/*
 * Holds one static method that accepts a ChatRoomView and ignores it.
 */
package app.chat.room;

public final class PlaceholderHelper {

    public static void noOp(ChatRoomView sink) {}
}
