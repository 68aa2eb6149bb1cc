/*
 * Callback taking an event code and an untyped payload.
 */
package app.websocket;

public interface EventListener {
    void onEvent(int code, Object data);
}
