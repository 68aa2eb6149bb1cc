/*
 * Reads the OAID, VAID and AAID from the supplier's bound service once a connection succeeds and
 * hands them to the provider. A null service, null result or RemoteException leaves an id empty
 * instead of stopping the other reads. The provider gets the three values through its accessors
 * and then returnCallResult is called. Each connected callback ends by unbinding the service if
 * one is held.
 */
package com.bun.miitmdid.provider.freeme;

import XI.XI.K0.K0;
import XI.XI.K0.kM;
import XI.XI.K0.xo;

import android.os.RemoteException;

import iM0.iM0_2;

import java.util.Objects;

public class FreemeProvider$1 implements xo {
    public final FreemeProvider provider;
    public final kM idSupplier;

    @Override
    public void connectSuccess(boolean connected) {
        // A false flag does nothing at all: no ids are read and the binding is not released.
        if (connected) {
            // When XI() returns false, the ids are not read and returnCallResult is not called,
            // but the unbind below still runs.
            if (((K0) idSupplier).XI()) {
                FreemeProvider.access$002(provider, true);
                iM0_2 service = ((K0) idSupplier).K0;
                // Each id starts as null and stays null if the service field is null or its call
                // throws, so one failed read does not block the next.
                String aaid = null;
                String oaid = null;
                if (service != null) {
                    try {
                        oaid = service.getOAID();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                kM supplier = idSupplier;
                FreemeProvider.access$100(provider);
                iM0_2 service1 = ((K0) supplier).K0;
                String vaid = null;
                if (service1 != null) {
                    try {
                        vaid = service1.getVAID();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                kM supplier1 = idSupplier;
                // getAAID needs a package name, which comes from the provider through access$100.
                String packageName = FreemeProvider.access$100(provider);
                K0 k0 = (K0) supplier1;
                if (k0.K0 != null) {
                    try {
                        Objects.toString(k0.K0);
                        aaid = k0.K0.getAAID(packageName);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // Null ids are turned into "" before they are stored, so the provider always
                // receives a string. For example, a throwing getOAID gives an oaid of "".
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
            K0 k03 = (K0) idSupplier;
            // With no service object there is nothing to unbind, so unbindService is skipped.
            if (k03.K0 != null) {
                k03.XI.unbindService(k03.xo);
            }
        }
    }

    public FreemeProvider$1(FreemeProvider freemeProvider, kM supplier) {
        this.provider = freemeProvider;
        this.idSupplier = supplier;
    }
}
