package view;

import com.app.model.protocol.bean.UserAgreement;

import app.view.BaseView;

/**
 * Shows the user agreement and the privacy policy.
 */
public interface UserAgreementView extends BaseView {

    void userAgreement(UserAgreement agreement);

    void privacy(UserAgreement agreement);
}
