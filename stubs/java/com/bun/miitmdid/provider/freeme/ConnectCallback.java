// Stand-in for part of the MSA device-id SDK (Freeme connection callback), which no registry serves.
package com.bun.miitmdid.provider.freeme;

/**
 * Told whether binding the id service worked.
 */
public interface ConnectCallback {
    void connectSuccess(boolean connected);
}
