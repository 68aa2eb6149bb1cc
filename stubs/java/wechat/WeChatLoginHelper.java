// Stand-in for the WeChat SDK bridge (login and sharing), which is not rebuilt: WeChat counts as
// installed only when its package is on the device. A login there is authorised at once and its
// code (one per device) is handed to the app's third-party sign-in; outside login mode (a bind in
// the settings) the authorisation goes back to the caller, with that code as its openid. No share
// is sent.
package wechat;

import android.content.Context;
import android.content.pm.PackageManager;

import com.app.model.AppConfig;
import com.app.model.RuntimeData;
import com.app.model.ShareB;
import com.app.model.protocol.bean.ThirdLogin;

import java.util.UUID;

import app.api.ApiFactory;
import app.data.ResponseData;

import app.upload.WeexCallback;

public class WeChatLoginHelper {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static WeChatLoginHelper instance;
    public static final String AUTH_CODE = UUID.randomUUID().toString();

    public Context context;
    public boolean loginMode = false;
    public boolean showLoading = true;
    public WeexCallback callback;

    public WeChatLoginHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized WeChatLoginHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatLoginHelper(context);
        }
        return instance;
    }

    public static WeChatLoginHelper create(Context context) {
        return new WeChatLoginHelper(context);
    }

    public boolean isInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isWeChatInstalled() {
        return isInstalled();
    }

    public void setLoginMode(boolean loginMode) {
        this.loginMode = loginMode;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setCallback(WeexCallback callback) {
        this.callback = callback;
    }

    public void login(WeexCallback callback) {
        this.callback = callback;
        if (!isInstalled()) {
            return;
        }
        AppConfig.WeChatConfig config = RuntimeData.getInstance().getAppConfig().weChatConfig;
        if (!loginMode) {
            ResponseData data = new ResponseData();
            data.put("access_token", UUID.randomUUID().toString());
            data.put("openid", AUTH_CODE);
            data.put("appid", config == null ? null : config.appid);
            callback.weexCallback("", data);
            return;
        }
        ThirdLogin login = new ThirdLogin();
        login.setThird_type("weixin");
        login.setApp_id(config == null ? null : config.appid);
        ApiFactory.commonApi().loginThirdParty(login, AUTH_CODE, callback);
    }

    public void share(boolean moments, ShareB shareB) {
    }

    public void shareWebPage(boolean moments, ShareB shareB) {
    }

    public void shareImage(ShareB shareB) {
    }

    public void sendShare(boolean moments, ShareB shareB) {
        share(moments, shareB);
    }

    public void release() {
        callback = null;
    }
}
