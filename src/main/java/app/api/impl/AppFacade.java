/*
 * Acts as the app-wide singleton entry point behind AppNavigator, forwarding navigation, update
 * checks, reporting, settings and location requests to RuntimeData, HTTPCaller and the AppApi
 * router held in the app config. Forms are not put into Intents: putFormExtra stores them in the
 * shared cache map under the intent's action, or "intent_form", and getExtra later removes that
 * entry. Update results flow from the router's checkUpdate callback into UpgradeManager dialogs,
 * and cancelling the forced dialog triggers a report through submitLegacy. initialize or init2
 * must run first, because almost every method reads RuntimeData's context or config.
 */
package app.api.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.api.AppApi;
import app.api.AppNavigator;
import app.api.impl.DialogListener;
import app.api.impl.UpgradeManager;

import com.app.activity.CoreActivity;
import com.app.model.ActivitiesManager;
import com.app.model.AppConfig;
import com.app.model.LocationManager;
import com.app.model.RuntimeData;
import com.app.model.form.Form;
import com.app.model.net.HTTPCaller;
import com.app.model.net.NameValuePair;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.ProtocolUrlListP;
import com.app.model.protocol.UpdateP;
import com.app.model.protocol.bean.Location;
import com.app.util.MLog;
import com.app.util.NUtil;
import com.app.util.SPManager;
import com.app.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 框架程序的引导类，所有对外部提供的接口类，均在此定义
 */
public class AppFacade implements AppNavigator {
    /**
     * Created by getInstance on its first call; because it is public, other code can also assign
     * it directly.
     */
    public static AppFacade instance;
    /**
     * Stays null until the first requestLocation, which creates it and reuses it on every later
     * call.
     */
    public LocationManager locationManager = null;

    public static AppFacade getInstance() {
        if (instance == null) {
            instance = new AppFacade();
        }
        return instance;
    }

    /**
     * Holds both plain values and Forms passed between screens. It stays null until the first
     * non-null saveValue, so every reader must handle null, as getOption and openUrl do.
     */
    public ConcurrentHashMap<String, Object> cache = null;

    /**
     * 升级弹框取消时上报
     */
    public DialogListener upgradeDialogListener = new DialogListener() {
        @Override
        public void confirm(Dialog dialog) {
        }

        @Override
        public void cancel(Dialog dialog) {
            // Posts to the report endpoint with from "upgrade", status 0, no user_id, the default
            // type "popup" and no callback.
            AppFacade.this.submitLegacy("upgrade", 0, null);
        }
    };

