package videogoddess;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.User;

import java.util.HashMap;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * The video goddess application: the review state of each requirement, a new avatar, and the
 * application itself.
 */
public class VideoGoddessPresenter extends BasePresenter {
    public VideoGoddessView view;
    public User user;

    public VideoGoddessPresenter(VideoGoddessView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public User getUser() {
        return user == null ? BaseRuntimeData.getInstance().getUser() : user;
    }

    public void loadStatus() {
        ApiFactory.dynamicUserApi().loadCurrentUser(new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User obj) {
                view.requestDataFinish();
                if (handleResult(obj, true) && obj.isSuccess()) {
                    user = obj;
                    view.onStatusLoaded(obj);
                }
            }
        });
    }

    public void uploadPicture(final String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        view.showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String url = ApiFactory.appConfigApi().uploadFile(path, "avatar");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(url)) {
                            view.hideProgress();
                            view.showToast("上传失败");
                            return;
                        }
                        saveAvatar(url);
                    }
                });
            }
        }).start();
    }

    public final void saveAvatar(String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("avatar_url", url);
        ApiFactory.dynamicUserApi().loadUserByParams(params, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User obj) {
                view.requestDataFinish();
                if (!handleResult(obj, true)) {
                    return;
                }
                if (obj.isSuccess()) {
                    user = obj;
                    view.onUserInfoUpdated();
                }
                view.showToast(obj.getError_reason());
            }
        });
    }

    public void submitApply() {
        view.showProgress();
        ApiFactory.dynamicUserApi().submitBaseByName("video_goddess", new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol obj) {
                view.requestDataFinish();
                if (handleResult(obj, true)) {
                    view.onSubmitResult(obj);
                    loadStatus();
                }
            }
        });
    }
}
