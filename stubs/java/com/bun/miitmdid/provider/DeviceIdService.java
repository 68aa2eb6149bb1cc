// Stand-in for the MSA device-id SDK's id service interface (the Freeme and Lenovo services), which no registry serves; no device here offers it.
package com.bun.miitmdid.provider;

import android.os.RemoteException;

public interface DeviceIdService {

    boolean isSupport() throws RemoteException;

    String getOAID() throws RemoteException;

    String getVAID() throws RemoteException;

    String getVAID(String packageName) throws RemoteException;

    String getAAID(String packageName) throws RemoteException;

    /** Asks the service to make an AAID for the package; true when it did. */
    boolean createAAIDForPackageName(String packageName) throws RemoteException;
}
