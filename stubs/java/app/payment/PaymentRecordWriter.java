// Stand-in for the Alipay SDK's statistics upload (billing SDKs are not rebuilt).
package app.payment;

import android.content.Context;

import java.io.IOException;

/**
 * Sends one payment statistics record to the payment service. No payment service is reachable
 * here, so every write fails and the caller keeps the record for a later try.
 */
public class PaymentRecordWriter {

    public String write(Context context, String record) throws IOException {
        throw new IOException("payment service not available");
    }
}
