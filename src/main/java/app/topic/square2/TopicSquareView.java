/*
 * Callbacks a topic square screen implements: like, ring and watch changes by position, an updated
 * dynamic, loaded square data, and refresh.
 */
package app.topic.square2;

import app.view.BaseView;

import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.TopicSquare;

public interface TopicSquareView extends BaseView {

    void onLikeChanged(boolean success, int position);

    void onDynamicUpdated(Dynamic dynamic);

    void onTopicSquareLoaded(TopicSquare topicSquare);

    void onRingedChanged(boolean question, int index);

    void onRefresh();

    void onWatchChanged(boolean todaySuggest, int suggestionIndex);

}
