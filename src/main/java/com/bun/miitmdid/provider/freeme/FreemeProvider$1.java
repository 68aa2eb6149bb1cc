package com.bun.miitmdid.provider.freeme;

import android.os.RemoteException;

import com.bun.miitmdid.provider.DeviceIdService;

import java.util.Objects;

public class FreemeProvider$1 implements ConnectCallback {
    public final FreemeProvider provider;
    public final IdSupplier idSupplier;

    @Override
    public void connectSuccess(boolean connected) {
        // Ids are stored and returnCallResult is called only when the connection succeeded and
        // isConnected() returns true. Otherwise this callback reports nothing.
        if (connected) {
            if (((FreemeIdSupplier) idSupplier).isConnected()) {
                // The flag is set before any read, so it stays true even if every id read fails.
                FreemeProvider.access$002(provider, true);
                DeviceIdService service = ((FreemeIdSupplier) idSupplier).service;
                String aaid = null;
                String oaid = null;
                if (service != null) {
                    try {
                        oaid = service.getOAID();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                IdSupplier supplier = idSupplier;
                FreemeProvider.access$100(provider);
                DeviceIdService service1 = ((FreemeIdSupplier) supplier).service;
                String vaid = null;
                if (service1 != null) {
                    try {
                        vaid = service1.getVAID();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                IdSupplier supplier1 = idSupplier;
                String packageName = FreemeProvider.access$100(provider);
                FreemeIdSupplier aaidSupplier = (FreemeIdSupplier) supplier1;
                if (aaidSupplier.service != null) {
                    try {
                        Objects.toString(aaidSupplier.service);
                        aaid = aaidSupplier.service.getAAID(packageName);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // A failed or null read becomes an empty string, so one RemoteException leaves
                // only that id empty.
                if (oaid == null) {
                    oaid = "";
                }
                FreemeProvider.access$202(provider, oaid);
                if (vaid == null) {
                    vaid = "";
                }
                FreemeProvider.access$302(provider, vaid);
                if (aaid == null) {
                    aaid = "";
                }
                FreemeProvider.access$402(provider, aaid);
                provider.returnCallResult();
            }
            // Release the service binding once the ids have been read
            FreemeIdSupplier unbindSupplier = (FreemeIdSupplier) idSupplier;
            // Unbinding runs after any successful connection, even when isConnected() was false and
            // no ids were read.
            if (unbindSupplier.service != null) {
                unbindSupplier.context.unbindService(unbindSupplier.connection);
            }
        }
    }

    public FreemeProvider$1(FreemeProvider freemeProvider, IdSupplier supplier) {
        this.provider = freemeProvider;
        this.idSupplier = supplier;
    }
}
