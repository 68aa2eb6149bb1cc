/*
 * Callbacks the presenter uses to hand back a chosen reply and the empty state.
 */
package app.chat.quickreply;

import com.app.model.protocol.bean.QuickReply;

import app.view.BaseView;

public interface QuickReplyView extends BaseView {
    void onReplySelected(QuickReply reply);
    void setEmpty(boolean empty);
}
