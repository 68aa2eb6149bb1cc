/*
 * View callbacks GiftPresenter calls after a successful gift list load.
 */
package gift.wish;

import app.view.BaseView;

import com.app.model.protocol.bean.GiftP;

import java.util.List;

public interface GiftView2 extends BaseView {
    void showEmptyState();

    void showRankList(List<GiftP> list);
}
