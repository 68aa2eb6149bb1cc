/*
 * Pages auction history for one target into a list that the adapter reads. requestFirstPage nulls
 * the held page's histories, and the callback treats that as a restart. loadNextPage resends the
 * last received page object, or on the last page only signals finish. setTargetId must be called
 * before either request.
 */
package app.lantaren.auction;

import android.os.Handler;

import app.api.ApiFactory;
import app.api.LantaRenApi;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AuctionHistory;
import com.app.model.protocol.AuctionHistoryP;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class AuctionHistoryPresenter extends BasePresenter {
    public LantaRenApi auctionApi;
    public List<AuctionHistory> histories;
    public AuctionHistoryP historyPage;
    public String targetId;
    public AuctionHistoryView view;

    public AuctionHistoryPresenter(AuctionHistoryView view) {
        this.view = view;
        histories = new ArrayList<>();
        historyPage = new AuctionHistoryP();
        auctionApi = ApiFactory.lantaRenApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public AuctionHistory getHistory(int index) {
        if (index < 0 || index >= histories.size()) return null;
        return histories.get(index);
    }

    public List<AuctionHistory> getHistories() {
        return histories;
    }

    /**
     * 获取第一页的列表数据
     */
    public void requestFirstPage() {
        // This null is the marker the callback uses to clear the list before adding the reply.
        historyPage.setHistories(null);
        auctionApi.getAuctionHistory(targetId, historyPage, requestCallback);
    }

    /**
     * 获取下一页的列表数据
     */
    public void loadNextPage() {
        if (historyPage.isLastPaged()) {
            // No request is made here, but the view still gets requestDataFinish, 200 ms later.
            finishAfterDelay();
        } else {
            auctionApi.getAuctionHistory(targetId, historyPage, requestCallback);
        }
    }

    public void finishAfterDelay() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestDataFinish();
            }
        }, 200);
    }

    public RequestDataCallback<AuctionHistoryP> requestCallback=new RequestDataCallback<AuctionHistoryP>() {
        @Override
        public void dataCallback(AuctionHistoryP responseInfo) {
            // This is called before the result is checked, so failed replies also end loading.
            view.requestDataFinish();
            if (handleResult(responseInfo, true)){
                if (responseInfo.getError() == 0) {
                    if (historyPage.getHistories() == null) {
                        histories.clear();
                    }
                    // A first-page request adopts the reply. A later reply is appended only when
                    // its current_page differs from the held page, so a repeated reply for page 2
                    // while page 2 is held adds nothing.
                    if (historyPage.getHistories() == null || historyPage.getCurrent_page() != responseInfo.getCurrent_page()) {
                        historyPage = responseInfo;
                        if (historyPage.getHistories() != null)
                            histories.addAll(historyPage.getHistories());

                        view.showEmpty(histories.isEmpty());
                    }
                } else {
                    view.showToast(responseInfo.getError_reason());
                }
            }
        }
    };
}
