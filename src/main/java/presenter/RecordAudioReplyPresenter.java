package presenter;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.QuickReplyListP;
import com.app.model.protocol.bean.QuickReply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.task.ThreadPoolManager;
import app.view.BaseView;
import ui.callback.QuickReplyCallback;

/**
 * Recording a voice quick reply: the lines offered to read aloud, the length limits, and saving
 * the clip with its remark.
 */
public class RecordAudioReplyPresenter extends BasePresenter implements AudioTemplatePresenter {
    public QuickReplyCallback view;
    public QuickReplyListP replyConfig = new QuickReplyListP();
    public List<String> templates = new ArrayList<>();

    public RecordAudioReplyPresenter(QuickReplyCallback view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public QuickReplyListP getReplyConfig() {
        return replyConfig;
    }

    @Override
    public List<String> getTemplates() {
        return templates;
    }

    @Override
    public String getTemplate(int position) {
        return position >= 0 && position < templates.size() ? templates.get(position) : "";
    }

    /**
     * Loads the limits and the lines to read (the text quick replies) before recording starts.
     */
    public void startRecording() {
        ApiFactory.chatApi2().loadQuickReplyList("text", new RequestDataCallback<QuickReplyListP>() {
            @Override
            public void dataCallback(QuickReplyListP obj) {
                if (obj == null || !handleResult(obj, false) || !obj.isSuccess()) {
                    view.onRepliesLoadFailed();
                    return;
                }
                replyConfig = obj;
                templates.clear();
                if (obj.getQuick_replies() != null) {
                    for (QuickReply reply : obj.getQuick_replies()) {
                        if (!TextUtils.isEmpty(reply.getContent())) {
                            templates.add(reply.getContent());
                        }
                    }
                }
                view.showQuickReplies(obj);
            }
        });
    }

    /**
     * Uploads the clip, then saves it as an audio quick reply with its remark.
     */
    public void submitReply(final String remark, final String audioPath, final long seconds) {
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }
        view.showProgress();
        ThreadPoolManager.getInstance().getBackPool().execute(new Runnable() {
            @Override
            public void run() {
                final String url = ApiFactory.appConfigApi().uploadFile(audioPath, "quick_reply");
                ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(url)) {
                            view.hideProgress();
                            view.onRepliesLoadFailed();
                            return;
                        }
                        HashMap<String, String> params = new HashMap<>();
                        params.put("type", "audio");
                        params.put("file_url", url);
                        params.put("duration", String.valueOf(seconds));
                        params.put("remark", remark == null ? "" : remark);
                        ApiFactory.dynamicUserApi().submitBaseByParams(params, new RequestDataCallback<BaseProtocol>() {
                            @Override
                            public void dataCallback(BaseProtocol obj) {
                                view.requestDataFinish();
                                if (handleResult(obj, true) && obj.isSuccess()) {
                                    view.onReplySent(obj.getError_reason());
                                } else {
                                    view.onRepliesLoadFailed();
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
