/*
 * Loads the privacy agreement and the user agreement through the app config API and hands each to
 * the matching view method. Both loads follow one pattern: the base handleResult runs first with
 * hints on, then a successful reply goes to the view and a failed one shows its error reason as a
 * toast.
 */
package app.base;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.UserAgreement;

import app.api.ApiFactory;
import app.api.AppConfigApi;
import app.view.BaseView;
import view.UserAgreementView;

public class UserAgreementPresenter extends BasePresenter {

    public UserAgreementView view;
    public AppConfigApi model;

    public UserAgreementPresenter(UserAgreementView view) {
        this.view = view;
        this.model = ApiFactory.appConfigApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadPrivacyAgreement() {
        model.loadLatestUserAgreement(new RequestDataCallback<UserAgreement>() {
            @Override
            public void dataCallback(UserAgreement result) {
                // Nothing reaches the view when handleResult returns false.
                if (handleResult(result, true)) {
                    if (result.isSuccess()) {
                        view.privacy(result);
                    } else {
                        view.showToast(result.getError_reason());
                    }
                }
            }
        });
    }

    public void loadUserAgreement() {
        model.loadUserAgreement(new RequestDataCallback<UserAgreement>() {
            @Override
            public void dataCallback(UserAgreement result) {
                // Same flow as the privacy load; only the endpoint and the view method differ.
                if (handleResult(result, true)) {
                    if (result.isSuccess()) {
                        view.userAgreement(result);
                    } else {
                        view.showToast(result.getError_reason());
                    }
                }
            }
        });
    }
}
