/*
 * Screen callbacks the presenter drives: remark editor, delete request, remark-updated message and
 * empty-state toggle.
 */
package app.quickreply;

import com.app.model.protocol.bean.QuickReply;

import app.view.BaseView;

public interface QuickReplyView extends BaseView {
    void onRemarkUpdated(String toast);

    void openRemarkEditor(QuickReply reply);

    void onDeleteRequested(int id, int position);

    void showEmpty(boolean isEmpty);
}
