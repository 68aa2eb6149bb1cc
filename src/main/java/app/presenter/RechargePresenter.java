package app.presenter;

import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.QuickReplyListP;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.QuickReply;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.api.impl.UrlRouterActivity;
import app.base.BasePresenter;
import app.view.BaseView;
import ui.callback.CountdownCallback;

/**
 * Says hello to a user with one of the recorded voice greetings or a text: loads the
 * greetings, keeps the chosen one and sends it; the dialog hears how many free chat cards are
 * left.
 */
public class RechargePresenter extends BasePresenter {

    public CountdownCallback view;
    public User user;
    public List<QuickReply> quickReplies = new ArrayList<QuickReply>();
    public QuickReply selectedReply;

    public RechargePresenter(CountdownCallback view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public List<QuickReply> getQuickReplies() {
        return quickReplies;
    }

    public QuickReply getQuickReply(int position) {
        return position >= 0 && position < quickReplies.size() ? quickReplies.get(position) : null;
    }

    public void selectReply(QuickReply reply) {
        selectedReply = reply;
    }

    public QuickReply getSelectedReply() {
        return selectedReply;
    }

    @Override
    public UrlRouterActivity getFunctionRouter() {
        return getNavigator();
    }

    /**
     * The user's voice greetings; the dialog asks for a recording when there are none.
     */
    public void loadQuickReplies() {
        ApiFactory.chatApi2().loadQuickReplyList("audio", new RequestDataCallback<QuickReplyListP>(this) {
            @Override
            public void dataCallback(QuickReplyListP result) {
                if (!handleResult(result, true)) {
                    return;
                }
                quickReplies.clear();
                if (result.isErrorNone() && result.getQuick_replies() != null) {
                    quickReplies.addAll(result.getQuick_replies());
                }
                view.onStateChanged2(quickReplies.isEmpty());
            }
        });
    }

    public void sendVoiceHello(QuickReply reply) {
        ChatMsgDM message = newMessage("audio");
        message.setContent(reply.getFile_url());
        send(message);
    }

    public void sendTextHello(String text) {
        ChatMsgDM message = newMessage("text");
        message.setContent(text);
        send(message);
    }

    public ChatMsgDM newMessage(String contentType) {
        ChatMsgDM message = new ChatMsgDM();
        message.setReceiver(user);
        message.setSender_id(getCurrentUser() == null ? 0 : getCurrentUser().getId());
        message.setContent_type(contentType);
        return message;
    }

    /**
     * A greeting spends a free chat card; the dialog hears how many are left.
     */
    public void send(ChatMsgDM message) {
        view.showProgress();
        ApiFactory.chatApi2().sendChatMessage(message, new RequestDataCallback<Chat>(this) {
            @Override
            public void dataCallback(Chat chat) {
                view.hideProgress();
                if (!handleResult(chat, true)) {
                    return;
                }
                if (chat.isErrorNone()) {
                    User me = getCurrentUser();
                    int left = me == null ? 0 : Math.max(0, me.getFree_chat_num() - 1);
                    if (me != null) {
                        me.setFree_chat_num(left);
                    }
                    view.onCountdown(left);
                } else {
                    view.showToast(chat.getError_reason());
                }
            }
        });
    }
}
