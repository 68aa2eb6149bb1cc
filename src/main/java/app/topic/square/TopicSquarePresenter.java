/*
 * Loads the topic square list through the dynamic user API and keeps the entries for the adapter.
 * loadData starts a request whose callback first tells the view the request has finished. If
 * handleResult accepts the response and its error code is 0, the callback replaces the item list
 * with the response's talks and shows the empty state when none came back. A non-zero code shows
 * the error reason as a toast.
 */
package app.topic.square;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.TopicSquare;
import com.app.model.protocol.bean.TopicSquareP;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class TopicSquarePresenter extends BasePresenter {
    public TopicSquareView view;
    public TopicSquareP response = new TopicSquareP();
    public List<TopicSquare> items = new ArrayList<>();
    public DynamicUserApi model; //模块


    public TopicSquarePresenter(TopicSquareView view) {
        this.view = view;
        model = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public List<TopicSquare> getItems() {
        return items;
    }

    public TopicSquare getItem(int position) {
        // Returns null only for an empty list; a position outside a non-empty list throws from
        // get.
        return !items.isEmpty() ? items.get(position) : null;
    }

    public void loadData() {
        // Each successful callback clears the old items, so each load replaces the
        // list.
        response.setTalks(null);
        model.loadTopicSquare("", dataCallback);
    }

    public RequestDataCallback<TopicSquareP> dataCallback = new RequestDataCallback<TopicSquareP>(false, false, this) {
        @Override
        public void dataCallback(TopicSquareP responseBean) {
            view.requestDataFinish();
            if (handleResult(responseBean, false)) {
                if (responseBean.getError() == 0) {
                    items.clear();
                    response = responseBean;
                    if (response.getTalks() != null)
                        items.addAll(responseBean.getTalks());
                    view.showEmptyState(items.isEmpty());
                } else {
                    view.showToast(responseBean.getError_reason());
                }
            }
        }
    };

    public TopicSquareP getResponse() {
        return response;
    }
}
