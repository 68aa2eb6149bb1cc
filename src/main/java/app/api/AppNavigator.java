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

/**
 * ChatApi.getAppNavigator returns the AppFacade instance as this type.
 */
public interface AppNavigator {
    Context getAppContext();

    AppConfig getAppConfig2();

    String getPreference(String key);

    void saveValue(String key, Object value);

    AppCompatActivity getCurrentActivity();

    void setLoggedIn(boolean isLogin);

    void openUrl(String json);

    void showNotification(Context context, int i, String channelId);

    AppApi getSessionStore();

    void clearSession();

    /**
     * String-typed companion of the generic getOption below, with the same key and isDefault
     * arguments.
     */
    String getStringOption(String str, boolean isDefault);

    <T> T getOption(String str, boolean isDefault);

    void startService();

    /**
     * Marked deprecated. submitForm also delivers a GeneralResultP and takes a title-like content
     * string and an int flag.
     */
    @Deprecated
    void submitLegacy(String title, int flag, RequestDataCallback<GeneralResultP> callback);

    void setFlags(boolean isEmpty, boolean changed);


    void requestLocation(RequestDataCallback<Location> callback);

    String getStringExtra(Intent intent);

    <T> T getExtra(Intent intent);

    void handleIntent(Intent intent, Form type);

    void bindActivity(Activity activity);

    void initialize(Context context, AppConfig appConfig, RuntimeData dataRepository);

    void submitForm(String content, String taskId, String model, int flag, RequestDataCallback<GeneralResultP> callback);

    void requestSettings(String content, RequestDataCallback<GeneralResultP> callback);

    void requestGeneralResult(RequestDataCallback<GeneralResultP> callback);

    void requestProtocolUrls(RequestDataCallback<ProtocolUrlListP> callback);

    String getLocalizedText(String code);

    void startActivityByName(Class<? extends Activity> page, String title);

    void startActivityWithCode(Class<? extends Activity> page, String title, int flag);

    void startActivityByCode(Class<? extends Activity> page, int flag);

    /**
     * Unlike the other start methods, this takes the launching Activity as page. The target class
     * is the parameter named title.
     */
    void startActivityFromPage(Activity page, Class<? extends Activity> title, Form count, boolean isBack, int code);

    void startFormActivity(Class<? extends Activity> page, Form title, boolean isBack, int code);

    void startFormActivityForResult(Class<? extends Activity> page, Form title, int code);
}
