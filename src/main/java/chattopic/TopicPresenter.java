package chattopic;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.TopicListP;
import com.app.model.protocol.bean.Topic;
import com.app.model.protocol.bean.TopicTab;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * Chat topics to start a conversation with one user: the topic categories, and a batch of topics
 * of the picked category; asking again gives the next batch.
 */
public class TopicPresenter extends BasePresenter {
    public static final int BATCH_SIZE = 10;

    public TopicView view;
    public String userId = "";
    public String categoryId = "";
    public List<TopicTab> topicTabs = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();

    public TopicPresenter(TopicView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void selectCategory(String categoryId) {
        this.categoryId = categoryId;
    }

    public List<TopicTab> getTopicTabs() {
        return topicTabs;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public Topic getTopic(int position) {
        return position >= 0 && position < topics.size() ? topics.get(position) : null;
    }

    /**
     * The first answer brings the categories (with the picked one) and its first batch.
     */
    public void loadInitialData() {
        ApiFactory.chatApi2().loadTopics(userId, categoryId, BATCH_SIZE, new RequestDataCallback<TopicListP>() {
            @Override
            public void dataCallback(TopicListP result) {
                if (!handleResult(result, true) || !result.isErrorNone()) {
                    return;
                }
                topicTabs.clear();
                if (result.getTabs() != null) {
                    topicTabs.addAll(result.getTabs());
                }
                view.onTabsLoaded(topicTabs);
                showTopics(result, false);
            }
        });
    }

    public void loadTopics(final int page) {
        ApiFactory.chatApi2().loadTopics(userId, categoryId, BATCH_SIZE, new RequestDataCallback<TopicListP>() {
            @Override
            public void dataCallback(TopicListP result) {
                if (!handleResult(result, true)) {
                    return;
                }
                if (result.isErrorNone()) {
                    showTopics(result, page == 1);
                } else {
                    view.showToast(result.getError_reason());
                }
            }
        });
    }

    public void showTopics(TopicListP result, boolean changeBatch) {
        topics.clear();
        if (result.getTopics() != null) {
            topics.addAll(result.getTopics());
        }
        view.onDataChanged(changeBatch);
    }
}
