package realname;

import android.text.TextUtils;

import c.y.l.m.realnameauth.R;

import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.UploadIdCard;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.form.UploadIdCardForm;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.task.ThreadPoolManager;
import app.view.BaseView;

/**
 * Real-name check by ID card photos: the hand-held photo and both sides are uploaded, then sent
 * for review.
 */
public class RealNameAuthenticationPresenter extends BasePresenter {
    public RealNameAuthenticationView view;

    public RealNameAuthenticationPresenter(RealNameAuthenticationView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Anchors read the live-streaming reason for the check.
     */
    public boolean isLiveMode() {
        User user = getUser2();
        return user != null && user.isAnchor();
    }

    public void reportEntry(String type) {
        RuntimeData.getInstance().addStatisticalEvent("realname_auth_entry", type);
    }

    public void loadAuthInfo() {
        ApiFactory.dynamicUserApi().loadUploadIdCardStatus(new RequestDataCallback<UploadIdCard>() {
            @Override
            public void dataCallback(UploadIdCard obj) {
                if (handleResult(obj, true) && obj.isSuccess()) {
                    view.onUploadIdCard(obj);
                }
            }
        });
    }

    public void uploadAuthInfo(final String holdPath, final String avatarPath, final String backPath) {
        if (TextUtils.isEmpty(holdPath) || TextUtils.isEmpty(avatarPath) || TextUtils.isEmpty(backPath)) {
            view.showToast("请上传完整的证件照片");
            return;
        }
        view.showProgress(R.string.loading, false, true);
        ThreadPoolManager.getInstance().getBackPool().execute(new Runnable() {
            @Override
            public void run() {
                final UploadIdCardForm form = new UploadIdCardForm();
                form.holdImageOssUrl = ApiFactory.appConfigApi().uploadFile(holdPath, "user");
                form.faceImageOssUrl = ApiFactory.appConfigApi().uploadFile(avatarPath, "user");
                form.nationalImageOssUrl = ApiFactory.appConfigApi().uploadFile(backPath, "user");
                ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(form.holdImageOssUrl) || TextUtils.isEmpty(form.faceImageOssUrl)
                                || TextUtils.isEmpty(form.nationalImageOssUrl)) {
                            view.hideProgress();
                            view.showToast(R.string.upload_fail);
                            return;
                        }
                        submit(form);
                    }
                });
            }
        });
    }

    public final void submit(UploadIdCardForm form) {
        ApiFactory.dynamicUserApi().submitUploadIdCard(form, new RequestDataCallback<UploadIdCard>() {
            @Override
            public void dataCallback(UploadIdCard obj) {
                view.requestDataFinish();
                if (!handleResult(obj, true)) {
                    return;
                }
                if (obj.isSuccess()) {
                    User user = getUser2();
                    if (user != null) {
                        user.setId_card_status(obj.getAuth());
                        user.setId_card_status_text(obj.getAuth_text());
                    }
                    view.onUploadIdCard(obj);
                } else {
                    view.showToast(obj.getError_reason());
                }
            }
        });
    }
}
