package wishmanage;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.WishP;
import com.app.model.protocol.bean.Wish;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * The anchor's own wishes: up to three are added, then generated into the wish list the audience
 * sees. Deleting one asks the server first.
 */
public class WishManagePresenter extends BasePresenter {
    public WishManageView view;
    public WishP wishModel = new WishP();

    public WishManagePresenter(WishManageView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public WishP getWishModel() {
        return wishModel;
    }

    public List<Wish> getWishes() {
        return wishModel.getWishes() == null ? new ArrayList<Wish>() : wishModel.getWishes();
    }

    public List<Wish> getGeneratedWishes() {
        return wishModel.getGenerated_wishes() == null ? new ArrayList<Wish>() : wishModel.getGenerated_wishes();
    }

    /**
     * Loads the current user's wishes; show brings the dialog up once they are in, with the
     * add-wish step over it.
     */
    public void requestWishes(final boolean show) {
        ApiFactory.liveRoomApi().loadWish(String.valueOf(getUser2().getId()), "", new RequestDataCallback<WishP>() {
            @Override
            public void dataCallback(WishP obj) {
                if (!handleResult(obj, true)) {
                    return;
                }
                if (obj.isSuccess()) {
                    wishModel = obj;
                    if (show) {
                        view.showDialog();
                        view.prepare();
                    } else {
                        view.onDataChanged(-1);
                    }
                } else {
                    view.showToast(obj.getError_reason());
                }
            }
        });
    }

    /**
     * Publishes the added wishes to the audience, then reloads the generated list.
     */
    public void generateWish() {
        view.showProgress();
        ApiFactory.dynamicUserApi().submitBaseByName("generate_wish", new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol obj) {
                view.requestDataFinish();
                if (!handleResult(obj, true)) {
                    return;
                }
                if (obj.isSuccess()) {
                    requestWishes(false);
                    view.onDismissRequested();
                }
                view.showToast(obj.getError_reason());
            }
        });
    }

    public void delete(int wishId, final int position) {
        ApiFactory.dynamicUserApi().submitBaseByValue(String.valueOf(wishId), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol obj) {
                if (!handleResult(obj, true)) {
                    return;
                }
                if (obj.isSuccess()) {
                    List<Wish> wishes = getWishes();
                    if (position >= 0 && position < wishes.size()) {
                        wishes.remove(position);
                    }
                    view.onDataChanged(position);
                } else {
                    view.showToast(obj.getError_reason());
                }
            }
        });
    }
}
