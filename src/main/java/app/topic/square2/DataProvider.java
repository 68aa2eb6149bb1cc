package app.topic.square2;

import app.api.impl.UrlRouterActivity;

import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.User;

import java.util.List;

/**
 * What the dynamics of a topic square read and do through their rows.
 */
public interface DataProvider {
    List<Dynamic> getDynamicList();

    Dynamic getDynamic(int position);

    User getCurrentUser();

    UrlRouterActivity getNavigator();

    void onLike(int position);

    void onAccost(int position);

    void onMoreClick(int position);

    void onItemClick(int position, boolean showComment);

    void onTopicClick();

    /**
     * Remembers the item opened from the list, so returning to the list refreshes just it.
     */
    void recordView(Dynamic dynamic);

    void deleteDynamic(String dynamicId, int position);
}
