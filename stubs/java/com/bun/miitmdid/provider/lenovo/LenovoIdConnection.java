// Stand-in for part of the MSA device-id SDK (Lenovo id service connection), which no registry serves.
package com.bun.miitmdid.provider.lenovo;

import android.content.Context;

import com.bun.miitmdid.provider.DeviceIdService;

/**
 * A connection to the Lenovo id service: the service and the context that bound it. No device
 * here offers the service, so service stays null.
 */
public class LenovoIdConnection {
    public DeviceIdService service;
    public Context context;

    public LenovoIdConnection(Context context) {
        this.context = context;
    }

    /**
     * Told when the service of a package is connected.
     */
    public interface ServiceListener<T> {
        void serviceConnected(T value, LenovoIdConnection connection);
    }
}
