package app.api.impl;

import android.text.TextUtils;

import app.api.ServiceProvider;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.ClientThemesP;
import com.app.util.WeexUtil;
import com.app.util.ZIP;

public class ThemeDownloadCallback extends RequestDataCallback<ClientThemesP> {

    public final FunctionRouter router;
    public final RequestDataCallback userCallback;

    public final boolean refreshPage;
    public ThemeDownloadCallback(FunctionRouter router, RequestDataCallback<Boolean> userCallback, boolean refreshPage) {
        this.router = router;
        this.userCallback = userCallback;
        this.refreshPage = refreshPage;
    }
    @Override
    public void dataCallback(ClientThemesP responseInfo) {
        Boolean isUseZip = ServiceProvider.getAppNavigator().getAppConfig2().isUseZip();
        if (!isUseZip && userCallback!=null){
            userCallback.dataCallback(true);
            return;
        }
        if (responseInfo == null || (responseInfo!=null && responseInfo.getClient_theme()==null) ||
                TextUtils.isEmpty(responseInfo.getClient_theme().getFile_url())){
            boolean result = true;
            if (responseInfo!=null){
                result = responseInfo.isErrorNone();
            }
            if (userCallback!=null) userCallback.dataCallback(result);
            return;
        }
        if (isUseZip && responseInfo.getClient_theme().getFile_url() != null && !responseInfo.getClient_theme().getFile_url().isEmpty())
            ZIP.downloadZipAndUnzip(refreshPage, responseInfo.getClient_theme().getFile_url(), WeexUtil.getWeexJsPath(), new ThemeUnzipListener(this, responseInfo));
    }

}
