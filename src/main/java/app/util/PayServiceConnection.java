/*
 * Bridges Android service binding to a PayServiceClient. On connect it stores the IAlixPay proxy
 * on the client under the client's lock and wakes a waiting thread, and on disconnect it clears
 * the proxy.
 */
package app.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

public class PayServiceConnection implements ServiceConnection {
    public final PayServiceClient owner;

    public PayServiceConnection(PayServiceClient owner) {
        this.owner = owner;
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The proxy is set and notify is called under the same lock, so a thread waiting on that
        // lock sees the service once it wakes.
        synchronized (PayServiceClient.getLock(this.owner)) {
            PayServiceClient.setPayService(this.owner, IAlixPay.Stub.asInterface(service));
            // Wake the thread waiting for the service to be bound
            PayServiceClient.getLock(this.owner).notify();
        }
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName className) {
        // Cleared without taking the lock, and no waiter is notified.
        PayServiceClient.setPayService(this.owner, null);
    }
}
