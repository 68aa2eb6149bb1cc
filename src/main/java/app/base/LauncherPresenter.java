/*
 * Startup presenter that fetches the client configuration, retries until it arrives, caches it in
 * memory and on disk, then opens the main screen no sooner than a minimum splash time.
 * requestConfig drives the flow: a null reply retries, a success passes through saveConfigCache
 * and applyConfig, and any error code stores an empty configuration; both non-null paths end in
 * navigateToMain. The isToMain flag makes applying the configuration and navigating happen once,
 * and startTime, set in the constructor, measures the time spent on the launcher.
 */
package app.base;

import android.os.Handler;
import android.text.TextUtils;

import com.app.core.R;
import com.app.model.AppConfig;
import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.ClientConfigP;
import com.app.model.protocol.bean.ThirdAuth;
import com.app.util.FileUtil;
import com.app.util.MLog;

import app.api.ApiFactory;
import app.api.AppConfigApi;
import app.json.JsonUtil;
import app.loading.LoadingDialog;
import network.NetCallback;
import app.task.ThreadPoolManager;
import app.view.BaseView;
import view.LauncherView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Timer;

public class LauncherPresenter extends BasePresenter {

    public LauncherView view;
    public AppConfigApi configModel;
    public long startTime = 0;
    /**
     * Minimum time on the launcher screen in milliseconds, raised to 2000 in debug builds.
     */
    public long timeoutMillis = 1200;
    public Handler handler = null;
    public Timer timer = null;
    /**
     * Set by the first navigateToMain call; later configuration replies and navigation calls
     * return early.
     */
    public boolean isToMain = false;

    public LauncherPresenter(LauncherView view) {
        this.view = view;
        startTime = System.currentTimeMillis();
        if (configModel == null) {
            configModel = ApiFactory.appConfigApi();
        }
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
        timer = new Timer();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public final void postToHandler(Runnable runnable, long delayMillis) {
        // Created lazily, so the handler binds to the looper of the thread that first posts
        // through it.
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the network-restored retry that requestConfig may have registered under "auth".
        RuntimeData.getInstance().unRegisterNetCallback("auth");
        if (timer != null) {
            timer.cancel();
        }
    }

    public boolean isLoggedIn() {
        return RuntimeData.getInstance().getLoginStatus();
    }

    /**
     * 配置缓存
     */
    public final void saveConfigCache(ClientConfigP result) {
        //创建目录以及文件名称
        String path = FileUtil.getPrivatePath() + "/config.dat";
        File configFile = new File(path);
        // A null configuration deletes the cached file instead of writing one.
        if (result == null) {//化妆舞会清理缓存
            MLog.i("launch", "delete cache");
            configFile.delete();
            return;
        }
        String cache = JsonUtil.toJSONString(result);
        //创建保存文件操作
        try {
            // The old file is replaced whole; errors are printed and swallowed, so launch
            // continues even if the cache could not be written.
            if (configFile.exists()) {
                configFile.delete();
            }
            configFile.getParentFile().mkdirs();
            configFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(configFile, false);
            fos.write(cache.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void navigateToMain() {
        MLog.i("launcher", "配置接口返回 to main isToMain:" + isToMain, true);
        if (isToMain)
            return;
        isToMain = true;
        if (RuntimeData.getInstance().getAppConfig().getDebug()) {
            timeoutMillis = 2000;
        }

        // Example: a reply 500 ms after start delays the switch by 700 ms to reach 1200; a reply
        // after 1500 ms switches at once.
        long diff = System.currentTimeMillis() - startTime;
        MLog.i("launcher", "配置接口返回 to main diff:" + diff, true);
        if (diff > timeoutMillis) {
            view.toMain();
        } else {
            ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MLog.i("launcher", "配置接口返回 to main postHandler", true);
                    view.toMain();
                }
            }, timeoutMillis - diff);
        }
        // Push setup runs right away, reading the configuration that applyConfig cached.
        initPush();
    }

    public void startLaunch() {
        MLog.i("corvin", "start");
        requestConfig();
    }

    public final synchronized void applyConfig(final ClientConfigP result) {
        MLog.i("launcher", "配置接口返回 success isToMain ：" + isToMain, true);
        if (isToMain)
            return;
        // Requires a non-null result; it is stored under "auth_version", the key BasePresenter
        // reads for auth and push settings.
        result.loadPlugins();
        getCache().put("auth_version", result);
        if (RuntimeData.getInstance().urlManager != null) {
            RuntimeData.getInstance().urlManager.replaceDomain(result.getDomains());
        }
        List<ThirdAuth> third_auth = result.getThird_auths();
        if (third_auth != null) {
            // Only the first "weixin" entry is considered; the loop stops there even when its id
            // or secret is empty, leaving the previous WeChat config in place.
            for (int i = 0; i < third_auth.size(); i++) {
                ThirdAuth thirdAuth = third_auth.get(i);
                if (thirdAuth != null) {
                    if ("weixin".equals(thirdAuth.getThird_name())) {
                        if (!TextUtils.isEmpty(thirdAuth.app_id) && !TextUtils.isEmpty(thirdAuth.app_secret)) {
                            AppConfig.WeChatConfig weChatConfig = new AppConfig.WeChatConfig(thirdAuth.getApp_id(), thirdAuth.getApp_secret());
                            RuntimeData.getInstance().getAppConfig().weChatConfig = weChatConfig;
                            MLog.d("tamsin","LauncherPresenter "+thirdAuth.toString());
                        }
                        break;
                    }
                }
            }
        }
        navigateToMain();
    }

    public final void requestConfig() {
        configModel.loadClientConfig(new RequestDataCallback<ClientConfigP>(false, true, this) {

            @Override
            public void dataCallback(ClientConfigP result) {
                MLog.i("launcher", "配置接口返回 " + result, true);
                if (result == null) {
                    // A null reply retries every 500 ms while the network is usable; otherwise it
                    // waits for the network callback and tells the view.
                    if (RuntimeData.getInstance().isNetUsable) {
                        postToHandler(new Runnable() {
                            @Override
                            public void run() {
                                requestConfig();
                            }
                        }, 500);
                    } else {
                        RuntimeData.getInstance().registerNetCallback("auth", new NetCallback() {
                            @Override
                            public void netCallback() {
                                MLog.i("launcher", "配置接口返回 网络不好注册回调", true);
                                requestConfig();
                            }
                        });
                        view.netUnable();
                    }
                } else if (result.getError() == 0) {
                    timer.cancel();
                    MLog.i("launcher", "配置接口返回 信息保存文件 1", true);
                    // Auth-version configurations are not cached on disk: passing null deletes any
                    // earlier file.
                    saveConfigCache(result.isIs_auth_version() ? null : result);
                    MLog.i("launcher", "配置接口返回 信息保存文件", true);
                    applyConfig(result);
                } else {
                    timer.cancel();
                    // An empty configuration is cached so later reads find an object instead of
                    // null.
                    getCache().put("auth_version", new ClientConfigP());
                    navigateToMain();
                }
            }

            @Override
            public void onRetry(boolean retry, String message) {
                // While the permission dialog is up, neither the progress dialog nor the base
                // retry handling runs.
                if (view.isPermissionDialogShown()) {
                    return;
                }
                // Avoids opening a second loading dialog over one already shown.
                if (!LoadingDialog.isShowing()) {
                    view.showProgress(R.string.loading, false, true);
                }
                super.onRetry(retry, message);
            }
        });
    }

}
