package gift.wall;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.api.GiftApi;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * Pages through the gifts one user has received. Gifts of every loaded page are kept in order.
 */
public class GiftWallPresenter extends BasePresenter {
    public GiftWallView view;
    public GiftApi giftApi;
    public User user;
    public GiftListP currentGiftList;
    public List<Gift> gifts = new ArrayList<>();

    public GiftWallPresenter(GiftWallView view) {
        this.view = view;
        this.giftApi = ApiFactory.giftApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public GiftListP getCurrentGiftList() {
        return currentGiftList;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public Gift getGift(int position) {
        if (position < 0 || position >= gifts.size()) {
            return null;
        }
        return gifts.get(position);
    }

    public void refresh() {
        currentGiftList = null;
        load();
    }

    public void loadMore() {
        // Without a previous page, or on the last one, there is nothing more to ask for.
        if (currentGiftList != null && currentGiftList.isLastPaged()) {
            view.requestDataFinish();
            return;
        }
        load();
    }

    public final void load() {
        if (user == null) {
            return;
        }
        giftApi.updateGiftList(String.valueOf(user.getId()), currentGiftList, new RequestDataCallback<GiftListP>() {
            @Override
            public void dataCallback(GiftListP obj) {
                view.requestDataFinish();
                if (!handleResult(obj, true)) {
                    return;
                }
                if (!obj.isSuccess()) {
                    view.showToast(obj.getError_reason());
                    return;
                }
                // The first page replaces what was shown; later pages are appended.
                if (currentGiftList == null || obj.isFirstPage()) {
                    gifts.clear();
                }
                if (obj.getGifts() != null) {
                    gifts.addAll(obj.getGifts());
                }
                currentGiftList = obj;
                view.onGiftListLoaded(obj);
            }
        });
    }
}
