/*
 * Shared presenter base that reads the client configuration cached under "auth_version",
 * interprets common protocol replies, sets up push and tracks changed dynamics. The router
 * returned by getDataModel is the shared data model: request listeners, red packets and dynamics
 * all pass through it, while ApiFactory handles recharge, popups, URLs and user loading.
 * handleResult sends every BaseProtocol reply through handleProtocol, which reacts to
 * account-level error codes before falling back to the parent handling. expiredAt is filled from
 * first-page replies and read by isExpired. initPush needs the configuration to be cached first,
 * otherwise it does nothing.
 */
package app.base;

import android.text.TextUtils;

import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.ClientConfigP;
import com.app.model.protocol.CoreProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.AuthVersion;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.PushContext;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;

import app.api.ApiFactory;
import app.api.impl.UrlRouterActivity;
import app.push2.PushManager;
import app.push2.PusherConfig;
import util.rom.RomUtil;
import token.TokenCallback;
import app.callback.UrlHandler;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BasePresenter extends BasePresenter2 {

    /**
     * Expiry time in seconds, compared with the clock divided by 1000; zero means no expiry is
     * known.
     */
    public long expiredAt = 0;


    public UrlRouterActivity getDataModel() {
        return (UrlRouterActivity) getCache().getRouter();
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void requestWithCallback(String url, UrlHandler listener) {
        // The listener is set on the shared router before the request is issued, so it is already
        // in place when the reply arrives.
        getDataModel().setListener(listener);
        request(url);
    }

    public ClientConfigP getClientConfig() {
        // Returns null until a configuration has been cached under this key, so callers must check
        // for null.
        return (ClientConfigP) getCache().get("auth_version", false);
    }

    @Override
    public void onDestroy() {
        // Listeners are detached before the parent teardown, so later replies on the shared router
        // no longer reach this presenter.
        getDataModel().clearListener();
        getDataModel().setListener(null);
        super.onDestroy();
    }

    public Class getMainActivityClass() {
        return RuntimeData.getInstance().getAppConfig().mainActivity;
    }

    public boolean isAuthVersion() {
        // The entry stored under this key is read as an AuthVersion here; a missing entry counts
        // as not an auth version.
        AuthVersion authVersion = (AuthVersion) getCache().get("auth_version", false);
        if (authVersion != null)
            return authVersion.isIs_auth_version();
        return false;
    }

    public boolean isSupportFamilyTourist() {
        ClientConfigP config = getClientConfig();
        if (config == null)
            return false;
        return config.isIs_support_family_tourist();
    }

    public boolean isNotAuthVersion() {
        return !isAuthVersion();
    }

    public boolean isAuthBlockDistrict() {
        AuthVersion authVersion = (AuthVersion) getCache().get("auth_version", false);
        if (authVersion != null)
            return authVersion.isIs_auth_block_district();
        return false;
    }

    public void initPush() {
        ClientConfigP config = getClientConfig();
        // Push is skipped entirely when the configuration or its push context is absent.
        if (config == null || config.getPush_context() == null) {
            return;
        }
        PushContext pushContext = config.getPush_context();
        PusherConfig pusherConfig = new PusherConfig(MLog.debug);
        // MIUI and Flyme receive the app id and key, OPPO receives the key and secret as vendor
        // credentials, and other ROMs get only the debug flag.
        if (RomUtil.isMiui() || RomUtil.isFlyme()) {
            pusherConfig.setAppCredentials(pushContext.getApp_id(), pushContext.getApp_key());
        } else if (RomUtil.isOppo()) {
            pusherConfig.setVendor(pushContext.getApp_key(), pushContext.getApp_secret());
        }
        // 初始化push
        PushManager.getInstance().initAsync(RuntimeData.getInstance().getContext(), new TokenCallback() {

            @Override
            public void onToken(String token) {
                MLog.i("start", "push token: " + token);
                // Each delivered token is uploaded, and uploadPushToken picks the user or guest
                // endpoint by login state.
                uploadPushToken(token);
            }
        }, pusherConfig);
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public boolean isExpired() {
        // Example: expiredAt 1000 and a clock of 1,001,000 ms gives 1001 seconds, so the value
        // counts as expired; zero never expires.
        if (expiredAt == 0) {
            return false;
        }
        return (expiredAt < (System.currentTimeMillis() / 1000));
    }
    
    public User getUser2(){
        return BaseRuntimeData.getInstance().getUser();
    }

    public boolean isCurrentUser(int id) {
        // Assumes a current user is set; a null user throws a NullPointerException.
        return BaseRuntimeData.getInstance().getUser().getId() == id;
    }

    public void setDiamondAmount(int amount) {
        User user = getUser2();
        // Without a user or diamond info the amount is silently dropped.
        if (user != null && user.getDiamond_info() != null) {
            user.getDiamond_info().setAmount(amount);
        }
    }

    public synchronized void notifyDynamicChanged() {
        Map<String, Dynamic> map = getDataModel().getDynamicMap();
        // Stops at the first changed entry, so one call posts the event at most once no matter how
        // many dynamics changed.
        for (Map.Entry<String, Dynamic> entry : map.entrySet()) {
            if (entry.getValue() != null && entry.getValue().isChanged()) {
                // 通知动态已更新
                EventBus.getDefault().post(18);
                break;
            }
        }
    }


    @Override
    public boolean handleResult(CoreProtocol result, boolean hint) {
        if (result instanceof BaseProtocol) {
            return handleProtocol((BaseProtocol) result, hint, "");
        }
        return super.handleResult(result, hint);
    }

    public boolean handleProtocol(BaseProtocol result, boolean hint, String tag) {
        // Account-level error codes are checked only while logged in, and the early returns of
        // false tell callers to stop processing the reply.
        if (result != null) {
            if (RuntimeData.getInstance().isLogin) {
                if (result.getRed() != null) {
                    getDataModel().sendRedPacket(result.getRed());
                }
                // 需要充值
                if (result.getError() == -401 ||
                        result.getError() == -402) {
                    ApiFactory.commonApi().onRechargeResult(result.getRecharge());
                    return false;
                } else if (result.getError() == -403) {
                    MLog.i("ERROR_REAL_NAME", "真人认证 " + getClass().getSimpleName());
                    ApiFactory.commonApi().showTipPopup(result.getTip_popup());
                    return false;
                } else if (result.getError() == 0 && !TextUtils.isEmpty(result.getError_url())) {
                    ApiFactory.commonApi().openUrl(result.getError_url());
                    return super.handleResult(result, hint);
                }
                // Only first-page replies refresh the expiry, so later pages keep the value set by
                // the first.
                if (result.isFirstPage()) {
                    expiredAt = result.getExpired_at();
                }
            } else {
                // 未登录时返回的用户信息
                if (result.getError() == -104) {
                    // For this code the reply is cast to User, so it must be a User instance or a
                    // ClassCastException follows; a zero id is filled from user_id.
                    User mUser = (User) result;
                    if (mUser.getId() == 0) {
                        mUser.setId(mUser.getUser_id());
                    }
                    ApiFactory.commonApi().onUserLoaded((User) result);
                    return false;
                }
            }
            // Runs for any non-null reply that did not return early, logged in or not.
            if (result.isTipPopupError()) {
                ApiFactory.commonApi().showTip(result.getTip_popup());
            }
        }

        return super.handleResult(result, hint);
    }

    public void registerListener(UrlHandler listener) {
        // Uses a separate setter from the listener installed by requestWithCallback.
        getDataModel().setSecondaryListener(listener);
    }

    public final void uploadPushToken(String pushToken) {
        // Null or empty tokens are ignored.
        if (TextUtils.isEmpty(pushToken)) {
            return;
        }
        // Logged-in users upload through the user endpoint, others through the guest endpoint;
        // both callbacks only defer to the base callback.
        if (RuntimeData.getInstance().getLoginStatus()) {
            ApiFactory.dynamicUserApi().uploadPushToken(pushToken, new RequestDataCallback<GeneralResultP>() {
                @Override
                public void dataCallback(GeneralResultP obj) {
                    super.dataCallback(obj);
                }
            });
        } else {
            ApiFactory.dynamicUserApi().uploadPushTokenGuest(pushToken, new RequestDataCallback<GeneralResultP>() {
                @Override
                public void dataCallback(GeneralResultP obj) {
                    super.dataCallback(obj);
                }
            });
        }
    }

    public void saveDynamic(Dynamic result) {
        if (result == null || TextUtils.isEmpty(result.getId())) {
            return;
        }
        // Keys combine the current user id and the dynamic id, for example user 7 and dynamic
        // "abc" give "7_abc"; a current user must be present.
        String key = getUser2().getId() + "_" + result.getId();
        Dynamic dynamic = getDataModel().getDynamic(key);
        if (dynamic == null) {
            dynamic = new Dynamic();
        }
        // Only the like, comment and ring fields are copied onto the stored or new entry, which is
        // then flagged as changed for notifyDynamicChanged to find.
        dynamic.setLike_num(result.getLike_num());
        dynamic.setIs_like(result.isIs_like());
        dynamic.setComment_num(result.getComment_num());
        dynamic.setIs_ringed(result.isIs_ringed());
        dynamic.setChanged(true);
        getDataModel().onDynamicChanged(key, dynamic);
    }
}
