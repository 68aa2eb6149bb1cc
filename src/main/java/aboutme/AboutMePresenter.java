package aboutme;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UpdateP;
import com.app.model.protocol.bean.ProductChannels;
import com.app.model.protocol.bean.User;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * About page: the version check, the service channels and the debug UID switch.
 */
public class AboutMePresenter extends BasePresenter {
    public AboutMeView view;
    public ProductChannels channels;

    public AboutMePresenter(AboutMeView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public ProductChannels getChannels() {
        return channels;
    }

    /**
     * Asks the server whether a newer version exists; the view shows the red dot from the answer.
     */
    public void loadUser() {
        ApiFactory.commonApi().checkUpdate(false, new RequestDataCallback<UpdateP>() {
            @Override
            public void dataCallback(UpdateP obj) {
                if (obj != null && obj.isSuccess()) {
                    view.showUpdate(obj);
                }
            }
        });
    }

    public void loadChannels() {
        ApiFactory.appConfigApi().loadProductChannels(new RequestDataCallback<ProductChannels>() {
            @Override
            public void dataCallback(ProductChannels obj) {
                if (obj != null) {
                    channels = obj;
                }
                view.showChannels(obj);
            }
        });
    }

    /**
     * Loads the user with the typed id; the view stores it as the current uid.
     */
    public void setUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            view.showToast("UID不能为空");
            return;
        }
        view.showProgress();
        ApiFactory.liveRoomApi().loadUserById(uid, 0, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User obj) {
                view.requestDataFinish();
                if (handleResult(obj, true)) {
                    if (obj.isSuccess()) {
                        view.onUidEdited(obj);
                    } else {
                        view.showToast(obj.getError_reason());
                    }
                }
            }
        });
    }
}
