package realperson;

import android.text.TextUtils;

import c.y.l.m.livingcertif.R;

import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.RealPersonAuth;
import com.app.model.protocol.bean.User;

import java.util.HashMap;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.task.ThreadPoolManager;
import app.view.BaseView;

/**
 * Real-person check: the living photo and the avatar are uploaded as soon as they are taken, and
 * submitAuth sends the uploaded photo for review.
 */
public class ChatApi extends BasePresenter {
    public LivingCertifView view;
    public User user;
    public String realPersonPhoto;
    public String realPersonPhotoUrl;
    public RealPersonAuth realPersonAuth;

    public ChatApi(LivingCertifView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public User getUser() {
        if (user == null) {
            user = BaseRuntimeData.getInstance().getUser();
        }
        return user;
    }

    public RealPersonAuth getRealPersonAuth() {
        return realPersonAuth;
    }

    public void setRealPersonPhoto(String path) {
        this.realPersonPhoto = path;
        realPersonPhotoUrl = null;
    }

    public void reload() {
        ApiFactory.dynamicUserApi().loadCurrentUser(new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User obj) {
                if (handleResult(obj, false) && obj.isSuccess()) {
                    user = obj;
                }
            }
        });
    }

    public void uploadRealPersonPhoto(final String path) {
        setRealPersonPhoto(path);
        ThreadPoolManager.getInstance().getBackPool().execute(new Runnable() {
            @Override
            public void run() {
                final String url = ApiFactory.appConfigApi().uploadFile(path, "real_person");
                ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A photo retaken meanwhile wins over this upload.
                        if (TextUtils.equals(path, realPersonPhoto)) {
                            realPersonPhotoUrl = url;
                            if (TextUtils.isEmpty(url)) {
                                view.showToast(R.string.upload_fail);
                            }
                        }
                    }
                });
            }
        });
    }

    public void uploadAvatar(final String path) {
        view.showProgress();
        ThreadPoolManager.getInstance().getBackPool().execute(new Runnable() {
            @Override
            public void run() {
                final String url = ApiFactory.appConfigApi().uploadFile(path, "avatar");
                ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(url)) {
                            view.hideProgress();
                            view.showToast(R.string.upload_fail);
                            return;
                        }
                        HashMap<String, String> params = new HashMap<>();
                        params.put("avatar_url", url);
                        ApiFactory.dynamicUserApi().loadUserByParams(params, new RequestDataCallback<User>() {
                            @Override
                            public void dataCallback(User obj) {
                                view.requestDataFinish();
                                if (handleResult(obj, true) && obj.isSuccess()) {
                                    user = obj;
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    public void submitAuth() {
        User current = getUser();
        if (current.getReal_person_status() != 1 && TextUtils.isEmpty(realPersonPhotoUrl)) {
            view.showToast("照片上传中，请稍候");
            return;
        }
        view.showCountDown();
        ApiFactory.dynamicUserApi().loadRealPersonAuth(realPersonPhotoUrl == null ? "" : realPersonPhotoUrl,
                current.getAvatar_url(), String.valueOf(current.getId()), new RequestDataCallback<RealPersonAuth>() {
                    @Override
                    public void dataCallback(RealPersonAuth obj) {
                        boolean success = handleResult(obj, true) && obj.isSuccess();
                        if (success) {
                            realPersonAuth = obj;
                            getUser().setReal_person_status(obj.getReal_person_status());
                        } else if (obj != null) {
                            view.showToast(obj.getError_reason());
                        }
                        view.onAuthSubmitted(success);
                    }
                });
    }
}
