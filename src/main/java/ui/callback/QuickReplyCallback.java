/*
 * View callbacks for quick replies: showing a loaded list, reporting a sent reply, or a load
 * failure.
 */
package ui.callback;

import app.view.BaseView;

import com.app.model.protocol.QuickReplyListP;

public interface QuickReplyCallback extends BaseView {
    void onReplySent(String reply);

    void showQuickReplies(QuickReplyListP quickReplyList);

    void onRepliesLoadFailed();
}
