/*
 * Loads gift rank lists through LiveRoomApi and passes them to a GiftView2. refresh and loadMore
 * both call loadGiftList with the current GiftListP as the request and the shared dataCallback.
 * Each successful response replaces giftList, so the next loadMore pages on from the latest
 * response. The same response also replaces the contents of rankList. The view is then told that
 * loading finished, and it shows an empty state, the rank list, or a toast with the error reason.
 */
package gift.wish;

import app.api.ApiFactory;
import app.api.LiveRoomApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.bean.GiftP;

import java.util.ArrayList;
import java.util.List;

public final class GiftPresenter extends BasePresenter {
    public RequestDataCallback<GiftListP> dataCallback;
    public GiftListP giftList;
    public final GiftView2 iView;
    public final LiveRoomApi liveController;
    public List<GiftP> rankList;
    /**
     * Set only by refresh. loadMore leaves it unchanged, so later pages follow the mode of the
     * last refresh.
     */
    public boolean refreshing;

    public GiftPresenter(GiftView2 iView) {
        this.iView = iView;
        this.rankList = new ArrayList();
        this.giftList = new GiftListP();
        LiveRoomApi liveRoomApi = ApiFactory.liveRoomApi();
        this.liveController = liveRoomApi;
        this.dataCallback = new RequestDataCallback<GiftListP>(this) { // from class: gift.wish.GiftPresenter.1
            @Override // com.app.model.net.RequestDataCallback
            public void dataCallback(GiftListP obj) {
                // When the BasePresenter check handleResult returns false, nothing reaches the
                // view, not even requestDataFinish.
                if (GiftPresenter.this.handleResult(obj, true)) {
                    GiftPresenter.viewOf(GiftPresenter.this).requestDataFinish();
                    if (obj != null) {
                        if (obj.isSuccess()) {
                            // Cleared and then refilled, so a loadMore result replaces the earlier
                            // page instead of adding to it.
                            GiftPresenter.rankListOf(GiftPresenter.this).clear();
                            GiftPresenter.setGiftListOf(GiftPresenter.this, obj);
                            if (obj.getRanks() != null) {
                                List<GiftP> rankList = GiftPresenter.rankListOf(GiftPresenter.this);
                                List<GiftP> ranks = obj.getRanks();
                                rankList.addAll(ranks);
                            }
                            // After refresh(true), the view gets showEmptyState instead of the
                            // list, even though rankList already holds the new ranks.
                            if (GiftPresenter.isRefreshingOf(GiftPresenter.this)) {
                                GiftPresenter.viewOf(GiftPresenter.this).showEmptyState();
                                return;
                            } else {
                                GiftPresenter.viewOf(GiftPresenter.this).showRankList(GiftPresenter.rankListOf(GiftPresenter.this));
                                return;
                            }
                        }
                        // Reached only for a non-null response that is not a success.
                        GiftPresenter.viewOf(GiftPresenter.this).showToast(obj.getError_reason());
                    }
                }
            }
        };
    }

    // Accessors used by the result callback
    public static final List rankListOf(GiftPresenter presenter) {
        return presenter.rankList;
    }

    public static final GiftView2 viewOf(GiftPresenter presenter) {
        return presenter.iView;
    }

    public static final boolean isRefreshingOf(GiftPresenter presenter) {
        return presenter.refreshing;
    }

    public static final void setGiftListOf(GiftPresenter presenter, GiftListP giftList) {
        presenter.giftList = giftList;
    }

    @Override // app.base.BasePresenter
    public BaseView getIView() {
        return this.iView;
    }

    public final List<GiftP> getRankList() {
        return this.rankList;
    }

    public final GiftListP getGiftList() {
        return this.giftList;
    }

    public final void refresh(boolean z) {
        this.refreshing = z;
        // Drops the ranks kept from the last response before that same object is sent as the
        // request.
        this.giftList.setRanks(null);
        this.liveController.loadGiftList(this.giftList, this.dataCallback);
    }

    public final void loadMore() {
        // Decided by the last response. When it is the last page, no request is made and the view
        // is only told that loading finished.
        if (this.giftList.isLastPaged()) {
            this.iView.requestDataFinish();
        } else {
            this.liveController.loadGiftList(this.giftList, this.dataCallback);
        }
    }
}
