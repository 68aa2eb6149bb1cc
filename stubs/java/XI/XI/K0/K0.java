// Stand-in for part of the MSA device-id SDK (Freeme id supplier), which no registry serves.
package XI.XI.K0;

import android.content.Context;
import android.content.ServiceConnection;

import iM0.iM0_2;

/**
 * The bound id service (K0), the context that bound it (XI) and the binding (xo). No device
 * here offers the service, so it is never bound.
 */
public class K0 implements kM {
    public iM0_2 K0;
    public Context XI;
    public ServiceConnection xo;

    public K0(Context context) {
        this.XI = context;
    }

    /**
     * Whether the id service is bound.
     */
    public boolean XI() {
        return K0 != null;
    }
}