    @Override
    public void handleIntent(Intent data, Form form) {
        // setFlags replaces any flags already on the intent instead of adding to them.
        if (Build.VERSION.SDK_INT >= 12) {
            data.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
        // The form goes into the cache under the intent's action before the broadcast is sent, so
        // a receiver can read it back by that same key.
        putFormExtra(form, data);
        LocalBroadcastManager.getInstance(RuntimeData.getInstance().getContext()).sendBroadcast(data);
    }

    /**
     * 退出应用
     */
    @Override
    public void clearSession() {
        MLog.e("appExit");
        // Order: runtime state is cleared first, then the "checkUpdate_doing" cache entry is
        // removed, and the activities are finished last.
        RuntimeData.getInstance().exit();
        openUrl("checkUpdate_doing");
        ActivitiesManager.getInstance().finishAllActivity();
    }


    /**
     * 重启项目
     */
    @Override
    public void bindActivity(Activity activity) {
        MLog.i("coretag", "appRestart");
        // Marks RuntimeData as not initialised before relaunching the configured start activity.
        RuntimeData.getInstance().isInit = false;
        // NEW_TASK|CLEAR_TASK replaces every flag set earlier, and isFinish true also finishes the
        // given activity.
        startActivityFromPage(activity, RuntimeData.getInstance().getAppConfig().startActivity,
                null, true, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }


    /**
     * 检查更新
     *
     * @param isNeedLoading 是否需要弹框显示loading
     * @param force 是否强制更新
     */
    @Override
    public void setFlags(final boolean isNeedLoading, final boolean force) {
        if (isNeedLoading) {
            CoreActivity coreActivity = getCurrentCoreActivity();
            if (coreActivity != null) {
                coreActivity.showProgress("\u6b63\u5728\u68c0\u67e5\u66f4\u65b0...");
            }
        }
        // The callback hides the progress first, so the spinner is dismissed whatever the outcome.
        getSessionStore().checkUpdate(isNeedLoading, new RequestDataCallback<UpdateP>() {

            @Override
            public void dataCallback(final UpdateP object) {
                if (isNeedLoading) {
                    CoreActivity coreActivity = getCurrentCoreActivity();
                    if (coreActivity != null) {
                        coreActivity.hideProgress();
                    }
                }
                if (object != null) {
                    if (object.isErrorNone()) {
                        // A manual check with an empty file_url skips to the toast branch and
                        // shows error_reason; a silent check goes on even without a URL.
                        if (!TextUtils.isEmpty(object.file_url) || !isNeedLoading) {
                            // The caller's force flag overrides whatever force_update the server
                            // sent.
                            if (force) {
                                object.force_update = 1;
                            }
                            //强制更新或者手动更新
                            if (object.force_update == 1 || isNeedLoading) {
                                if (object.force_update == 0) {
                                    //手动检查且非强制更新时，标记为手动下载
                                    object.isManualDownload = true;
                                }
                                UpgradeManager.showForcedUpdate(AppFacade.this, object, getDialogListener(AppFacade.this));
                            } else {//建议更新
                                if (!TextUtils.isEmpty(object.file_url)) {
                                    UpgradeManager.showOptionalUpdate(AppFacade.this, object);
                                }
                            }
                        } else {
                            CoreActivity coreActivity = getCurrentCoreActivity();
                            if (coreActivity != null) {
                                coreActivity.showToast(object.getError_reason());
                            }
                        }
                    } else {
                        // A server-side error is shown only as a toast on a CoreActivity; other
                        // activities show nothing.
                        CoreActivity coreActivity = getCurrentCoreActivity();
                        if (coreActivity != null) {
                            coreActivity.showToast(object.getError_reason());
                        }
                    }
                }
            }
        });
    }

    /**
     * 请求通用设置
     */
    @Override
    public void requestGeneralResult(RequestDataCallback<GeneralResultP> callback) {
        getSessionStore().loadSettings(callback);
    }


    /**
     * 启动服务
     */
    @Override
    public void startService() {
        // With no service class configured, the method returns without starting anything.
        if (RuntimeData.getInstance().getAppConfig().service == null) {
            return;
        }
        Context mContext = RuntimeData.getInstance().getContext();
        Intent it = new Intent(mContext, RuntimeData.getInstance().getAppConfig().service);
        it.putExtra("type", 0);
        if (RuntimeData.getInstance().getAppConfig().isForegroundService) {//需要启动前台进程
            // On API 26 and above, a foreground start must use startForegroundService. A failure
            // there is swallowed, so the caller gets no signal.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                try {
                    mContext.startForegroundService(it);
                } catch (Exception e) {
                }
            } else {
                mContext.startService(it);
            }
        } else { //需要后台进程
            // On API 26 and above, startService can throw when the app is in the background, so
            // the code falls back to a foreground start. "service_mode" is saved as "back_service"
            // only when the background start returns normally.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                //后台进程启动失败时，改为启动前台进程
                try {
                    mContext.startService(it);
                    saveValue("service_mode", "back_service");
                } catch (Exception e) {
                    try {
                        mContext.startForegroundService(it);
                    } catch (Exception ex) {
                    }
                }
            } else {
                //android版本小于android 8
                mContext.startService(it);
                saveValue("service_mode", "back_service");
            }
        }
    }

    /**
     * 上报用户数据
     */
    @Override
    public void submitForm(String url, String description, String phone, int isLogin, RequestDataCallback<GeneralResultP> callback) {
        // Arguments map by position, not by name: url is sent as user_id, description as type,
        // phone as from and isLogin as status.
        String tempURL = RuntimeData.getInstance().getURL("/api/users/report");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        if (!TextUtils.isEmpty(url)) {
            // user_id is left out entirely when empty, while from is always sent, even when null.
            pairs.add(new NameValuePair("user_id", url));
        }
        String type = description;
        if (TextUtils.isEmpty(type)) {
            type = "popup";
        }
        pairs.add(new NameValuePair("type", type));
        pairs.add(new NameValuePair("from", phone));
        pairs.add(new NameValuePair("status", isLogin + ""));
        HTTPCaller.Instance().post(GeneralResultP.class, tempURL, pairs, callback);
    }

    /**
     * 请求地址列表
     */
    @Override
    public void requestProtocolUrls(RequestDataCallback<ProtocolUrlListP> callback) {
        getSessionStore().loadUrlList(callback);
    }

    @Override
    public AppConfig getAppConfig2(){
        return RuntimeData.getInstance().getAppConfig();
    }


    /**
     * Initialises whichever RuntimeData instance is current; initialize swaps in a new one before
     * calling this.
     */
    public void init2(Context context, AppConfig appConfig) {
        RuntimeData.getInstance().init(context, appConfig);
    }



    /**
     * 启动Activity，可带字符串参数
     */
    @Override
    public void startActivityByName(Class<? extends Activity> clazz, String str) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(str)) {
            Bundle bundle = new Bundle();
            bundle.putString("str", str);
            intent.putExtras(bundle);
        }
        Context context = getCurrentActivity();
        // With no current activity, the launch uses the application context, which needs NEW_TASK;
        // CLEAR_TASK then also drops the existing task.
        if (context == null) {
            context = RuntimeData.getInstance().getContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.setClass(context, clazz);
        context.startActivity(intent);
    }

    /**
     * 启动Activity，不带参数，可回调
     */
    @Override
    public void startActivityByCode(Class<? extends Activity> clazz, int code) {
        // The empty string makes startActivityWithCode add no "str" extra.
        startActivityWithCode(clazz, "", code);
    }

    /**
     * 启动Activity，可带字符串参数，可回调
     */
    @Override
    public void startActivityWithCode(Class<? extends Activity> clazz, String str, int code) {
        Activity oActivity = getCurrentActivity();
        // startActivityForResult needs an activity, so without one the request is silently
        // dropped.
        if (oActivity == null) {
            return;
        }
        Intent it = new Intent();
        it.setClass(oActivity, clazz);
        if (!TextUtils.isEmpty(str)) {
            Bundle bundle = new Bundle();
            bundle.putString("str", str);
            it.putExtras(bundle);
        }
        oActivity.startActivityForResult(it, code);
    }


    /**
     * 存储临时数据，form为空时移除该key对应的数据
     */
    @Override
    public void saveValue(String url, Object form) {
        // A null value means removal, so saveValue(key, null) acts the same as openUrl(key).
        if (form == null) {
            this.openUrl(url);
        } else {
            if (cache == null) {
                // Double-checked creation under a lock on this facade, so two threads cannot each
                // create a map. ConcurrentHashMap rejects null keys and values, so the key must be
                // non-null here.
                synchronized (AppFacade.this) {
                    if (cache == null) {
                        cache = new ConcurrentHashMap<String, Object>();
                    }
                }
            }
            cache.put(url, form);
        }
    }


    /**
     * 读取缓存数据，isClearCache为true时同时移除
     */
    @Override
    public <T> T getOption(String url, boolean isClearCache) {
        if (cache == null) {
            return null;
        }
        Object form = null;
        // With isClearCache true the read happens only once: a second call with the same key
        // returns null.
        if (isClearCache) {
            form = cache.remove(url);
        } else {
            form = cache.get(url);
        }
        if (form != null) {
            // Unchecked cast; a wrong T shows up as a ClassCastException where the caller assigns
            // the result.
            return (T) form;
        }
        return null;
    }

    /**
     * 移除缓存数据
     */
    @Override
    public void openUrl(String url) {
        // Same removal path that saveValue uses for null values; it does nothing before the cache
        // exists.
        if (cache != null) {
            cache.remove(url);
        }
    }


    /**
     * 从指定的Activity跳转
     */
    @Override
    public void startActivityFromPage(Activity activity, Class<? extends Activity> clazz, Form form, boolean isFinish, int flag) {
        Intent intent = new Intent();
        if (activity == null) {
            activity = getCurrentActivity();
        }
        Context context;
        if (activity == null) {
            context = RuntimeData.getInstance().getContext();
            // The application context cannot start an activity without NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            // While RuntimeData.getBack() is true, launches from an activity also open in a new
            // task.
            if (RuntimeData.getInstance().getBack()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context = activity;
        }
        // Any flag above -1 replaces every flag added so far. For example,
        // startFormActivity(clazz, form, false, 0) clears NEW_TASK as well; only -1 keeps them.
        if (flag > -1) {
            intent.setFlags(flag);
        }
        // Applied after the flag replacement, so a form's isOpenNewTask always survives the flag
        // argument.
        if (form != null && form.isOpenNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.setClass(context, clazz);
        // The intent here has no action, so the form is stored under "intent_form", where getExtra
        // reads it.
        putFormExtra(form, intent);
        context.startActivity(intent);
        // Finishing only applies to a real activity; the application-context launch stops here.
        if (activity == null) {
            return;
        }
        // The caller's isFinish and the form's closeCurrentPage each close the source page on
        // their own.
        if (isFinish || (form != null && form.closeCurrentPage)) {
            if (activity instanceof CoreActivity) {
                ((CoreActivity) activity).finish();
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public void startFormActivityForResult(Class<? extends Activity> clazz, Form form, int id) {
        Activity oActivity = getCurrentActivity();
        if (oActivity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(oActivity, clazz);
        putFormExtra(form, intent);
        // The form reaches the target through the cache, not the intent; the result comes back
        // under id.
        oActivity.startActivityForResult(intent, id);
    }

    @Override
    public void showNotification(Context mContext, int icoID, String activityClassName) {
        // The preference makes this run at most once per install. It is set before the broadcast,
        // so a failed install is never retried.
        if (SPManager.getInstance().getBoolean("shortcut")) {
            return;
        }
        SPManager.getInstance().putBoolean("shortcut", true);
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        String title = Util.getAppName(mContext);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        // Asks the launcher not to add a second icon if one with this name already exists.
        shortcut.putExtra("duplicate", false);
        //这里写Activity目录；例如CoreActivity为打开的目录
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        shortcutIntent.setClassName(mContext, activityClassName);

        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(mContext,
                //设置的快捷方式图片的ID；例如R.drawable.ico
                icoID
        );
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        mContext.sendBroadcast(shortcut);
    }

    @Override
    public void requestLocation(RequestDataCallback<Location> callback) {
        if (locationManager == null) {
            locationManager = new LocationManager(RuntimeData.getInstance().getContext());
        }
        // Each call restarts the same manager with the new callback.
        locationManager.start(callback);
        NUtil.reset(8);
    }

    @Override
    public void initialize(Context context, AppConfig baseConfig, RuntimeData data) {
        // The given RuntimeData must be installed before init2, because init2 initialises whatever
        // instance is current.
        RuntimeData.setInstance(data);
        init2(context, baseConfig);
    }

    @Override
    public void startFormActivity(Class<? extends Activity> clazz, Form form, boolean isFinish, int openType) {
        // A null activity makes startActivityFromPage fall back to the current activity, or to the
        // application context.
        startActivityFromPage(null, clazz, form, isFinish, openType);
    }

    @Override
    public void submitLegacy(String from, int status, RequestDataCallback<GeneralResultP> callback) {
        // Only from and status are sent; user_id is omitted and type defaults to "popup".
        submitForm(null, null, from, status, callback);
    }

    @Override
    public AppApi getSessionStore() {
        // Every update, settings and URL-list request goes through this router from the app
        // config.
        return getAppConfig2().appFunctionRouter;
    }


    @Override
    public String getStringOption(String uri, boolean isOpenEmpty) {
        return RuntimeData.getInstance().getURL(uri, isOpenEmpty);
    }

    @Override
    public void setLoggedIn(boolean isNeedLoading) {
        // Runs a non-forced update check; isNeedLoading decides whether progress is shown and
        // whether the check counts as manual.
        setFlags(isNeedLoading, false);
    }

    @Override
    public void requestSettings(String uri, RequestDataCallback<GeneralResultP> callback) {

        String mStrUrl = RuntimeData.getInstance().getURL(uri);
        HTTPCaller.Instance().get(GeneralResultP.class, mStrUrl, callback, false);
    }

    @Override
    public String getPreference(String path) {
        return RuntimeData.getInstance().getURL(path);
    }

    @Override
    public String getLocalizedText(String text) {
        // When the user is logged in, support_sdks is appended before the request check. Example:
        // config sdks "qq", WeChat installed and a URL ending in "/pay" gives
        // "/pay?support_sdks=qq,weixin"; a URL that already contains "?" gets "&support_sdks="
        // instead.
        String mStrUrl = RuntimeData.getInstance().getURL(text);
        String result;
        if (RuntimeData.getInstance().getLoginStatus()) {
            String sdks = getAppConfig2().sdks;
            if (Util.isWeChatAppInstalled(RuntimeData.getInstance().getContext())) {
                sdks = appendSdk(sdks, "weixin");
            }
            boolean alipay = Util.isInstallAliPAy(RuntimeData.getInstance().getContext());
            if (alipay) {
                sdks = appendSdk(sdks, "alipay");
            }
            // Nothing is appended when the list is empty or when getURL returned an empty URL.
            if (!TextUtils.isEmpty(sdks)) {
                if (!TextUtils.isEmpty(mStrUrl)) {
                    if (mStrUrl.contains("?")) {
                        mStrUrl = mStrUrl + "&support_sdks=" + sdks;
                    } else {
                        mStrUrl = mStrUrl + "?support_sdks=" + sdks;
                    }
                }
            }
            result = HTTPCaller.checkRequest(mStrUrl, null, true, HTTPCaller.Instance());
        }else{
            // Both branches make the same checkRequest call; they differ only in the support_sdks
            // suffix.
            result = HTTPCaller.checkRequest(mStrUrl, null, true, HTTPCaller.Instance());
        }
        MLog.i("coretag", "\u62fc\u63a5\u4e4b\u540e\u7684url:" + result);
        return result;
    }

    /**
     * Checks for an exact match against each comma-separated entry. Example: ("qq,alipay",
     * "alipay") comes back unchanged, and ("", "weixin") gives "weixin" with no leading comma,
     * because the length is 0.
     */
    public final String appendSdk(String sdks, String sdk) {
        boolean match = false;
        String[] ss = sdks.split(",");
        for (String s : ss) {
            if (s.equals(sdk)) {
                match = true;
                break;
            }
        }
        if (!match) {
            if (sdks.length() > 0) {
                sdks += ",";
            }
            sdks += sdk;
        }
        return sdks;
    }

    @Override
    public <T> T getExtra(Intent data) { //读取跳转Activity的参数
        // Ignores data and does a one-shot removal of the "intent_form" entry, so it only finds
        // forms launched without an intent action.
        return getOption("intent_form", true);
    }

    @Override
    public String getStringExtra(Intent data) { //读取跳转Activity的参数
        // Returns "" when the intent has no extras at all, but whatever getString gives when
        // extras exist without "str".
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return "";
        }
        return bundle.getString("str");
    }

    @Override
    public Context getAppContext() {
        return RuntimeData.getInstance().getContext();
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return RuntimeData.getInstance().getCurrentActivity();
    }

    public final void putFormExtra(Form form, Intent data) {
        if (form != null) {
            String action = data.getAction();
            // The key matches what handleIntent's receivers and getExtra look up: the action if
            // one is set, otherwise "intent_form".
            if (TextUtils.isEmpty(action)) {
                action = "intent_form";
            }
            saveValue(action, form);
        }
    }

    public CoreActivity getCurrentCoreActivity() {
        AppCompatActivity activity = getCurrentActivity();
        // Returns null both when there is no current activity and when it is not a CoreActivity.
        if (activity instanceof CoreActivity) {
            return (CoreActivity) activity;
        }
        return null;
    }

    public static DialogListener getDialogListener(AppFacade appFacade) {
        // Gives UpgradeManager the listener that reports a cancelled upgrade.
        return appFacade.upgradeDialogListener;
    }
}
