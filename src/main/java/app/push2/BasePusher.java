/*
 * Base for push integrations: init checks its inputs, copies the enabled flag and callback into
 * shared fields, then calls configure before onInitialized, which subclasses implement. The
 * enabled flag also gates logging, since logMessage copies it into PushLogger before each message.
 * getMetaData reads application meta-data for subclasses.
 */
package app.push2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import callback.PushCallback;
import util.rom.PushLogger;

/**
 * 推送包装
 */

public abstract class BasePusher {

    public boolean enabled = false;



    public PushCallback callback;


    /**
     *
     * @param key
     * 提醒开发者加上meta-data属性
     */
    public void warnMissingMetaData(String key) {
        logMessage("AndroidManifest.xml 没有配置 <meta-data name='" + key + "' value=''/>");
    }

    /**
     * Returns an empty string if the package lookup fails; the error is logged first.
     */
    public String getMetaData(Context context, String key) {
        try {
            ApplicationInfo pkg = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle app = pkg.metaData;
            return String.valueOf(app == null ? null : app.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            logMessage(e.getMessage());
            return "";
        }
    }


    //实现log打印
    public void logMessage(String message) {
        // Set on every call, so a later init with a different config also changes logging.
        PushLogger.enabled = enabled;
        PushLogger.logDebug(message);
    }



    public void init(Context context, final PushCallback callback, PusherConfig config) {

        // Either being null stops init before any field changes or subclass hook runs.
        if (context == null || config == null) {
            logMessage("context or PusherConfig is null");
            return;
        }

        enabled = config.isEnabled();

        this.callback = callback;

        configure(context, config);

        onInitialized(context, callback);

    }

    public abstract void onInitialized(Context context, final PushCallback callback);

    /**
     * 在 {@link BasePusher#init} 中先于 onInitialized 调用，用于配置厂商参数。
     * @param context
     * @param config
     *
     */
    public abstract void configure(Context context, PusherConfig config);




}
