package app.base;

import android.content.Context;

import com.app.model.RuntimeData;
import com.app.model.protocol.bean.AuthVersion;
import com.app.model.protocol.CoreProtocol;

import app.api.AppNavigator;
import app.api.ServiceProvider;
import app.api.impl.UrlRouterActivity;
import app.view.BaseView;

/**
 * Presenter with the app's services at hand: the navigator's in-memory values (getCache), the
 * router (getNavigator and its other names) and the common handling of server answers.
 */
public abstract class BasePresenter2 extends CorePresenter {

    public AppNavigator getCache() {
        return ServiceProvider.getAppNavigator();
    }

    public AppNavigator getAppNavigator() {
        return ServiceProvider.getAppNavigator();
    }

    public UrlRouterActivity getNavigator() {
        return getCache().getRouter();
    }

    public UrlRouterActivity getAppController() {
        return getNavigator();
    }

    public UrlRouterActivity getFunctionRouter() {
        return getNavigator();
    }

    public UrlRouterActivity getAppRouter() {
        return getNavigator();
    }

    public Context getContext() {
        return RuntimeData.getInstance().getContext();
    }

    /**
     * Opens the url through the router.
     */
    public void request(String url) {
        getNavigator().openUrl(url);
    }

    /**
     * True when the config of this launch marks the district as restricted.
     */
    public boolean isAuthBlockDistrict() {
        Object config = getCache().get("auth_version", false);
        if (config instanceof AuthVersion) {
            return ((AuthVersion) config).isIs_auth_block_district();
        }
        return false;
    }

    /**
     * False when there is no answer (the request failed): the view is told and the caller
     * stops. An answer with an error still returns true, for the caller to show its reason.
     */
    public boolean handleResult(CoreProtocol result, boolean hint) {
        BaseView view = getView();
        if (result == null) {
            if (view != null) {
                view.requestDataFinish();
                if (hint) {
                    view.netUnablePrompt();
                }
            }
            return false;
        }
        return !isDestroyed();
    }

    /**
     * The screen came back to the front.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onStatusChanged(int status) {
    }

    public boolean checkProtocol(CoreProtocol result, boolean hint) {
        return handleResult(result, hint);
    }

    public UrlRouterActivity getRouter() {
        return getNavigator();
    }

    public boolean checkResponse(CoreProtocol result, boolean hint) {
        return handleResult(result, hint);
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * The user who is logged in.
     */
    public com.app.model.protocol.bean.User getCurrentUser() {
        return com.app.model.BaseRuntimeData.getInstance().getUser();
    }

    /**
     * The navigator's in-memory values, under the names the pages use.
     */
    public AppNavigator getStorage() {
        return getCache();
    }

    public UrlRouterActivity getDataCache() {
        return getNavigator();
    }

    public AppNavigator getAppData() {
        return getCache();
    }
}
