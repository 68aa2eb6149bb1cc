/*
 * Background job that writes one statistics record through PaymentRecordWriter, first retrying any
 * record left in LocalCache by an earlier failed write. A write that fails with IOException is
 * cached under the same key for the next run.
 */
package app.pay.statistic;

import app.payment.PaymentRecordWriter;

import app.util.LocalCache;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

/**
 * Statistic
 */
public final class StatisticRecordTask implements Runnable {
    public final Context context;
    public final String record;

    public StatisticRecordTask(Context context, String record) {
        this.context = context;
        this.record = record;
    }

    @Override
    public void run() {
        PaymentRecordWriter writer = new PaymentRecordWriter();

        // 上次写失败的补写
        try {
            // The cached record is removed only when write returns non-null; otherwise it stays
            // for the next run, and any error here is swallowed so the new record is still
            // attempted.
            String cacheRecord = LocalCache.get(context, "alipay_cashier_statistic_record", null);
            if (!TextUtils.isEmpty(cacheRecord)) {
                String result = writer.write(context, cacheRecord);
                if (result != null) {
                    LocalCache.remove(context, "alipay_cashier_statistic_record");
                }
            }
        } catch (Throwable ignore) {
        }

        try {
            if (!TextUtils.isEmpty(record)) {
                // An empty record is skipped; on IOException it is cached for a later retry, and
                // any other failure drops it.
                writer.write(context, record);
            }
        } catch (IOException e) {
            // 暂存失败的记录
            LocalCache.put(context, "alipay_cashier_statistic_record", record);
        } catch (Throwable ignore) {
        }
    }
}
