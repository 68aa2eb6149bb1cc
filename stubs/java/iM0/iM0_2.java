// Stand-in for the MSA device-id SDK's id service interface (the Freeme and Lenovo services), which no registry serves; no device here offers it.
package iM0;

import android.os.RemoteException;

public interface iM0_2 {

    boolean isSupport() throws RemoteException;

    String getOAID() throws RemoteException;

    String getVAID() throws RemoteException;

    String getVAID(String packageName) throws RemoteException;

    String getAAID(String packageName) throws RemoteException;

    /** Asks the service to make an AAID for the package; true when it did. */
    boolean iM0(String packageName) throws RemoteException;
}
