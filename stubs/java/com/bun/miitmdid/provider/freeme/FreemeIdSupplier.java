// Stand-in for part of the MSA device-id SDK (Freeme id supplier), which no registry serves.
package com.bun.miitmdid.provider.freeme;

import android.content.Context;
import android.content.ServiceConnection;

import com.bun.miitmdid.provider.DeviceIdService;

/**
 * The bound id service, the context that bound it and the binding. No device here offers the
 * service, so it is never bound.
 */
public class FreemeIdSupplier implements IdSupplier {
    public DeviceIdService service;
    public Context context;
    public ServiceConnection connection;

    public FreemeIdSupplier(Context context) {
        this.context = context;
    }

    /**
     * Whether the id service is bound.
     */
    public boolean isConnected() {
        return service != null;
    }
}
