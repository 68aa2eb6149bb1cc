package feed;

import android.view.View;

import app.view.BaseView;

import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.TabMenu;

import java.util.List;

/**
 * A feed list page, as DynamicFeedPresenter reports to it.
 */
public interface DynamicFeedListener extends BaseView {
    /**
     * position -1 redraws every row, -2 also restarts autoplay, any other value one row.
     */
    void onDataChanged(boolean isEmpty, int position);

    void requestDataFinish(boolean isLastPage);

    void onTabsLoaded(List<TabMenu> tabMenuList);

    void onMoreClick(View view, Dynamic dynamic);

    void showAccostAnimation(boolean isCommend, int position);

    void showLikeAnimation(boolean isCommand, int position);
}
