/*
 * Handles the service connection callback. It reads a support flag and then the OAID, VAID and
 * AAID from the connection's service, stores them on the owning provider and calls
 * returnCallResult. A failed isSupport call leaves the flag false. VAID and AAID are only
 * requested when the context's package name is non-empty. A missing context throws
 * IllegalArgumentException after the support flag has been stored, but before any id is stored or
 * a result is returned.
 */
package com.bun.miitmdid.provider.lenovo;

import XI.vs.K0.XI_2;

import android.content.Context;
import android.os.RemoteException;

import iM0.iM0_2;

import java.util.Objects;

public class LenovoProvider$1 implements XI_2.K0<String> {
    public final LenovoProvider owner;

    @Override
    public void serviceConnected(String packageName, XI_2 connection) {
        // A null connection throws NullPointerException here, before anything reaches the owner.
        Objects.requireNonNull(connection);
        boolean support = false;
        String oaid = null;
        String vaid = null;
        String aaid = null;
        try {
            iM0_2 service = connection.K0;
            // A null service counts as unsupported, the same as a RemoteException.
            support = service != null ? service.isSupport() : false;
        } catch (RemoteException ignored) {
        }
        LenovoProvider.access$002(owner, support);
        if (connection.XI == null) {
            throw new IllegalArgumentException("Context is null, must be new OpenDeviceId first");
        }
        try {
            iM0_2 service2 = connection.K0;
            if (service2 != null) {
                oaid = service2.getOAID();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Context context = connection.XI;
        if (context == null) {
            throw new IllegalArgumentException("Context is null, must be new OpenDeviceId first");
        }
        String packageName2 = context.getPackageName();
        // A null or empty package name skips the VAID read, so "" is stored for it.
        if (packageName2 != null && !packageName2.equals("")) {
            try {
                iM0_2 service3 = connection.K0;
                if (service3 != null) {
                    vaid = service3.getVAID(packageName2);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Context context2 = connection.XI;
        if (context2 == null) {
            throw new IllegalArgumentException("Context is null, must be new OpenDeviceId first");
        }
        String packageName3 = context2.getPackageName();
        if (packageName3 != null && !packageName3.equals("")) {
            // A RemoteException here is swallowed without the stack trace the other reads print,
            // and aaid keeps whatever value it had.
            try {
                iM0_2 service4 = connection.K0;
                if (service4 != null) {
                    aaid = service4.getAAID(packageName3);
                    // Retry the AAID lookup once if the first read came back empty
                    if ((aaid == null || "".equals(aaid)) && connection.K0.iM0(packageName3)) {
                        aaid = connection.K0.getAAID(packageName3);
                    }
                }
            } catch (RemoteException ignored) {
            }
        }
        // Ids that are still null are stored as "". For example, a skipped VAID read stores an
        // empty vaid.
        LenovoProvider.access$102(owner, oaid == null ? "" : oaid);
        LenovoProvider.access$202(owner, vaid == null ? "" : vaid);
        LenovoProvider.access$302(owner, aaid == null ? "" : aaid);
        owner.returnCallResult();
    }

    public LenovoProvider$1(LenovoProvider lenovoProvider) {
        this.owner = lenovoProvider;
    }
}
