/*
 * Uploads a user's avatar, saves the profile on the server, and refreshes the nickname.
 * uploadAvatar uploads the local avatar path and, whatever the result, continues into update.
 * update sends a local path with the profile only when the avatar is not already an http or https
 * URL. refreshNickname reloads the current user without progress. setUser must be called first:
 * both upload methods return early on null, and refreshNickname writes to user without a check.
 */
package app.user.profile;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.upload.WeexCallback;

import c.y.l.m.perfectinformation.R;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;

import app.data.ResponseData;

import app.view.BaseView;

/**
 * 个人资料 Presenter：负责「上传头像 / 服务端持久化 / 重新拉取昵称」。
 */
public class UserProfilePresenter extends BasePresenter {

    public UserProfileView view;
    public DynamicUserApi userService;
    public User user;

    public UserProfilePresenter(UserProfileView view) {
        this.view = view;
        this.userService = ApiFactory.dynamicUserApi();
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

    /**
     * 阿里云上传头像，上传完成后回调更新后台
     */
    public void uploadAvatar() {
        if (user == null) {
            return;
        }
        view.showProgress(R.string.loading, false, true);
        // On a non-empty ossUrl the avatar is replaced by the uploaded URL, so update then treats
        // it as remote and does not send it again. On an empty ossUrl the local path is kept and
        // goes with the profile update.
        ApiFactory.appConfigApi().uploadWithProgress(user.getAvatar_url(), "user", new WeexCallback() {
            @Override
            public void weexCallback(String ossUrl, ResponseData dataSet) {
                if (!TextUtils.isEmpty(ossUrl)) {
                    user.setAvatar_url(ossUrl);
                } else {
                    MLog.i("mira", "阿里云上传失败");
                }
                update();
            }
        }, null);
    }

    /**
     * 更新后台数据
     */
    public void update() {
        if (user == null) {
            return;
        }
        //阿里云上传完成了，就不需要二次上传了
        String avatarUrl = "";
        if (!(!TextUtils.isEmpty(user.getAvatar_url())
                && (user.getAvatar_url().startsWith("http://") || user.getAvatar_url().startsWith("https://")))) {
            //本地头像路径，随资料一起上传
            avatarUrl = user.getAvatar_url();
        } else {
            //隐藏之前的
            view.hideProgress();
            // update runs after uploadAvatar's progress is already shown, so hiding first replaces
            // it instead of stacking a second dialog.
            view.showProgress(R.string.loading, true, true);
        }
        userService.updateUser(user, avatarUrl, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User dataObject) {
                // Progress ends before the result check, so it closes even when handleResult
                // rejects the response.
                view.requestDataFinish();
                if (handleResult(dataObject, true)) {
                    if (dataObject.getError() == 0) {
                        view.onAvatarUpdated();
                    } else {
                        view.showToast(dataObject.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * 重新拉取当前用户信息后更新昵称（静默，无 progress）
     */
    public void refreshNickname() {
        userService.loadCurrentUser(new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User dataObject) {
                if (handleResult(dataObject, true)) {
                    if (dataObject.getError() == 0) {
                        // The held user gets the server nickname before the view is told, so later
                        // update calls send the refreshed name.
                        user.setNickname(dataObject.getNickname());
                        view.onNicknameUpdated(dataObject.getNickname());
                    } else {
                        view.showToast(dataObject.getError_reason());
                    }
                }
            }
        });
    }
}
