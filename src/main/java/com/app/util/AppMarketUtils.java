package com.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.app.model.RuntimeData;

/**
 * Opens the app's page in the phone's app market.
 */
public class AppMarketUtils {

    public static void gotoMarket() {
        Context context = RuntimeData.getInstance().getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            MLog.e("market", "no market app");
        }
    }
}
