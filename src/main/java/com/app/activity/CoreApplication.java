package com.app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.app.model.AppConfig;
import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.util.MLog;
import com.bravatro.assemble.activity.LauncherActivity;
import com.bravatro.assemble.activity.MainActivity;

import app.api.ServiceProvider;
import app.navigation.AppRouter;

/**
 * The app's Application: sets up the runtime data and the router, and tells when the app comes
 * to the front (becomeActive) or goes to the background (enterBackground).
 */
public abstract class CoreApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public static CoreApplication instance;

    public int startedActivities = 0;

    public static CoreApplication getApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ServiceProvider.getAppNavigator().initialize(this, createAppConfig(), RuntimeData.getInstance());
        RuntimeData.getInstance().getAppConfig().appFunctionRouter = new AppRouter();
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * The app's settings: its start and main pages and the build values.
     */
    public AppConfig createAppConfig() {
        AppConfig config = new AppConfig();
        config.startActivity = LauncherActivity.class;
        config.mainActivity = MainActivity.class;
        config.debug = MLog.debug;
        try {
            config.version_code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception ignored) {
        }
        return config;
    }

    /**
     * The app came to the front.
     */
    public void becomeActive() {
        MLog.i("app", "becomeActive");
        RuntimeData.getInstance().setBack(false);
        if (RuntimeData.getInstance().isLogin) {
            reportAppStatus("1", new RequestDataCallback<GeneralResultP>());
        }
    }

    /**
     * The last page of the app left the screen.
     */
    public void enterBackground() {
        MLog.i("app", "enterBackground");
        RuntimeData.getInstance().setBack(true);
        if (RuntimeData.getInstance().isLogin) {
            reportAppStatus("0", new RequestDataCallback<GeneralResultP>());
        }
    }

    /**
     * Tells the server that the app is in front ("1") or in the background ("0").
     */
    public void reportAppStatus(String action, RequestDataCallback<GeneralResultP> callback) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1) {
            becomeActive();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        RuntimeData.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        if (startedActivities == 0) {
            enterBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
