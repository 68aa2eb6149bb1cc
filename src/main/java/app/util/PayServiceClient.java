package app.util;

import com.alipay.android.app.IAlixPay;

/**
 * Waits for the Alipay cashier service: PayServiceConnection hands the service over under the
 * client's lock and wakes the waiting thread.
 */
public class PayServiceClient {

    public final Object lock = new Object();

    public IAlixPay payService;

    public static Object getLock(PayServiceClient client) {
        return client.lock;
    }

    public static void setPayService(PayServiceClient client, IAlixPay service) {
        client.payService = service;
    }
}
