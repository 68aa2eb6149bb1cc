package network;

/**
 * Called once when the network is usable again.
 */
public interface NetCallback {
    void netCallback();
}
