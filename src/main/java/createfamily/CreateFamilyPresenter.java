package createfamily;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.User;

import app.api.ApiFactory;
import app.api.FamilyApi;
import app.base.BasePresenter;
import app.data.ResponseData;
import app.upload.WeexCallback;
import app.view.BaseView;
import c.y.l.m.family.R;

/**
 * Creates a family: the chosen avatar is uploaded first and the family is created with its URL.
 */
public class CreateFamilyPresenter extends BasePresenter {
    public CreateFamilyView view;
    public FamilyApi familyApi;
    public String avatarPath;

    public CreateFamilyPresenter(CreateFamilyView view) {
        this.view = view;
        this.familyApi = ApiFactory.familyApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public User getCurrentUser() {
        return getUser2();
    }

    public void createFamily(final String name) {
        view.showProgress(R.string.loading, false, true);
        ApiFactory.appConfigApi().uploadFile(avatarPath, "family", new WeexCallback() {
            @Override
            public void weexCallback(String avatarUrl, ResponseData responseData) {
                if (TextUtils.isEmpty(avatarUrl)) {
                    view.requestDataFinish();
                    view.showToast("上传失败");
                    return;
                }
                familyApi.createFamily(name, avatarUrl, "", new RequestDataCallback<Family>() {
                    @Override
                    public void dataCallback(Family family) {
                        view.requestDataFinish();
                        if (handleResult(family, true)) {
                            if (family.isErrorNone()) {
                                view.onFamilyCreated(family);
                            } else {
                                view.showToast(family.getError_reason());
                            }
                        }
                    }
                });
            }
        }, null);
    }
}
