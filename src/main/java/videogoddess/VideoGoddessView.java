package videogoddess;

import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.User;

import app.view.BaseView;

public interface VideoGoddessView extends BaseView {
    void onSubmitResult(BaseProtocol message);

    void onStatusLoaded(User user);

    /**
     * The avatar changed; its review state is read from the presenter's user.
     */
    void onUserInfoUpdated();
}
