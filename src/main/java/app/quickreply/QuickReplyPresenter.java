/*
 * Holds the quick-reply list shown on screen and sits between the view and the chat API.
 * loadQuickReplies nulls listProtocol's replies, and listCallback treats that null as a signal to
 * replace quickReplies rather than append to it. Edit and delete taps are first passed to the
 * view; updateRemark and delete make the network calls. After a successful delete, the row is
 * removed locally and the list is reloaded.
 */
package app.quickreply;

import app.api.ApiFactory;
import app.api.ChatApi2;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.QuickReplyListP;
import com.app.model.protocol.bean.QuickReply;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class QuickReplyPresenter extends BasePresenter {
    public QuickReplyView view;

    public ChatApi2 repository;

    public QuickReplyListP listProtocol;
    public List<QuickReply> quickReplies;

    public QuickReplyPresenter(QuickReplyView view) {
        this.view = view;
        repository = ApiFactory.chatApi2();

        quickReplies = new ArrayList<>();
        listProtocol = new QuickReplyListP();
    }

    @Override
    public BaseView getView() {
        return this.view;
    }

    public QuickReply getReply(int position) {
        // Out-of-range positions return null instead of throwing; for example, position 3 in a
        // three-item list, or the default -1.
        if (position < quickReplies.size() && position >= 0) {
            return quickReplies.get(position);
        }
        return null;
    }

    public QuickReplyListP getListProtocol() {
        return listProtocol;
    }

    public List<QuickReply> getQuickReplies() {
        return quickReplies;
    }

    public void requestRemarkEdit(QuickReply reply) {
        view.openRemarkEditor(reply);
    }

    public void updateRemark(int id, String remark) {
        // The remark is sent through muteChat with the id converted to a string.
        repository.muteChat(String.valueOf(id), remark, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                // Nothing is shown unless handleResult returns true; on success, the server's
                // error_reason text is passed to the view as its message.
                if (handleResult(result, true)) {
                    if (result.isSuccess()) {
                        view.onRemarkUpdated(result.getError_reason());
                    } else {
                        view.showToast(result.getError_reason());
                    }
                }
            }
        });
    }

    public void loadQuickReplies() {
        // Null marks the next list response as a full replacement.
        listProtocol.setQuick_replies(null);
        repository.loadQuickReplyList("audio", listCallback);
    }

    public void requestDelete(int id, int position) {
        view.onDeleteRequested(id, position);
    }

    public void delete(final int id, final int position) {
        repository.deleteChat(String.valueOf(id), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol baseProtocol) {
                if (handleResult(baseProtocol, true)) {
                    if (baseProtocol.isSuccess()) {
                        // Removal is by index, so the position must still match the list; the
                        // reload that follows replaces the list anyway.
                        quickReplies.remove(position);
                        view.showEmpty(quickReplies.isEmpty());
                        loadQuickReplies();
                    }
                    // Once handleResult passes, the server's message is shown on both success and
                    // failure.
                    view.showToast(baseProtocol.getError_reason());
                }
            }
        });
    }

    /**
     * requestDataFinish is called before the result is checked, so the loading state ends even
     * when the request fails.
     */
    public RequestDataCallback<QuickReplyListP> listCallback = new RequestDataCallback<QuickReplyListP>(false, true, this) {
        @Override
        public void dataCallback(QuickReplyListP result) {
            view.requestDataFinish();
            if (handleResult(result, true)) {
                if (result.isSuccess()) {
                    // Clearing happens only on the first response after loadQuickReplies; for
                    // example, three cached replies followed by a reload returning two leaves two,
                    // not five.
                    if (listProtocol.getQuick_replies() == null) {
                        quickReplies.clear();
                    }
                    // Keeping the non-null result means later responses that do not follow a
                    // reload are appended.
                    listProtocol = result;
                    if (result.getQuick_replies() != null) {
                        quickReplies.addAll(result.getQuick_replies());
                    }
                    view.showEmpty(quickReplies.isEmpty());
                } else {
                    view.showToast(result.getError_reason());
                }
            }
        }
    };

}
