/*
 * Loads quick replies page by page from the chat API, always with the arguments "audio" and
 * "chat", and collects the rows in quickReplies, the list the voice adapter reads. refresh nulls
 * the reply list on the stored response, so the shared callback clears old rows before adding the
 * new page. loadNextPage asks for more only while the last response is not the last page. Choosing
 * a row passes the reply on to the view.
 */
package app.chat.quickreply;

import app.api.ApiFactory;
import app.api.ChatApi2;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.QuickReplyListP;
import com.app.model.protocol.bean.QuickReply;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class QuickReplyPresenter extends BasePresenter {

    public QuickReplyView view;
    public ChatApi2 repository;
    /**
     * Rows from all loaded pages are gathered here, and the adapter reads this same list; rows are
     * removed only when the stored response has no reply list.
     */
    public List<QuickReply> quickReplies;
    /**
     * Holds the latest page response: its isLastPaged flag gates loadNextPage, and a null reply
     * list on it tells the callback the next result is a fresh load.
     */
    public QuickReplyListP replyListResponse;

    public QuickReplyPresenter(QuickReplyView view) {
        this.view = view;
        this.repository = ApiFactory.chatApi2();
        this.quickReplies = new ArrayList<>();
        this.replyListResponse = new QuickReplyListP();

    }

    public List<QuickReply> getQuickReplies() {
        return quickReplies;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void sendReply(int position) {
        QuickReply reply = getReply(position);
        if (reply == null) return;
        view.onReplySelected(reply);
    }

    /**
     * An out-of-range position such as -1 or size() throws, and the exception is swallowed, so
     * callers get null instead.
     */
    public QuickReply getReply(int position) {
        try {
            return quickReplies.get(position);
        } catch (Exception ignored) {
            return null;
        }
    }

    public void refresh() {
        // Nulling the stored list is the marker the callback checks so it clears old rows before
        // adding the first page.
        replyListResponse.setQuick_replies(null);
        repository.loadQuickReplies("audio", "chat", replyCallback);
    }

    public void loadNextPage() {
        if (replyListResponse.isLastPaged()) { // 如果没有新的数据，直接结束刷新
            view.requestDataFinish();
        } else {
            repository.loadQuickReplies("audio", "chat", replyCallback);
        }
    }

    public RequestDataCallback<QuickReplyListP> replyCallback = new RequestDataCallback<QuickReplyListP>(false, true, this) {
        @Override
        public void dataCallback(QuickReplyListP responseBean) {
            view.requestDataFinish();
            // Rows change only when handleResult accepts the response and its error is none;
            // otherwise the error reason is shown as a toast, and requestDataFinish has already
            // run either way.
            if (handleResult(responseBean, false)) {
                if (responseBean.isErrorNone()) {
                    if (replyListResponse.getQuick_replies() == null)
                        quickReplies.clear(); // 新数据，清空旧列表
                    replyListResponse = responseBean;
                    // 更新语音回复数据
                    if (responseBean.getQuick_replies() != null)
                        quickReplies.addAll(responseBean.getQuick_replies());
                    // The empty flag is worked out from the whole gathered list, not just this
                    // page, so an empty later page does not show the empty state.
                    view.setEmpty(quickReplies.isEmpty());
                } else {
                    view.showToast(responseBean.getError_reason());
                }
            }
        }
    };


}
