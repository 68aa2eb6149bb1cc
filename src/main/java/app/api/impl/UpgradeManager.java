package app.api.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.app.model.protocol.UpdateP;

import app.download.DownloadTask;

/**
 * Offers a new version of the app. Accepting downloads it and installs it when done; a forced
 * update can only be accepted, unless the user asked for the check himself.
 */
public final class UpgradeManager {

    private UpgradeManager() {
    }

    public static void showForcedUpdate(AppFacade facade, UpdateP update, DialogListener listener) {
        show(facade, update, update.force_update != 1 || update.isManualDownload, listener);
    }

    public static void showOptionalUpdate(AppFacade facade, UpdateP update) {
        show(facade, update, true, null);
    }

    private static void show(AppFacade facade, final UpdateP update, boolean cancelable, final DialogListener listener) {
        Activity activity = facade.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String title = TextUtils.isEmpty(update.version_name) ? "发现新版本" : "发现新版本 " + update.version_name;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(update.feature)
                .setCancelable(cancelable)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadTask.newInstance().setUrl(update.file_url).setAutoInstall(true).setScene("upgrade").enqueue(true);
                        if (listener != null) {
                            listener.confirm((Dialog) dialog);
                        }
                    }
                });
        if (cancelable) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.cancel((Dialog) dialog);
                    }
                }
            });
        }
        builder.show();
    }
}
