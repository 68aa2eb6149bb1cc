/*
 * Drives ID-card verification for a view. uploadIdCard fetches the current upload record and
 * forwards it to the view. uploadIdImages uploads two local images on a worker thread and, when
 * both return non-empty URLs, submits them together in one form. Each response passes through
 * handleResult before its error code chooses between the view's success callbacks and a toast. A
 * progress indicator covers the whole submit path. It ends through requestDataFinish in the server
 * callback, or through hideProgress posted to the main executor when an upload fails.
 */
package realname.idcard;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.json.JsonUtil;
import app.task.ThreadPoolManager;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.UploadIdCard;
import com.app.model.protocol.form.UploadIdCardForm;
import com.app.util.MLog;

import k.i.w.i.m.aliverify.R;

public class IdCardUploadPresenter extends BasePresenter {
    public DynamicUserApi service;
    public IdCardUploadView view;

    public IdCardUploadPresenter(IdCardUploadView view) {
        this.view = view;
        this.service = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView view() {
        return view;
    }


    /**
     * get image upload result
     */
    public void uploadIdCard() {

        // Only an error code of zero counts as success, and any other code shows the server's
        // error reason. Nothing is shown when handleResult returns false.
        service.loadUploadIdCard(new RequestDataCallback<UploadIdCard>() {
            @Override
            public void dataCallback(UploadIdCard uploadIdCard) {
                if (handleResult(uploadIdCard, true)) {
                    if (uploadIdCard.getError() == 0) {
                        view.onUploadSuccess(uploadIdCard);
                    } else {
                        view.showToast(uploadIdCard.getError_reason());
                    }
                }
            }
        });
    }

    public void uploadIdImages(String faceImageUrl, String nationalImageUrl) {
        view.showProgress(R.string.loading, false, true);
        ThreadPoolManager.getInstance().startNewThread(new Runnable() {
            @Override
            public void run() {
                // The two uploads run one after another on the worker thread. The second upload
                // starts even if the first returned an empty URL.
                String faceImageOssUrl = ApiFactory.appConfigApi().uploadFile(faceImageUrl, "user");
                String nationalImageOssUrl = ApiFactory.appConfigApi().uploadFile(nationalImageUrl, "user");
                // Both URLs must be non-empty. If either upload returned empty, no form is
                // submitted and the failure branch runs instead.
                if (!TextUtils.isEmpty(faceImageOssUrl) && !TextUtils.isEmpty(nationalImageOssUrl)) {
                    UploadIdCardForm uploadIdCardForm = new UploadIdCardForm();
                    uploadIdCardForm.faceImageOssUrl = faceImageOssUrl;
                    uploadIdCardForm.nationalImageOssUrl = nationalImageOssUrl;
                    service.submitUploadIdCard(uploadIdCardForm, new RequestDataCallback<UploadIdCard>() {
                        @Override
                        public void dataCallback(UploadIdCard uploadIdCard) {
                            // Called before the result is checked, so it runs for every response
                            // this callback receives, including rejected ones.
                            view.requestDataFinish();
                            if (handleResult(uploadIdCard, true)) {
                                MLog.i("ali_realname", "json: " + JsonUtil.toJSONString(uploadIdCard));
                                if (uploadIdCard.getError() == 0) {
                                    view.onVerifyResult(uploadIdCard);
                                }
                                // The error reason is toasted for every accepted response,
                                // including after onVerifyResult when the error code is zero.
                                getDataModel().showToast(uploadIdCard.getError_reason());
                            }
                        }
                    });
                } else {
                    // This branch runs on the worker thread, so the view calls are posted to the
                    // main executor instead of being made directly.
                    ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            view.hideProgress();
                            view.showToast("网络请求失败，请重新提交审核");
                        }
                    });
                    MLog.i("brix", "阿里云上传失败");
                }


            }
        });
    }
}
