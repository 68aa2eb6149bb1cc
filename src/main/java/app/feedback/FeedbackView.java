/*
 * Callbacks that FeedbackPresenter drives: options loaded, submit succeeded, media removed, and
 * preview requested by index.
 */
package app.feedback;

import com.app.model.protocol.BaseProtocol;

import app.view.BaseView;

/**
 * 意见反馈
 */

public interface FeedbackView extends BaseView {
    void onOptionsLoaded();
    void onSubmitSuccess(BaseProtocol data);
    void onMediaRemoved();
    void onPreviewRequested(int position);
}
