/*
 * Declares the app-wide services a host implements: push and background service control, language
 * and flag settings, session, token and user storage, update checks, payments, themes, location,
 * sharing, file upload and page navigation. Loads return void and deliver a typed protocol result
 * through a RequestDataCallback. Navigation and third-party login report through a WeexCallback
 * instead. A few queries, such as isLoggedIn, isBlocked and getToken, answer synchronously.
 */
package app.api;

import android.app.Notification;

import app.upload.WeexCallback;
import com.app.model.ShareB;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.ClientThemesP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.PaymentsP;
import com.app.model.protocol.ProtocolUrlListP;
import com.app.model.protocol.UpdateP;
import com.app.model.protocol.bean.Location;
import com.app.model.protocol.bean.ThirdLogin;

/**
 * APP 公共API接口
 */
public interface AppApi {

    /**
     * 初始化推送
     */
    void initPush();

    void stopService();

    /**
     * 设置语言
     */
    void setLanguage(int languageType, String languagePath);

    void setFlag(String keyString, boolean flag);

    void startService();

    void clearCache();

    /**
     * 设置user_id
     */
    void setUserId2(String user_id);

    /**
     * 推送相关设置方法
     */
    void setPushConfig(boolean isShowNotif, String hostString, String userString, String passString);

    void saveToken(String token);

    /**
     * 检查版本更新
     */
    void checkUpdate(boolean isFirstLaunch, RequestDataCallback<UpdateP> requestDataCallback);

    void setAlias(String userPhone);

    /**
     * The outcome arrives as a Boolean in the callback, not as a return value.
     */
    void syncSetting(boolean needUploadServer, RequestDataCallback<Boolean> requestDataCallback);

    /**
     * 设置推送
     */
    void refreshPush();

    /**
     * Takes a page's class name as a string and answers synchronously.
     */
    boolean isValid(String pageClassName);

    /**
     * 加载配置数据
     */
    void loadSettings(RequestDataCallback<GeneralResultP> requestDataCallback);

    /**
     * 显示消息
     */
    void showNotification(Notification notification);

    /**
     * 是否连接网络
     */
    boolean isNetworkAvailable();

    /**
     * Delivers a ProtocolUrlListP asynchronously, while getConfig below returns a ProtocolUrlView
     * directly.
     */
    void loadUrlList(RequestDataCallback<ProtocolUrlListP> paramRequestDataCallback);

    /**
     * Takes two plain strings; the contract says nothing about how they are kept.
     */
    void saveUserPair(String pipe, String user);

    /**
     * 清除登陆信息
     */
    void clearSession();

    void showToast(String tip);

    /**
     * 打开指定的网站
     */
    void openUrl(String url);

    /**
     * 支付方式
     */
    void loadPayments(String vipLevel, RequestDataCallback<PaymentsP> paramRequestDataCallback);

    ProtocolUrlView getConfig();

    /**
     * 跳转到指定路径
     */
    void navigate(String page, WeexCallback callBack);

    /**
     * 加载皮肤主题文件
     */
    void loadThemes(RequestDataCallback<ClientThemesP> requestDataCallback);

    /**
     * 判断是否黑名单
     */
    boolean isBlocked(String userId);

    void logout();

    void clearUserData();

    /**
     * 第三方登录
     */
    void loginThirdParty(ThirdLogin login, String code, WeexCallback weexCallback);

    /**
     * 定位
     */
    void loadLocation(RequestDataCallback<Location> requestDataCallback);

    /**
     * 分享信息到指定平台
     */
    void shareTo(ShareB paramShareB);

    /**
     * Takes three string tags, a local file path and a callback that receives a GeneralResultP.
     */
    void uploadFile(String model, String businessType, String businessId, String filePath, RequestDataCallback<GeneralResultP> requestDataCallback);

    /**
     * Synchronous read that pairs with saveToken.
     */
    String getToken();

    /**
     * 跳转到指定路径
     */
    void openPage(String page, WeexCallback weexCallback);

    /**
     * 是否有登陆信息
     */
    boolean isLoggedIn();

    /**
     * Takes no arguments and returns a string synchronously.
     */
    String getDefaultString();
}
