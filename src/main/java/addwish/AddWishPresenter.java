package addwish;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.WishChildP;
import com.app.model.protocol.WishP;
import com.app.model.protocol.bean.Wish;
import com.app.model.protocol.bean.WishChild;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * One new wish: a gift, how many, and what the anchor gives back. The choices of counts and
 * return ways come from the server.
 */
public class AddWishPresenter extends BasePresenter {
    public AddWishView view;
    public Wish wish = new Wish();
    public List<WishChild> numbers = new ArrayList<>();
    public List<WishChild> ways = new ArrayList<>();

    public AddWishPresenter(AddWishView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public Wish getWish() {
        return wish;
    }

    public Wish getCurrentWish() {
        return wish;
    }

    public void setWish(Wish wish) {
        this.wish = wish;
    }

    public List<WishChild> getNumbers() {
        return numbers;
    }

    public List<WishChild> getWays() {
        return ways;
    }

    public void refresh() {
        ApiFactory.liveRoomApi().loadWishChildren(new RequestDataCallback<WishChildP>() {
            @Override
            public void dataCallback(WishChildP obj) {
                if (!handleResult(obj, true)) {
                    return;
                }
                if (obj.isSuccess()) {
                    numbers = obj.getGift_nums() == null ? new ArrayList<WishChild>() : obj.getGift_nums();
                    ways = obj.getReturn_ways() == null ? new ArrayList<WishChild>() : obj.getReturn_ways();
                    view.showDialog();
                } else {
                    view.showToast(obj.getError_reason());
                }
            }
        });
    }

    public void submit() {
        view.showProgress();
        ApiFactory.liveRoomApi().submitWish(wish, new RequestDataCallback<WishP>() {
            @Override
            public void dataCallback(WishP obj) {
                view.requestDataFinish();
                if (!handleResult(obj, true)) {
                    return;
                }
                if (obj.isSuccess()) {
                    view.onWishSubmitted(obj.getWishes() == null ? new ArrayList<Wish>() : obj.getWishes());
                } else {
                    view.showToast(obj.getError_reason());
                }
            }
        });
    }
}
