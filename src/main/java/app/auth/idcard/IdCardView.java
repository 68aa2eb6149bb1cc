/*
 * Declares the view callback that receives an ID-card upload result.
 */
package app.auth.idcard;

import com.app.model.protocol.bean.UploadIdCard;

import app.view.BaseView;

public interface IdCardView extends BaseView {

    void showUploadResult(UploadIdCard register);
}
