/*
 * Drives a user-detail screen inside a room. It loads a user by userId and roomId, then follows or
 * unfollows, toggles the forbidden and operator states, kicks, and sets a remark through the API.
 * setUserId and setRoomId must be called before loadUserInfo, and the actions do nothing until
 * that load has stored user. On success each callback flips the matching flag on the cached user
 * instead of reloading it, then informs UserDetailView.
 */
package user.detail;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.api.LiveRoomApi;
import app.base.BasePresenter;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.Forbidden;
import com.app.model.protocol.bean.User;

import app.view.BaseView;

public class UserDetailPresenter extends BasePresenter {

    public UserDetailView view;

    /**
     * followApi serves only follow changes, and every other request goes through userApi.
     */
    public DynamicUserApi   followApi;
    public LiveRoomApi      userApi;

    public User user;

    public int roomId;
    public String userId;

    public UserDetailPresenter(UserDetailView view) {
        this.view = view;
        userApi = ApiFactory.liveRoomApi();
        followApi = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public String getUserId() {
        return userId;
    }

    public void loadUserInfo() {
        // Without a non-empty userId and a positive roomId, no request is made and the view gets
        // no callback.
        if (!TextUtils.isEmpty(userId) && roomId > 0) {
            userApi.loadUserById(userId, roomId, userInfoCallback);
        }
    }

    public void kickUser() {
        if (user == null) return;
        view.showProgress();
        userApi.loadGeneralResult(userId, String.valueOf(roomId), dismissCallback);
    }

    public void toggleForbidden() {
        if (user == null) return;
        view.showProgress();
        // The current flag picks the request: a forbidden user gets loadForbidden and any other
        // user gets loadForbiddenStatus. Both report to forbiddenCallback.
        if (user.isForbidden()) {
            userApi.loadForbidden(userId, String.valueOf(roomId), forbiddenCallback);
        } else {
            userApi.loadForbiddenStatus(userId, roomId, forbiddenCallback);
        }
    }

    public void toggleOperator() {
        if (user == null) return;
        view.showProgress();
        // Works like the forbidden toggle: is_operator picks one of two endpoints, and
        // operatorCallback flips the flag on success.
        if (user.isIs_operator()) {
            userApi.loadGeneralResultByRoom(userId, String.valueOf(roomId), operatorCallback);
        } else {
            userApi.loadGeneralResultPair(userId, String.valueOf(roomId), operatorCallback);
        }
    }

    public User getUser() {
        return user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Uses the userId and roomId passed in rather than the presenter's fields, and needs no loaded
     * user.
     */
    public void setRemark(String userId, int roomId, String remark) {
        userApi.submitGeneralResultTriple(userId, String.valueOf(roomId), remark, remarkCallback);
    }

    /**
     * Unlike the other toggles, this shows no progress, and followCallback in turn never calls
     * requestDataFinish.
     */
    public void toggleFollow() {
        if (user == null) return;
        if (user.isFollowing()) {
            followApi.submitBaseByIndex(userId, roomId, followCallback);
        } else {
            followApi.submitBaseByKey(userId, roomId, followCallback);
        }
    }

    public RequestDataCallback<BaseProtocol> followCallback = new RequestDataCallback<BaseProtocol>(false, true, this) {
        @Override
        public void dataCallback(BaseProtocol result) {
            if (handleResult(result, true)) {
                if (result.isSuccess()) {
                    // The cached flag is inverted locally rather than read from the response, so
                    // following true becomes false and onFollowChanged(false) is sent.
                    user.setFollowing(!user.isFollowing());
                    view.onFollowChanged(user.isFollowing());
                }
                // The error_reason text is toasted after both a successful and a failed request.
                view.showToast(result.getError_reason());
            }
        }
    };

    public RequestDataCallback<Forbidden> forbiddenCallback = new RequestDataCallback<Forbidden>(false, true, this) {
        @Override
        public void dataCallback(Forbidden result) {
            view.requestDataFinish();
            if (handleResult(result, true)) {
                if (result.isSuccess()) {
                    user.setForbidden(!user.isForbidden());
                    view.onForbiddenChanged(user, result);
                    setDiamondAmount(result.getDiamond());
                }
                view.showToast(result.getError_reason());
            }
        }
    };

    public RequestDataCallback<User> userInfoCallback = new RequestDataCallback<User>(false, true, this) {
        @Override
        public void dataCallback(User result) {
            view.requestDataFinish();
            if (handleResult(result, true)) {
                if (result.isSuccess()) {
                    // Only a successful response replaces user, so a failed reload keeps the
                    // previous user for the actions to work on.
                    user = result;
                    view.onUserLoaded(user);
                } else {
                    view.showToast(result.getError_reason());
                }
            }
        }
    };

    public RequestDataCallback<GeneralResultP> dismissCallback = new RequestDataCallback<GeneralResultP>(false, true, this) {
        @Override
        public void dataCallback(GeneralResultP result) {
            view.requestDataFinish();
            if (handleResult(result, true)) {
                // onKicked is called whenever handleResult accepts the response, without the
                // isSuccess check the other callbacks use.
                view.onKicked();
                view.showToast(result.getError_reason());
            }
        }
    };

    public RequestDataCallback<GeneralResultP> operatorCallback = new RequestDataCallback<GeneralResultP>(false, true, this) {
        @Override
        public void dataCallback(GeneralResultP result) {
            view.requestDataFinish();
            if (handleResult(result, true)) {
                if (result.isSuccess()) {
                    user.setIs_operator(!user.isIs_operator());
                }
                view.showToast(result.getError_reason());
            }
        }
    };
    public RequestDataCallback<GeneralResultP> remarkCallback = new RequestDataCallback<GeneralResultP>(false, true, this) {
        @Override
        public void dataCallback(GeneralResultP result) {
            // handleResult gets false here while the other callbacks pass true, and since no
            // progress was shown, no requestDataFinish follows.
            if (handleResult(result, false)) {
                view.showToast(result.getError_reason());
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
