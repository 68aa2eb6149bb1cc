// Stand-in for the Alipay app's pay service interface (Alipay is not rebuilt): no Alipay service runs here, so a foreign binder gives no service.
package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IAlixPay extends IInterface {

    abstract class Stub extends Binder implements IAlixPay {

        public static IAlixPay asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.alipay.android.app.IAlixPay");
            return local instanceof IAlixPay ? (IAlixPay) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
