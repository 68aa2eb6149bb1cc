/*
 * View callbacks for topic tabs: position changes and selections, topic start and end, refresh
 * state, and the tab list.
 */
package ui.callback;

import app.view.BaseView;

import com.app.model.protocol.bean.TopicTab;

import java.util.List;

public interface TopicTabCallback extends BaseView {
    void onTabChanged(int position);

    void onTopicStart();

    void onTopicEnd();

    void onTabSelected(int position);

    void onRefreshState(boolean state);

    void showTopicTabs(List<TopicTab> list);
}
