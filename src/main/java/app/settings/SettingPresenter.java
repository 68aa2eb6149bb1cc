/*
 * Saves one on/off user setting on the server and reports the outcome to the settings view. The
 * value is sent as "1" or "0" under its key through the dynamic user API. The callback first shows
 * any error reason as a toast. It then calls onSettingSaved on success, or onSettingFailed when
 * the result is unsuccessful or handleResult returns false.
 */
package app.settings;

import app.api.ApiFactory;
import app.api.DynamicUserApi;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.User;

import java.util.Hashtable;

import app.base.BasePresenter;
import app.view.BaseView;

public class SettingPresenter extends BasePresenter {

    public SettingView view;
    public DynamicUserApi dataManager;

    public SettingPresenter(SettingView view) {
        this.view = view;
        this.dataManager = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * One table is reused across calls and cleared each time, so a request carries only the latest
     * key.
     */
    public Hashtable<String, String> params;
    public void updateSetting(final String key, final boolean selected) {
        if (null == params) {
            params = new Hashtable<String, String>();
        } else {
            params.clear();
        }
        // For example, updateSetting("k", true) sends {k: "1"}.
        params.put(key, (selected ? "1" : "0"));
        dataManager.loadUserByParams(params, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User result) {
                if (handleResult(result, true)) {
                    // The toast appears whenever an error reason is present, even if the result
                    // also reports success.
                    if (!TextUtils.isEmpty(result.getError_reason())) {
                        view.showToast(result.getError_reason());
                    }
                    if (result.isSuccess()) {
                        view.onSettingSaved(key, selected);
                    } else {
                        view.onSettingFailed(key, selected);
                    }
                } else {
                    view.onSettingFailed(key, selected);
                }
            }
        });
    }
}
