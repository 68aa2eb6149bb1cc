package livingresult;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.task.ThreadPoolManager;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.RealPersonAuth;
import com.app.model.protocol.bean.User;

import java.util.List;

/**
 * Sends a real-person check again with another avatar, or takes the checked photo as the new
 * avatar. Local pictures are uploaded first.
 */
public class LivecertifResultPresenter extends BasePresenter {
    public LivecertifResultView view;
    public DynamicUserApi api;

    public LivecertifResultPresenter(LivecertifResultView view) {
        this.view = view;
        api = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Compares a new avatar with the live photo of the last check.
     */
    public void submitRealPerson(final String avatarPath, final String realPersonOssUrl, final List<String> authImages, final List<String> authImageKeys) {
        view.showLoading(true);
        ThreadPoolManager.getInstance().startNewThread(new Runnable() {
            @Override
            public void run() {
                final String avatarOssUrl = ApiFactory.appConfigApi().uploadFile(avatarPath, "user");
                ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(avatarOssUrl)) {
                            view.showLoading(false);
                            view.showToast("上传失败，请重试");
                            return;
                        }
                        String keys = authImageKeys == null ? "" : TextUtils.join(",", authImageKeys);
                        api.loadRealPersonAuth(avatarOssUrl, realPersonOssUrl, keys, resultCallback);
                    }
                });
            }
        });
    }

    /**
     * Makes the checked photo the user's avatar: the server's copy when there is one, else the
     * local photo uploaded now.
     */
    public void updateAvatar(final String newAvatarOssUrl, final String localPath) {
        view.showLoading(true);
        if (!TextUtils.isEmpty(newAvatarOssUrl)) {
            saveAvatar(newAvatarOssUrl);
            return;
        }
        ThreadPoolManager.getInstance().startNewThread(new Runnable() {
            @Override
            public void run() {
                final String ossUrl = ApiFactory.appConfigApi().uploadFile(localPath, "user");
                ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(ossUrl)) {
                            view.showLoading(false);
                            view.showToast("上传失败，请重试");
                            return;
                        }
                        saveAvatar(ossUrl);
                    }
                });
            }
        });
    }

    public void saveAvatar(String avatarUrl) {
        User user = new User();
        user.setAvatar_url(avatarUrl);
        api.updateUser(user, "avatar", new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User result) {
                view.showLoading(false);
                if (!handleResult(result, true)) {
                    return;
                }
                view.showToast(result.getError_reason());
                if (result.getError() == 0 && getUser2() != null) {
                    getUser2().setAvatar_url(result.getAvatar_url());
                }
            }
        });
    }

    public RequestDataCallback<RealPersonAuth> resultCallback = new RequestDataCallback<RealPersonAuth>() {
        @Override
        public void dataCallback(RealPersonAuth result) {
            view.showLoading(false);
            if (!handleResult(result, true)) {
                return;
            }
            if (result.getError() != 0) {
                view.showToast(result.getError_reason());
                return;
            }
            view.showResult(result);
        }
    };
}
