/*
 * Presenter behind the family edit screen, holding the Family being edited and submitting it.
 * uploadAvatarAndSave decides whether the avatar must first be uploaded: a local path is uploaded
 * on a new thread and the returned URL is passed to saveFamily, while an http address skips the
 * upload. saveFamily posts the form and, on success, stores the server's avatar URL and calls the
 * view's onFamilySaved. Toasts go through showToast6, which posts them with a 300 ms delay.
 */
package app.family5;

import app.api.ApiFactory;
import app.api.AppNavigator;
import app.api.FamilyApi;
import app.api.ServiceProvider;
import app.base.BasePresenter;

import app.view.BaseView;

import android.os.Handler;
import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Family;
import com.app.util.MLog;

/**
 * 家族信息编辑的Presenter
 */
public class FamilyPresenter extends BasePresenter {

    public FamilyView view;
    public FamilyApi api;
    public Family family;
    /**
     * When false, saveFamily sends an empty string in place of the family name.
     */
    public boolean useName = false;  // 公会更新，是否更换公会名称

    public FamilyPresenter(FamilyView view) {
        this.view = view;
        this.api = ApiFactory.familyApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public Family getFamily() {
        return family;
    }

    public void setFamily(Family family) {
        this.family = family;
    }

    public void setUseName(boolean useName) {
        this.useName = useName;
    }

    /**
     * 提交家族信息到服务器
     */
    public void saveFamily(String avatar_url) {

        // setFamily must be called before this, since family is dereferenced for the id, name and
        // descriptions.
        api.submitFamilyForm(String.valueOf(family.getId()), avatar_url, useName ? family.getName() : "",
                family.getDescriptions(), "descriptions", new RequestDataCallback<Family>(false, true, this) {
                    @Override
                    public void dataCallback(Family result) {
                        // The view's loading state is ended for every response, before the result
                        // is checked.
                        view.requestDataFinish();
                        if (handleResult(result, false)) {
                            showToast6(result.getError_reason());
                            if (result.isSuccess()) {
                                // The server's address replaces the local path, so a later
                                // uploadAvatarAndSave sees an http URL and skips the upload.
                                family.setAvatar_url(result.getAvatar_url());
                                view.onFamilySaved();
                            }
                        }
                    }
                });
    }

    /**
     * 上传家族头像
     */
    public void uploadAvatarAndSave() {
        final String imgUrl = family.getAvatar_url();
        if (TextUtils.isEmpty(imgUrl)) {
            showToast6("请上传家族头像");
        } else if (imgUrl.startsWith("http") || imgUrl.startsWith("https")) {
            saveFamily("");
        } else {//上传图片到阿里云服务器
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the new thread; a null or empty result is only logged, and
                    // saveFamily still runs with that value.
                    String url = ApiFactory.appConfigApi().uploadFile(imgUrl, "family");
                    if (TextUtils.isEmpty(url)) {
                        MLog.i("mira", "阿里云上传失败");
                    }
                    saveFamily(url);
                }
            }).start();
        }
    }

    public final void showToast6(final String str) {
        // A Handler built with no arguments binds to the calling thread's Looper, so the toast
        // runs on that thread after 300 ms.
        Handler mainHandler = new Handler();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.showToast(str);
            }
        }, 300);
    }

    /**
     * Where the edited family is left for the page that opened the editor.
     */
    public AppNavigator getParamHolder() {
        return ServiceProvider.getAppNavigator();
    }
}
