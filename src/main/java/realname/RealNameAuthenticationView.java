package realname;

import com.app.model.protocol.bean.UploadIdCard;

import app.view.BaseView;

public interface RealNameAuthenticationView extends BaseView {
    /**
     * The review state: auth -1 none yet, 0 under review, 1 passed, 2 refused.
     */
    void onUploadIdCard(UploadIdCard uploadIdCard);
}
