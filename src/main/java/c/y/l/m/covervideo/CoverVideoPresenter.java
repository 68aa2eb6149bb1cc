package c.y.l.m.covervideo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.User;

import java.util.HashMap;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * Uploads the picked cover file, then saves its URL on the profile; the server reviews it.
 */
public class CoverVideoPresenter extends BasePresenter {
    public CoverVideoView view;

    public CoverVideoPresenter(CoverVideoView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void uploadCover(final String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        view.showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String url = ApiFactory.appConfigApi().uploadFile(path, "cover_video");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(url)) {
                            view.hideProgress();
                            view.showToast("上传失败");
                            return;
                        }
                        saveCover(url);
                    }
                });
            }
        }).start();
    }

    public void saveCover(String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cover_url", url);
        ApiFactory.dynamicUserApi().loadUserByParams(params, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User obj) {
                view.requestDataFinish();
                if (!handleResult(obj, true)) {
                    return;
                }
                if (obj.isSuccess()) {
                    BaseRuntimeData.getInstance().setUser(obj);
                    view.showCover(obj);
                }
                view.showToast(obj.getError_reason());
            }
        });
    }
}
