// Stand-in for part of the MSA device-id SDK (Lenovo id service connection), which no registry serves.
package XI.vs.K0;

import android.content.Context;

import iM0.iM0_2;

/**
 * A connection to the Lenovo id service: the service (K0) and the context that bound it (XI).
 * No device here offers the service, so K0 stays null.
 */
public class XI_2 {
    public iM0_2 K0;
    public Context XI;

    public XI_2(Context context) {
        this.XI = context;
    }

    /**
     * Told when the service of a package is connected.
     */
    public interface K0<T> {
        void serviceConnected(T value, XI_2 connection);
    }
}
