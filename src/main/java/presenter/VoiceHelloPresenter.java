package presenter;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.TopicCommonListP;
import com.app.model.protocol.bean.Topic;
import com.app.model.protocol.bean.TopicTab;

import java.util.ArrayList;
import java.util.List;

import ui.callback.TopicTabCallback;

/**
 * Topics to start a chat with, by category tab. The user's own category ("common") holds phrases
 * the user added and can delete; the others are suggested topics, a batch at a time.
 */
public class VoiceHelloPresenter extends BasePresenter implements IPersonLetterControllerActivity {
    public static final String COMMON_CATEGORY = "common";

    public TopicTabCallback view;
    public DynamicUserApi api;
    public String source = "";
    public String categoryId = "";
    public int mode = 0;
    public List<TopicTab> tabs = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();
    public TopicCommonListP pageData = new TopicCommonListP();

    public VoiceHelloPresenter(TopicTabCallback view) {
        this.view = view;
        api = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * True on the user's own phrases, which can be added, deleted and paged.
     */
    public boolean isEnabled() {
        return TextUtils.equals(categoryId, COMMON_CATEGORY);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public List<TopicTab> getTabs() {
        return tabs;
    }

    public TopicCommonListP getPageData() {
        return pageData;
    }

    @Override
    public List<Topic> getTopics() {
        return topics;
    }

    @Override
    public Topic getTopic(int position) {
        return position < 0 || position >= topics.size() ? null : topics.get(position);
    }

    @Override
    public void onTopicClick(int position) {
        view.onTabChanged(position);
    }

    @Override
    public void onTopicLongClick(int position) {
        view.onTabSelected(position);
    }

    /**
     * Where the topics are used (a chat, a greeting); the tabs load for it.
     */
    public void setSource(String source) {
        this.source = source == null ? "" : source;
        pageData = new TopicCommonListP();
        pageData.setSource(this.source);
        api.loadTopicCommonList(pageData, new RequestDataCallback<TopicCommonListP>() {
            @Override
            public void dataCallback(TopicCommonListP result) {
                view.requestDataFinish();
                if (!handleResult(result, false) || result.getError() != 0) {
                    return;
                }
                tabs.clear();
                if (result.getTabs() != null) {
                    tabs.addAll(result.getTabs());
                }
                if (TextUtils.isEmpty(categoryId) && !tabs.isEmpty()) {
                    categoryId = tabs.get(0).getCategory_id();
                }
                acceptTopics(result, true);
                view.showTopicTabs(tabs);
            }
        });
    }

    /**
     * Asks for another batch of suggested topics (mode 1).
     */
    public void setMode(int mode) {
        this.mode = mode;
        loadTopics();
    }

    public void loadTopics() {
        load(true);
    }

    public void loadMoreTopics() {
        if (pageData.isLastPaged()) {
            view.requestDataFinish();
            return;
        }
        load(false);
    }

    public void load(final boolean first) {
        TopicCommonListP request = first ? new TopicCommonListP() : pageData;
        request.setSource(source);
        request.setCategory_id(categoryId);
        request.setMode(mode);
        api.loadTopicCommonList(request, new RequestDataCallback<TopicCommonListP>() {
            @Override
            public void dataCallback(TopicCommonListP result) {
                view.requestDataFinish();
                if (!handleResult(result, false)) {
                    return;
                }
                if (result.getError() != 0) {
                    view.showToast(result.getError_reason());
                    return;
                }
                acceptTopics(result, first);
            }
        });
    }

    public void acceptTopics(TopicCommonListP result, boolean first) {
        if (first) {
            topics.clear();
        }
        pageData = result;
        if (result.getTopics() != null) {
            topics.addAll(result.getTopics());
        }
        view.onRefreshState(topics.isEmpty());
    }

    public void saveCommonWord(String words) {
        if (TextUtils.isEmpty(words)) {
            return;
        }
        api.submitGeneralResultByText(words, new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP result) {
                if (!handleResult(result, true)) {
                    return;
                }
                view.showToast(result.getError_reason());
                if (result.getError() == 0) {
                    loadTopics();
                }
            }
        });
    }

    public void deleteCommonWord(int id) {
        api.submitBaseById(id, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (!handleResult(result, true)) {
                    return;
                }
                view.showToast(result.getError_reason());
                if (result.getError() == 0) {
                    loadTopics();
                }
            }
        });
    }
}
