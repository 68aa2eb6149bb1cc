/*
 * Client side of a Binder service with two calls: fetch an id string and set a tracking-limit
 * flag. asInterface wraps an IBinder. If queryLocalInterface finds an in-process implementation
 * under the descriptor string, that object is returned; otherwise a Proxy is returned. The Proxy
 * marshals each call into Parcels and sends it with transaction code 1 or 2. When transact returns
 * false and a static default implementation is set, the Proxy forwards the call to it instead.
 */
package app.adid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AdIdService extends IInterface {
    String getId() throws RemoteException;

    boolean setAdTrackingLimited(boolean limited) throws RemoteException;

    public static abstract class Stub extends Binder implements AdIdService {
        public static class Proxy implements AdIdService {
            /**
             * Static fallback shared by every Proxy, read through Stub.getDefaultImpl when the
             * remote side does not handle a transaction code.
             */
            public static AdIdService sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // The reply is read unless transact returned false and a default
                    // implementation exists. readException rethrows an exception raised on the
                    // remote side before the string is read.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().getId();
                } finally {
                    // Recycling in finally returns both pooled Parcels on the normal path and on
                    // the exception path.
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean setAdTrackingLimited(boolean limited) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // The boolean travels as int 1 or 0, and the reply is decoded the same way:
                    // any non-zero int means true.
                    data.writeInt(limited ? 1 : 0);
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().setAdTrackingLimited(limited);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static AdIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // A local object that is not an AdIdService is treated like a remote binder and
            // wrapped in a Proxy.
            if (localInterface == null || !(localInterface instanceof AdIdService)) {
                return new Proxy(binder);
            }
            return (AdIdService) localInterface;
        }

        public static AdIdService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}
