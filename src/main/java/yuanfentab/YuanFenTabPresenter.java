package yuanfentab;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BannerListP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.SpeedDating;
import com.app.model.protocol.bean.User;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * The audit build's home tab: its tab menus, its banners and the new user's task guide, plus
 * closing a running throw-ball or speed dating match.
 */
public class YuanFenTabPresenter extends BasePresenter {
    /**
     * Cleared when the tab is hidden, so the lists do not refresh on their own meanwhile.
     */
    public static boolean autoRefresh = true;

    public YuanFenTabView view;
    public User taskGuideData = new User();
    public String throwBall = "";

    public YuanFenTabPresenter(YuanFenTabView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public User getTaskGuideData() {
        return taskGuideData;
    }

    public String getThrowBall() {
        return throwBall;
    }

    public void loadUserList() {
        ApiFactory.userListApi().getUserList(new RequestDataCallback<UserListP>(false, true, this) {
            @Override
            public void dataCallback(UserListP p) {
                view.requestDataFinish();
                if (p != null && p.isErrorNone()) {
                    view.onTabListLoaded(p);
                } else {
                    view.onTabListLoaded(null);
                }
            }
        });
    }

    /**
     * Loads the current user for its task guide, then the home banners.
     */
    public void loadTaskGuide() {
        ApiFactory.dynamicUserApi().loadCurrentUser(new RequestDataCallback<User>(false, true, this) {
            @Override
            public void dataCallback(User user) {
                if (handleResult(user, false) && user.isErrorNone()) {
                    taskGuideData = user;
                }
            }
        });
        ApiFactory.appConfigApi().loadHomeBanners(new RequestDataCallback<BannerListP>(false, true, this) {
            @Override
            public void dataCallback(BannerListP p) {
                view.requestDataFinish();
                if (handleResult(p, false) && p.isErrorNone()) {
                    view.showBanners(p.getBanners());
                }
            }
        });
    }

    public void closeThrowBall(final String targetId) {
        ApiFactory.dialogApi().updateThrowBall("close", new RequestDataCallback<BaseProtocol>(this) {
            @Override
            public void dataCallback(BaseProtocol result) {
                view.hideProgress();
                if (!handleResult(result, false)) return;
                if (result.isErrorNone()) {
                    EventBus.getDefault().post(21);
                } else {
                    EventBus.getDefault().post(6);
                }
            }
        });
    }

    /**
     * Ends a running "video" or "voice" speed dating match.
     */
    public void closeSpeed(String type) {
        ApiFactory.dialogApi().getSpeedDatingMatch(type, "close", new RequestDataCallback<SpeedDating>(false, true) {
            @Override
            public void dataCallback(SpeedDating data) {
                view.requestDataFinish();
                if (!handleResult(data, true)) return;
                if (data.getError() != 0) {
                    view.showToast(data.getError_reason());
                }
            }
        });
    }
}
