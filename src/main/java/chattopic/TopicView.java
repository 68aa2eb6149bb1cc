package chattopic;

import com.app.model.protocol.bean.TopicTab;

import java.util.List;

import app.view.BaseView;

public interface TopicView extends BaseView {

    void onTabsLoaded(List<TopicTab> tabs);

    void onTopicClick(int position);

    /**
     * changeBatch is true when a new batch replaced the shown topics.
     */
    void onDataChanged(boolean changeBatch);
}
