/*
 * Callbacks for the ID-card flow: one receives the fetched upload record, the other the submitted
 * verification result.
 */
package realname.idcard;

import app.view.BaseView;

import com.app.model.protocol.bean.UploadIdCard;

public interface IdCardUploadView extends BaseView {
    /**
     * upload photo success
     */
    void onUploadSuccess(UploadIdCard uploadIdCard);

    void onVerifyResult(UploadIdCard data);
}
