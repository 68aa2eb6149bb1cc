package app.api.impl;

import app.api.AppApi;
import app.api.AppNavigator;
import app.api.DefaultStrings;
import app.api.ProtocolUrlView;
import app.api.ServiceProvider;
import app.upload.WeexCallback;
import app.api.impl.WeexParams;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.model.RuntimeData;
import com.app.model.ShareB;
import com.app.model.form.Form;
import com.app.model.form.PayForm;
import com.app.model.form.TabbarForm;
import com.app.model.form.WebForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Location;
import com.app.util.AppMarketUtils;
import com.app.util.MLog;
import com.app.util.SPManager;
import com.app.util.Util;
import com.app.util.WeexUtil;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class FunctionRouter implements AppApi {

    public FunctionRouter() {
        this.navigator = ServiceProvider.getAppNavigator();
    }

    public AppNavigator navigator = null;

    @Override
    public void openUrl(String url) {
        openUrlWithReferer(url, null);
    }


    public void dialPhone(String phone) {
        Uri uri = Uri.parse("tel:" + phone);
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        this.startIntent(it);
    }

    @Override
    public void openPage(String sid, WeexCallback weexCallback) {
        MLog.d("FunctionRouterImpl", "111 updateSid调用了");
        MLog.d("FunctionRouterImpl", "当前sid:" + RuntimeData.getInstance().getSid() + " 新的sid:" + sid);
        if (RuntimeData.getInstance().getSid() == null || !RuntimeData.getInstance().getSid().equals(sid)) {
            if (sid != null) {
                RuntimeData.getInstance().setSid(sid);
            }
            onSessionReady();
        }

        if (weexCallback != null) {
            WeexParams result = new WeexParams();
            result.put("status", true);
            weexCallback.weexCallback(sid, result);
        }

    }

    public final String resolveUrl(String url) {
        String shareUrl = "";
        if (url.startsWith("browser://")) {
            if (WeexUtil.hasDomainName(url)) {
                shareUrl = url.replace("browser://", "http://");
            } else {
                String findUrl = url.replace("browser://", "");
                shareUrl = getNavigator().getLocalizedText(findUrl);
            }
        } else if (url.startsWith("browsers://")) {
            if (WeexUtil.hasDomainName(url)) {
                shareUrl = url.replace("browsers://", "https://");
            } else {
                String findUrl = url.replace("browsers://", "");
                shareUrl = getNavigator().getLocalizedText(findUrl);
            }
        } else if (url.startsWith("url://")) {
            if (WeexUtil.hasDomainName(url)) {
                shareUrl = url.replace("url://", "http://");
            } else {
                String findUrl = url.replace("url://", "");
                shareUrl = getNavigator().getLocalizedText(findUrl);
            }
        } else if (url.startsWith("urls://")) {
            if (WeexUtil.hasDomainName(url)) {
                shareUrl = url.replace("urls://", "https://");
            } else {
                String findUrl = url.replace("urls://", "");
                shareUrl = getNavigator().getLocalizedText(findUrl);
            }
        } else if (url.startsWith("task://")) {
            shareUrl = url.replace("task://", "js://");
        }
        return  shareUrl;
    }

    @Override
    public ProtocolUrlView getConfig() {
        return RuntimeData.getInstance().getWeexAdapter();
    }

    /**
     * 打开指定url
     *
     * @param token 要打开的url
     */
    @Override
    public void saveToken(String token) {
        if (TextUtils.isEmpty(token))
            return;
        try {
            Uri uri = Uri.parse(token);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.setData(uri);
            startIntent(it);
        } catch (Exception e) {
        }
    }

    /**
     * 打开指定的Activity类，带自定义Form参数
     *
     * @param clazz Activity类
     * @param form  自定义参数
     */
    public void openForm(Class<? extends Activity> clazz, Form form) {
        openActivityWithForm(clazz, form, false);
    }

    /**
     * 打开Activity
     */
    public void openActivity(Class<? extends Activity> clazz) {
        openActivityWithForm(clazz, null, false);
    }

    /**
     * 打开Activity
     */
    public void openActivityWithFlag(Class<? extends Activity> clazz, boolean flag) {
        openActivityWithForm(clazz, null, flag);
    }

    /**
     * 打开Activity
     */
    public void openActivityForResult(Class<? extends Activity> clazz, int resultCode) {
        navigator.startActivityByCode(clazz, resultCode);
    }

    public void openActivityWithCode(Class<? extends Activity> clazz, int resultCode) {
        navigator.startFormActivity(clazz, null, false, resultCode);
    }

    /**
     * 打开Activity，带自定义Form参数
     *
     * @param clazz Activity类
     * @param form  自定义参数
     * @param flag  页面跳转的标识
     */
    public void openActivityWithForm(Class<? extends Activity> clazz, Form form, boolean flag) {
        navigator.startFormActivity(clazz, form, flag, -1);
    }

    /**
     * 打开指定页面
     *
     * @param clazz Activity类
     * @param param 参数名或参数值
     */
    public void openActivityWithParam(Class<? extends Activity> clazz, String param) {
        navigator.startActivityByName(clazz, param);
    }

    /**
     * 打开指定页面
     */
    public void openActivityWithExtra(Class<? extends Activity> clazz, String param, int resultCode) {
        navigator.startActivityWithCode(clazz, param, resultCode);
    }

    public final void startIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeData.getInstance().getContext().startActivity(intent);
    }

    public AppNavigator getNavigator() {
        return navigator;
    }

    @Override
    public boolean isValid(String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            if (url.indexOf("payments/success") > -1) {
                result = true;
                sendWebLoadBroadcast();
            }
            if (url.contains("mcashier.95516.com")) {
                result = true;
            }
            if (url.contains("close=1")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 在消费完成或其他页面发送广播,提醒订单webview刷新页面
     */
    public final void sendWebLoadBroadcast() {
        if (isLoggedIn()) {
            Intent intent = new Intent();
            intent.setAction("action.com.google.web.load");
            LocalBroadcastManager lb = LocalBroadcastManager.getInstance(RuntimeData.getInstance().getContext());
            lb.sendBroadcast(intent);
        }
    }

    public void onSessionReady() {
        //资源数据，参数都准备好之后
        if (!TextUtils.isEmpty(RuntimeData.getInstance().getCid()) &&
                !TextUtils.isEmpty(RuntimeData.getInstance().getSid())) {
            stopService();
        }
    }

    /**
     * 启动服务并同步调试开关
     */
    @Override
    public void refreshPush() {
        try {
            //初始化service
            navigator.startService();
        } catch (Exception e) {
            MLog.e("FunctionRouterImpl", e.getMessage());
        }
        boolean debug_funcomn = SPManager.getInstance().getBoolean("launcher_start_debug");
        if (!getNavigator().getAppConfig2().getDebug())
            getNavigator().getAppConfig2().setDebug(debug_funcomn);
    }

    @Override
    public void syncSetting(boolean refreshPage, RequestDataCallback<Boolean> callback) {
        loadThemes(new ThemeDownloadCallback(this, callback, refreshPage));
    }

    public boolean handleAlipayAcquire(PayForm payForm) {
        return false;
    }
    public boolean handleBalancePay(PayForm payForm){return false;}

    /**
     * 处理支付回调
     */
    @Override
    public boolean isBlocked(String url) {
        boolean payResult = false;
        try {
            MLog.i("FunctionRouterImpl", "拦截处理url:" + url);
            String result_url = url.trim().toLowerCase();
            if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("geo:")) {
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startIntent(it);
                return true;
            } else if (url.startsWith("weixin://wap/pay") || result_url.startsWith("weixin://wap/pay")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RuntimeData.getInstance().getCurrentActivity().startActivity(intent);
                return true;
            } else if (url.startsWith("weixin://")) {
                saveToken("weixin://");
                return true;
            } else if (url.contains("alipays://platformapi")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RuntimeData.getInstance().getCurrentActivity().startActivity(intent);
                return true;
            } else {
                Uri uri = Uri.parse(url);
                String payType = uri.getQueryParameter("payment_type");
                String actionType = uri.getQueryParameter("action_type");
                String serialNumber = uri.getQueryParameter("order_id");
                String uid = uri.getQueryParameter("uid");
                MLog.i("FunctionRouterImpl", "payType:" + payType + " shouldOverrideUrlLoading:" + url);
                if (!TextUtils.isEmpty(payType)) {
                    if (payType.equals("alipay_wap") || payType.equals("alipay_sdk") || payType.equals("alipay")) {//支付类型
                        handleAlipaySdkPay(new PayForm(url, "alipay_sdk", serialNumber, 0.0));
                        return true;
                    } else if (payType.equals("alipay_acquire")) { //支付宝官方收单接口
                        handleAlipayAcquire(new PayForm(url, payType, serialNumber, 0.0));
                        return true;
                    } else if (payType.equals("weixin") || payType.equals("weixin_sdk")) { //微信支付
                        handleWeixinSdkPay(new PayForm(url, "weixin_sdk", serialNumber, 0.0));
                        return true;
                    } else if (payType.endsWith("balance")) {//余额支付
                        handleBalancePay(new PayForm(url, payType, serialNumber, 0.0));
                        return true;
                    } else {
                        boolean result = handleDefaultPay(new PayForm(url, payType, serialNumber, 0.0));
                        return result;
                    }
                } else if (actionType != null && actionType.equals("download")) {// 下载链接
                    downloadApk(url);
                    return true;
                } else if (actionType != null && actionType.equals("back_app")) {//返回上一级页面
                    RuntimeData.getInstance().getCurrentActivity().finish();
                    return true;
                } else if (actionType != null) {
                    boolean result = handleCustomPayType(actionType, uid);
                    return result;
                } else if (url.contains("customer_messages/index") && !RuntimeData.getInstance().getLoginStatus()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MLog.i("FunctionRouterImpl", "" + e.getMessage());
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("weixin://")) {
                    showToast("微信未安装！");
                } else if (url.startsWith("alipays://")) {
                    showToast("支付宝未安装！");
                }
            }
        }
        return payResult;
    }

    @Override
    public void setUserId2(String userId) {
        MLog.d("FunctionRouterImpl webviewRedirect", userId);
    }

    @Override
    public void saveUserPair(String userId, String flashSaleId) {
        MLog.i("FunctionRouterImpl", "needLogin:" + userId);
        openPage(userId, null);
    }

    public void openUrlWithReferer(String url, String referer) {
        boolean force = false;
        boolean switchTab = false;
        routeUrl(url, referer, null, null, force, switchTab);
    }

    public void openWebPage(Class<? extends Activity> activity, String url, boolean allowCache) {
        WebForm webForm = new WebForm();
        webForm.setAllowSetTitle(true);
        String symbol;
        String url_temp = resolveUrl(url);
        if (!TextUtils.isEmpty(url_temp)) {
            url = url_temp;
        } else {
            url = navigator.getStringOption(url, allowCache);
            MLog.i("FunctionRouterImpl", "url:" + url);
            int wap_index = url.indexOf(RuntimeData.getInstance().getCurrentServerUrl());
            if (wap_index > -1) {
                if (url.contains("?")) {
                    symbol = "&";
                } else {
                    symbol = "?";
                }
                url += symbol + RuntimeData.getInstance().getCommonFieldString();
            }
        }
        if (getConfig() != null) {
            if (ServiceProvider.getAppNavigator().getCurrentActivity() == null)
                webForm.backUri = RuntimeData.getInstance().getAppConfig().mainPage;
        }
        webForm.setUrl(url);
        webForm.setCheckBack(true);
        this.openActivityWithForm(activity, webForm, false);
    }

    public void refreshWeexPage(Form form) {
        Intent intent = new Intent();
        intent.setAction("action.weex.js.refresh");
        navigator.handleIntent(intent, null);
    }

    @Override
    public String getDefaultString() {
        return DefaultStrings.emptyString(this);
    }


    @Override
    public void loadLocation(final RequestDataCallback<Location> callback) {
    }


    public abstract boolean handleWeixinSdkPay(PayForm payForm);

    public abstract boolean handleAlipaySdkPay(PayForm payForm);

    public abstract void downloadApk(String downloadUrl);

    abstract public boolean handleApi(String api);

    @Override
    abstract public void showToast(String s);

    public boolean handleDefaultPay(PayForm payForm) {
        return false;
    }

    public boolean handleCustomPayType(String actionType, String uid) {
        return false;
    }


    /**
     * 相应app scheme事件，比如，分享等事件
     */
    public boolean handleAppScheme(String url, String data, WeexCallback weexCallback) {
        try {
            if (url.startsWith("app://share/")) {
                ShareB shareD = new ShareB();
                shareD.setUri(url);
                shareD.callback = weexCallback;
                JSONObject jsonObject = new JSONObject(data);
                String title = jsonObject.getString("app_share_title");
                String shareUrl = jsonObject.getString("app_share_url");
                String content = jsonObject.getString("app_share_content");
                shareD.title = title;
                shareD.url = shareUrl;
                shareD.content = content;
                if (jsonObject.has("icon")) {
                    String icon = jsonObject.getString("icon");
                    shareD.icon = icon;
                }
                shareTo(shareD);
                return true;
            } else if (url.startsWith("app://config/")) {
                navigate(url, weexCallback);
                return true;
            } else if (url.startsWith("app://users/login_success")) {  //用户登录成功
                MLog.i("FunctionRouterImpl", "openDb 登录成功:" + data);
                JSONObject jsonObject = new JSONObject(data);
                String userId = jsonObject.getString("user_id");
                setAlias(userId);
                RuntimeData.getInstance().setUserId(userId);
                return true;
            } else if (url.equals("app://network/status")) {
                WeexParams result = new WeexParams();
                if (weexCallback != null) {
                    result.put("status", RuntimeData.getInstance().isNetUsable);
                    weexCallback.weexCallback(url, result);
                }
                return true;
                //获取网络状态
            } else if (url.equals("app://network/setting")) {
                Util.openSetting(0);
                return true;
            } else if (url.equals("app://soft_versions/upgrade")) {
                getNavigator().setLoggedIn(true);
                return true;
            } else if (url.equals("app://theme/update")) {
                if (!getNavigator().getAppConfig2().isUseZip())
                    return true;
                JSONObject jsonObject = new JSONObject(data);

                if (jsonObject.getInt("android_stable_version") > RuntimeData.getInstance().getAppConfig().version_code) {
                    Boolean check_doing = (Boolean) getNavigator().getOption("checkUpdate_doing", false);
                    if (check_doing == null || !check_doing) {
                        getNavigator().saveValue("checkUpdate_doing", new Boolean(true));
                        getNavigator().setLoggedIn(false);
                    }
                } else if (jsonObject.getInt("client_theme_version") != Integer.parseInt(RuntimeData.getInstance().getThemeVersion())) {
                    Boolean check_doing = (Boolean) getNavigator().getOption("getTheme_doing", false);
                    if (check_doing == null || !check_doing) {
                        getNavigator().saveValue("getTheme_doing", new Boolean(true));
                        syncSetting(true, new RequestDataCallback<Boolean>() {
                            @Override
                            public void dataCallback(Boolean object) {
                                super.dataCallback(object);
                                if (object) {
                                    refreshWeexPage(null);
                                    getNavigator().openUrl("getTheme_doing");
                                }
                            }
                        });
                    }
                }
                return true;
                //获取更新
            } else if (url.equals("app://software/info")) {
                if (weexCallback != null) {
                    WeexParams result = new WeexParams();
                    result.put("version_code", Util.getVersionCode(getNavigator().getAppContext()));
                    result.put("version_name", Util.getVersionName(getNavigator().getAppContext()));
                    result.put("app_name", Util.getAppName(getNavigator().getAppContext()));
                    weexCallback.weexCallback(url, result);
                }
                return true;
                //获取版本信息
            } else if (url.equals("app://go_back")) {
                Activity currentActivity = RuntimeData.getInstance().getCurrentActivity();
                sendWebLoadBroadcast();
                if (currentActivity != null && !isNetworkAvailable()) {
                    currentActivity.finish();
                }
                return true;
            } else if (url.equals("app://mob/event")) {
                if (weexCallback != null) {
                    weexCallback.weexCallback(url, null);
                }
                return true;
            } else if (url.equals("app://goto_market_detail")) {
                AppMarketUtils.gotoMarket();
                return true;
            }
        } catch (Exception e) {
            MLog.e("分享", e.toString());
        }
        return false;
    }

    public void openTabbar(String url) {
        TabbarForm tabForm = new TabbarForm();
        HashMap<String, Object> param = new HashMap<>();
        param.put("name", url);
        url = url.replace("tabbar://", "");

        String[] urlParams = url.split("&");
        for (String s : urlParams) {
            String[] as = s.split("=");
            if (2 == as.length) {
                param.put(as[0], as[1]);
            }
        }

        tabForm.setParams(param);
        if (navigator.getAppConfig2().mainActivity != null) {
            if (navigator.getCurrentActivity().getClass().getCanonicalName().equals(navigator.getAppConfig2().mainActivity.getCanonicalName())) {
                navigator.startFormActivity(navigator.getAppConfig2().mainActivity, tabForm, false, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                navigator.startFormActivity(navigator.getAppConfig2().mainActivity, tabForm, true, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }
    }

    public abstract boolean showPopup(String url);


    public void routeUrl(String url, String urlTitle, String data, WeexCallback weexCallback, boolean needLogin, boolean switchTab) {
        MLog.i("FunctionRouterImpl", "openWeex:" + url + "  callback:" + weexCallback);
        if (TextUtils.isEmpty(url)) {
            navigator.getCurrentActivity().finish();
            return;
        }
        if(url.startsWith("tab://")){
            String url1 = RuntimeData.getInstance().getWeexAdapter().getProtocolUrl(url);
            if (!TextUtils.isEmpty(url1)){
                url = url1;
            }
        }
        if (url.startsWith("www.") || url.startsWith("http://") || url.startsWith("https://")) {
            if (getConfig() != null) {//打开web
                getConfig().openProtocolPage(url, urlTitle, needLogin);
            } else {
                setFlag(url, url.startsWith("http://"));
            }
        } else {
            if (url.startsWith("apk://")) {
                url = url.replace("apk://", "http://");
                downloadApk(url);
            } else if (url.startsWith("apks://")) {
                url = url.replace("apks://", "https://");
                downloadApk(url);
            } else if (url.startsWith("browser://")) {
                url = resolveUrl(url);
                saveToken(url);
            } else if (url.startsWith("browsers://")) {
                url = resolveUrl(url);
                saveToken(url);
            } else if (url.startsWith("url://")) {
                setFlag(url, true);
            } else if (url.startsWith("urls://")) {
                setFlag(url, false);
            } else if (url.startsWith("app://")) {
                handleAppScheme(url, data, weexCallback);
            } else if (url.endsWith(".js") || url.startsWith("js://")) {
                if (getConfig() != null) {
                    getConfig().openProtocolPage(url, urlTitle, needLogin);
                }
            } else if (url.startsWith("tabbar://")) { //切换Tab
                openTabbar(url);
            } else if (url.startsWith("task://")) {
                if (getConfig() != null) {
                    url = resolveUrl(url);
                    getConfig().openWebPage(url, urlTitle, true, true);
                }
            } else if (url.startsWith("view://")) {
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startIntent(it);
            } else if (url.startsWith("api://")) {
                handleApi(url);
            } else if (url.startsWith("popup://")) {//显示popup弹出
                showPopup(url);
            } else if (url.startsWith("tel:")
                    || url.startsWith("mailto:")
                    || url.startsWith("geo:")) {
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startIntent(it);
            } else {
                MLog.w("FunctionRouterImpl", url);
            }
        }
    }

    public void openFormForResult(Class<? extends Activity> clazz, Form form, int resultCode) {
        navigator.startFormActivityForResult(clazz, form, resultCode);
    }
}
