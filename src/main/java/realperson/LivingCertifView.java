package realperson;

import app.view.BaseView;

public interface LivingCertifView extends BaseView {
    /**
     * The check was sent; a countdown stands in until the answer comes.
     */
    void showCountDown();

    void onAuthSubmitted(boolean isSuccess);
}
