package config;

import android.content.Context;

import com.app.util.SPManager;

/**
 * Settings of this build read at launch: whether the phone login page offers one-tap login.
 */
public class AppConfig2 {

    public static AppConfig2 instance;

    public Context context;

    public boolean showOneKeyLogin = false;

    public static synchronized AppConfig2 getInstance() {
        if (instance == null) {
            instance = new AppConfig2();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        showOneKeyLogin = SPManager.getInstance().getBoolean("show_one_key_login", false);
    }
}
