package teenagers;

import app.api.ApiFactory;
import app.gift.model.GiftTypeForm;
import app.view.BaseView;

public interface TeenagersStatusView extends BaseView {

    /**
     * Opens the teenager password page; the form's type says whether it sets, checks or changes
     * the password.
     */
    default void openGiftList(GiftTypeForm form) {
        ApiFactory.commonApi().submitForm(form);
    }
}
