package wishdialog;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.WishP;
import com.app.model.protocol.bean.Wish;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * One anchor's wishes, shown to the audience.
 */
public class WishPresenter extends BasePresenter {
    public WishView view;
    public WishP userData = new WishP();

    public WishPresenter(WishView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * The last answer: the wishes and the counts a gift can be sent in.
     */
    public WishP getUserData() {
        return userData;
    }

    public List<Wish> getWishList() {
        return userData.getWishes() == null ? new ArrayList<Wish>() : userData.getWishes();
    }

    /**
     * Loads the wishes of userId; show brings the dialog up once they are in.
     */
    public void requestUpdateWish(final boolean show, String userId) {
        ApiFactory.liveRoomApi().loadWish(userId, "", new RequestDataCallback<WishP>() {
            @Override
            public void dataCallback(WishP obj) {
                if (!handleResult(obj, true)) {
                    return;
                }
                if (obj.isSuccess()) {
                    userData = obj;
                    if (show) {
                        view.showDialog();
                    }
                } else {
                    view.showToast(obj.getError_reason());
                }
            }
        });
    }
}
