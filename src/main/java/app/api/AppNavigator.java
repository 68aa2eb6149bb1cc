/*
 * Declares the app-wide services one object provides: context and config, key-value storage, login
 * state, activity launching, and server requests answered through RequestDataCallback. The default
 * methods are aliases that add little logic of their own. Each forwards to an abstract method or
 * to getRouter: get-style readers end in getOption, put-style writers in saveValue, and the
 * reports in submitForm or submitLegacy. Every router accessor ends in getRouter, which casts the
 * result of getSessionStore. An implementation supplies only the abstract methods, and the aliases
 * work through them.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.app.model.AppConfig;
import com.app.model.RuntimeData;
import com.app.model.form.Form;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.ProtocolUrlListP;
import com.app.model.protocol.bean.Location;

public interface AppNavigator {
    Context getAppContext();

    AppConfig getAppConfig2();

    String getPreference(String key);

    void saveValue(String key, Object value);

    AppCompatActivity getCurrentActivity();

    void setLoggedIn(boolean isLogin);

    void openUrl(String json);

    void showNotification(Context context, int i, String channelId);

    /**
     * getRouter casts this result to UrlRouterActivity, so a store of any other AppApi type makes
     * every router accessor, and openPage, throw ClassCastException.
     */
    AppApi getSessionStore();

    void clearSession();

    /**
     * getOption, declared next, backs every get-style default below; they pass their remove flag
     * as its second argument, so isDefault receives that flag.
     */
    String getStringOption(String str, boolean isDefault);

    <T> T getOption(String str, boolean isDefault);

    void startService();

    /**
     * Among the default methods only notifyDialogClosed forwards here, with from as title and
     * status as flag.
     */
    @Deprecated
    void submitLegacy(String title, int flag, RequestDataCallback<GeneralResultP> callback);

    /**
     * checkVersion calls this with showLoading as isEmpty and always false as changed.
     */
    void setFlags(boolean isEmpty, boolean changed);


    void requestLocation(RequestDataCallback<Location> callback);

    String getStringExtra(Intent intent);

    <T> T getExtra(Intent intent);

    void handleIntent(Intent intent, Form type);

    void bindActivity(Activity activity);

    void initialize(Context context, AppConfig appConfig, RuntimeData dataRepository);

    /**
     * reportPopupDismiss and reportClick both forward here with the same mapping (userId to
     * content, type to taskId, from to model, status to flag), so this call cannot tell the two
     * apart.
     */
    void submitForm(String content, String taskId, String model, int flag, RequestDataCallback<GeneralResultP> callback);

    void requestSettings(String content, RequestDataCallback<GeneralResultP> callback);

    void requestGeneralResult(RequestDataCallback<GeneralResultP> callback);

    void requestProtocolUrls(RequestDataCallback<ProtocolUrlListP> callback);

    String getLocalizedText(String code);

    void startActivityByName(Class<? extends Activity> page, String title);

    void startActivityWithCode(Class<? extends Activity> page, String title, int flag);

    void startActivityByCode(Class<? extends Activity> page, int flag);

    void startActivityFromPage(Activity page, Class<? extends Activity> title, Form count, boolean isBack, int code);

    void startFormActivity(Class<? extends Activity> page, Form title, boolean isBack, int code);

    void startFormActivityForResult(Class<? extends Activity> page, Form title, int code);

    /**
     * The app's router: it opens pages and urls and handles the app-wide events.
     */
    default app.api.impl.UrlRouterActivity getRouter() {
        // A null store passes the cast as null, and openPage then throws NullPointerException on
        // it.
        return (app.api.impl.UrlRouterActivity) getSessionStore();
    }

    /**
     * This and the three accessors after it are plain aliases of getRouter and share its cast.
     */
    default app.api.impl.UrlRouterActivity getController() {
        return getRouter();
    }

    default app.api.impl.UrlRouterActivity getAppController() {
        return getRouter();
    }

    default app.api.impl.UrlRouterActivity getUrlHandler() {
        return getRouter();
    }

    default app.api.impl.UrlRouterActivity getPageRouter() {
        return getRouter();
    }

    /**
     * Reads a value kept with put (or saveValue); remove drops it at the same time.
     */
    default <T> T get(String key, boolean remove) {
        // T is inferred at the call site, so a stored value of another type fails with
        // ClassCastException where the caller uses it as T, not inside this method.
        return getOption(key, remove);
    }

    default <T> T getCache(String key, boolean remove) {
        return getOption(key, remove);
    }

    default <T> T getCached(String key, boolean remove) {
        return getOption(key, remove);
    }

    default <T> T getCachedData(String key, boolean remove) {
        return getOption(key, remove);
    }

    default <T> T getData(String key, boolean remove) {
        return getOption(key, remove);
    }

    default <T> T getParam(String key, boolean remove) {
        return getOption(key, remove);
    }

    /**
     * Keeps a value in memory under the key until it is read with remove or replaced.
     */
    default void put(String key, Object value) {
        saveValue(key, value);
    }

    default void putCache(String key, Object value) {
        saveValue(key, value);
    }

    default void putData(String key, Object value) {
        saveValue(key, value);
    }

    default void putParam(String key, Object value) {
        saveValue(key, value);
    }

    default void cacheData(String key, Object value) {
        saveValue(key, value);
    }

    /**
     * Reports to the server that a dialog or popup was closed (from, status).
     */
    default void notifyDialogClosed(String from, int status, RequestDataCallback<GeneralResultP> callback) {
        submitLegacy(from, status, callback);
    }

    /**
     * Reports a user action: the user it is about, its type, where it came from and a status.
     */
    default void reportPopupDismiss(String userId, String type, String from, int status, RequestDataCallback<GeneralResultP> callback) {
        submitForm(userId, type, from, status, callback);
    }

    default void reportClick(String userId, String type, String from, int status, RequestDataCallback<GeneralResultP> callback) {
        submitForm(userId, type, from, status, callback);
    }

    /**
     * Checks the server for a newer version; showLoading shows the progress while it asks.
     */
    default void checkVersion(boolean showLoading) {
        setFlags(showLoading, false);
    }

    default <T> T getObject(String key, boolean remove) {
        return getOption(key, remove);
    }

    default <T> T getCacheValue(String key, boolean remove) {
        return getOption(key, remove);
    }

    /**
     * Opens the url through the router.
     */
    default void openPage(String url, boolean allowCache) {
        // Calls the router's two-argument openUrl, not this interface's openUrl, which takes a
        // single json string.
        getRouter().openUrl(url, allowCache);
    }

    default <T> T getTempData(String key, boolean remove) {
        return getOption(key, remove);
    }
}
