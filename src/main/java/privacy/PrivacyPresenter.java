/*
 * Sends one privacy switch at a time to the user API and reports the outcome to a PrivacyView.
 * Each setter clears the shared pendingParams table, puts a single key mapped to "1" or "0", and
 * calls loadUserByParams. The callback shows any error_reason as a toast and then calls the view's
 * success or failure method for that switch. setSetting takes any key and reports through
 * onSettingUpdated, while the other setters use fixed keys and their own view callbacks.
 */
package privacy;

import app.api.ApiFactory;
import app.api.DynamicUserApi;

import android.text.TextUtils;

import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.User;

import java.util.Hashtable;

import app.view.BaseView;

public class PrivacyPresenter extends BasePresenter {

    /**
     * Receives every result callback; it is also what getBaseView returns to the base presenter.
     */
    public PrivacyView view;
    /**
     * Created on first use and then reused: each setter clears it so a request carries only its
     * own key.
     */
    public Hashtable<String, String> pendingParams;
    /**
     * Obtained once from ApiFactory in the constructor and used by every setter.
     */
    public DynamicUserApi userService;

    public PrivacyPresenter(PrivacyView view) {
        this.view = view;
        userService = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    /**
     * Example: key "x" with on true sends {"x": "1"}; the view later gets onSettingUpdated("x",
     * true, ...) with the outcome.
     */
    public void setSetting(final String key, final boolean on) {

        if (pendingParams == null) {
            pendingParams = new Hashtable();
        } else {
            pendingParams.clear();
        }
        pendingParams.put(key, on ? "1" : "0");

        userService.loadUserByParams(pendingParams, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User user) {
                // When handleResult rejects the reply, the failure callback runs without any
                // toast.
                if (handleResult(user, true)) {
                    // The server's reason is shown whenever present, even on success.
                    if (!TextUtils.isEmpty(user.getError_reason())) {
                        view.showToast(user.getError_reason());
                    }
                    // key and on are passed back in both branches so the view can tell which
                    // toggle to confirm or roll back.
                    if (user.isSuccess()) {
                        view.onSettingUpdated(key, on, true);
                    } else {
                        view.onSettingUpdated(key, on, false);
                    }
                } else {
                    view.onSettingUpdated(key, on, false);
                }

            }
        });
    }

    /**
     * Sends "hidden_fraction"; true hides, sent as "1".
     */
    public void setHiddenFraction(final boolean hide) {
        if (pendingParams == null) {
            pendingParams = new Hashtable();
        } else {
            pendingParams.clear();
        }
        pendingParams.put("hidden_fraction", hide ? "1" : "0");

        userService.loadUserByParams(pendingParams, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User user) {
                if (handleResult(user, true)) {
                    if (!TextUtils.isEmpty(user.getError_reason())) {
                        view.showToast(user.getError_reason());
                    }
                    if (user.isSuccess()) {
                        view.onHiddenFractionSet(hide);
                    } else {
                        view.onHiddenFractionFailed(hide);
                    }
                } else {
                    view.onHiddenFractionFailed(hide);
                }
            }
        });
    }


    /**
     * Sends "hidden_my_guard" the same way as setHiddenFraction.
     */
    public void setHiddenMyGuard(final boolean hide) {
        if (pendingParams == null) {
            pendingParams = new Hashtable();
        } else {
            pendingParams.clear();
        }
        pendingParams.put("hidden_my_guard", hide ? "1" : "0");

        userService.loadUserByParams(pendingParams, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User user) {
                if (handleResult(user, true)) {
                    if (!TextUtils.isEmpty(user.getError_reason())) {
                        view.showToast(user.getError_reason());
                    }
                    if (user.isSuccess()) {
                        view.onHiddenMyGuardSet(hide);
                    } else {
                        view.onHiddenMyGuardFailed(hide);
                    }
                } else {
                    view.onHiddenMyGuardFailed(hide);
                }
            }
        });
    }


    /**
     * Sends "hidden_medal" the same way as setHiddenFraction.
     */
    public void setHiddenMedal(final boolean hide) {
        if (pendingParams == null) {
            pendingParams = new Hashtable();
        } else {
            pendingParams.clear();
        }
        pendingParams.put("hidden_medal", hide ? "1" : "0");
        userService.loadUserByParams(pendingParams, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User user) {
                if (handleResult(user, true)) {
                    if (!TextUtils.isEmpty(user.getError_reason())) {
                        view.showToast(user.getError_reason());
                    }
                    if (user.isSuccess()) {
                        view.onHiddenMedalSet(hide);
                    } else {
                        view.onHiddenMedalFailed(hide);
                    }
                } else {
                    view.onHiddenMedalFailed(hide);
                }
            }
        });
    }

    /**
     * Sends "hidden_gift" the same way as setHiddenFraction.
     */
    public void setHiddenGift(final boolean hide) {
        if (pendingParams == null) {
            pendingParams = new Hashtable();
        } else {
            pendingParams.clear();
        }
        pendingParams.put("hidden_gift", hide ? "1" : "0");
        userService.loadUserByParams(pendingParams, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User user) {
                if (handleResult(user, true)) {
                    if (!TextUtils.isEmpty(user.getError_reason())) {
                        view.showToast(user.getError_reason());
                    }
                    if (user.isSuccess()) {
                        view.onHiddenGiftSet(hide);
                    } else {
                        view.onHiddenGiftFailed(hide);
                    }
                } else {
                    view.onHiddenGiftFailed(hide);
                }
            }
        });
    }


}
