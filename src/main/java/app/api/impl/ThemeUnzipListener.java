package app.api.impl;

import android.os.Looper;

import com.app.model.RuntimeData;
import com.app.model.protocol.ClientThemesP;
import com.app.util.MLog;
import com.app.util.Util;
import com.app.util.ZIP;

import java.io.File;

public class ThemeUnzipListener implements ZIP.IUnZipListener {

    public final ThemeDownloadCallback downloadCallback;
    public final ClientThemesP theme;

    public ThemeUnzipListener(ThemeDownloadCallback downloadCallback, ClientThemesP theme) {
        this.downloadCallback = downloadCallback;
        this.theme = theme;
    }

    @Override
    public void failed() {
        if (downloadCallback.userCallback != null) {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            downloadCallback.userCallback.dataCallback(Boolean.FALSE);
            if (Looper.myLooper() != null) {
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }
    }

    @Override
    public void success(String path) {
        MLog.d("FunctionRouterImpl", "success " + path);
        RuntimeData.getInstance().setThemeVersion("" + theme.getClient_theme().getVersion_code());
        if (downloadCallback.refreshPage) {
            File weex = new File(path, RuntimeData.getInstance().getAppConfig().xCode);
            if (weex.exists()) {
                weex.delete();
            }
            if (RuntimeData.getInstance().getAppConfig().isDynamicTab()) {
                //同步tabs
                Util.getAnalysisZipJson();
            }
            if (downloadCallback.userCallback != null) {
                if (Looper.myLooper() == null) Looper.prepare();
                downloadCallback.userCallback.dataCallback(Boolean.TRUE);
                Looper.myLooper().quitSafely();
                Looper.loop();
            } else
                downloadCallback.router.refreshWeexPage(null);
        } else if (downloadCallback.userCallback != null) {
            if (Looper.myLooper() == null) Looper.prepare();
            downloadCallback.userCallback.dataCallback(Boolean.TRUE);
            Looper.myLooper().quitSafely();
            Looper.loop();
        }
    }
}
