package p2phome;

import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BannerListP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * Video dating home: the banner row and the tab list.
 */
public class P2pVideoPresenter extends BasePresenter {
    public P2pVideoView view;

    public P2pVideoPresenter(P2pVideoView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public User getCurrentUser() {
        return BaseRuntimeData.getInstance().getUser();
    }

    public void loadBanners() {
        ApiFactory.appConfigApi().loadBanners("video_dating", new RequestDataCallback<BannerListP>() {
            @Override
            public void dataCallback(BannerListP obj) {
                if (obj != null && obj.isSuccess()) {
                    view.showBanners(obj.getBanners());
                } else {
                    view.showBanners(null);
                }
            }
        });
    }

    /**
     * The first page of video dating users carries the tabs.
     */
    public void loadTabs() {
        ApiFactory.userListApi().getUserListByKey("video_dating", new UserListP(), new RequestDataCallback<UserListP>() {
            @Override
            public void dataCallback(UserListP obj) {
                if (obj != null && handleResult(obj, false) && obj.isSuccess()) {
                    view.showUserList(obj);
                } else {
                    view.showUserList(null);
                }
            }
        });
    }
}
