/*
 * Drives the ID-card verification screen: it either queries the current verification status, or
 * uploads front and back images and then submits them with a name and number. Image uploads run on
 * a background pool, and the resulting URLs go to the account API. Its callback writes the
 * returned auth status and text into the shared user object before handing the response to the
 * view. A nonzero error code is shown as a toast, and a response rejected by handleResult stops
 * processing early.
 */
package app.auth.idcard;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.task.ThreadPoolManager;
import app.view.BaseView;

import c.y.l.m.realnameauth.R;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.UploadIdCard;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;

public class IdCardPresenter extends BasePresenter {

    public IdCardView view;
    public DynamicUserApi accountService;


    @Override
    public BaseView getView() {
        return view;
    }


    public IdCardPresenter(IdCardView view) {
        this.view = view;
        // The API handle is fetched once here and reused by every request method below.
        this.accountService = ApiFactory.dynamicUserApi();
    }


    public void submitFeedback(String content){
        accountService.submitBaseByPath(content, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol object) {

            }
        });
    }

    public void uploadIdCard() {
        // The status query result follows the same path as a submission, so the cached user status
        // is refreshed either way.
        accountService.loadUploadIdCardStatus(new RequestDataCallback<UploadIdCard>() {
            @Override
            public void dataCallback(UploadIdCard object) {
                if (!handleResult(object, true)) {
                    return;
                }
                if (object.getError() == 0) {
                    // The user object is updated before the view is told, so anything the view
                    // reads from the user already holds the new status.
                    getUser().setId_card_status(object.getAuth());
                    getUser().setId_card_status_text(object.getAuth_text());
                    view.showUploadResult(object);
                } else {
                    view.showToast(object.getError_reason());
                }
            }
        });
    }

    public void uploadIdCardWithName(final String idCardUserName, final String idCardNumber, final String idCardFront, final String idCardBack) {
        // Progress is shown on the calling thread before the background task is queued.
        view.showProgress(R.string.loading,false,true);
        ThreadPoolManager.getInstance().getBackPool().execute(new Runnable() {
            @Override
            public void run() {
               // Both uploads run one after the other on the background thread; the second starts
               // even if the first returned an empty URL.
               String urlFront = ApiFactory.appConfigApi().uploadFile(idCardFront,"user");
               String urlBack = ApiFactory.appConfigApi().uploadFile(idCardBack,"user");

               // If either URL is empty, nothing is submitted, and hiding the progress is posted
               // to the main executor since this code runs on the back pool.
               if(TextUtils.isEmpty(urlFront) || TextUtils.isEmpty(urlBack)){
                   ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                       @Override
                       public void run() {
                           view.hideProgress();
                       }
                   });
                   MLog.i("robin","阿里云上传失败");
                   return;
               }

                accountService.loadUploadIdCardByFour(idCardUserName,
                        idCardNumber,
                        urlFront,
                        urlBack,
                        new RequestDataCallback<UploadIdCard>() {
                    @Override
                    public void dataCallback(UploadIdCard object) {
                        // requestDataFinish runs before handleResult, so it is called even for
                        // responses that are then rejected.
                        view.requestDataFinish();
                        if (!handleResult(object, true)) {
                            return;
                        }
                        if (object.getError() == 0) {
                            getUser().setId_card_status(object.getAuth());
                            getUser().setId_card_status_text(object.getAuth_text());
                            view.showUploadResult(object);
                        } else {
                            view.showToast(object.getError_reason());
                        }
                    }
                });
            }
        });

    }

    /**
     * Delegates to getUser2 from the base presenter; both status callbacks write into the object
     * it returns.
     */
    public User getUser() {
        return getUser2();
    }
}
