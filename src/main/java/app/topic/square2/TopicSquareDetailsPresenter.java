package app.topic.square2;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.api.impl.UrlRouterActivity;
import app.base.BasePresenter;
import app.feed.FeedActions;
import app.view.BaseView;

import com.app.model.form.UserForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.TopicSquareDetailP;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.FeedsListP;
import com.app.model.protocol.bean.TopicSquare;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * One topic square: its header and its dynamics page by page, with like, accost, follow, block,
 * report and delete.
 */
public class TopicSquareDetailsPresenter extends BasePresenter implements DataProvider {
    public TopicSquareView view;
    public DynamicUserApi api;
    public TopicSquare topicSquare;
    public DynamicListP listResult = new DynamicListP();
    public List<Dynamic> dynamics = new ArrayList<>();
    public Dynamic viewedDynamic;

    public TopicSquareDetailsPresenter(TopicSquareView view) {
        this.view = view;
        api = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public DynamicListP getListResult() {
        return listResult;
    }

    public List<Dynamic> getDynamics() {
        return dynamics;
    }

    @Override
    public List<Dynamic> getDynamicList() {
        return dynamics;
    }

    @Override
    public Dynamic getDynamic(int position) {
        return position < 0 || position >= dynamics.size() ? null : dynamics.get(position);
    }

    @Override
    public User getCurrentUser() {
        return getUser2();
    }

    @Override
    public UrlRouterActivity getNavigator() {
        return super.getNavigator();
    }

    /**
     * Loads the header and the first page of the topic's dynamics.
     */
    public void loadFirstPage(int topicId) {
        api.loadTopicSquareDetail(topicId, new FeedsListP(), new RequestDataCallback<TopicSquareDetailP>() {
            @Override
            public void dataCallback(TopicSquareDetailP result) {
                if (handleResult(result, false) && result.getError() == 0 && result.getTalk() != null) {
                    topicSquare = result.getTalk();
                    view.onTopicSquareLoaded(topicSquare);
                }
            }
        });
        listResult.setFeeds(null);
        load(topicId);
    }

    public void loadNextPage(int topicId) {
        if (listResult.isLastPaged()) {
            view.requestDataFinish();
            return;
        }
        load(topicId);
    }

    public void load(int topicId) {
        final boolean first = listResult.getFeeds() == null;
        api.loadDynamicListByKey("/api/feeds/talk?talk_id=" + topicId, listResult, new RequestDataCallback<DynamicListP>() {
            @Override
            public void dataCallback(DynamicListP result) {
                view.requestDataFinish();
                if (!handleResult(result, false)) {
                    return;
                }
                if (result.getError() != 0) {
                    view.showToast(result.getError_reason());
                    return;
                }
                if (first) {
                    dynamics.clear();
                }
                listResult = result;
                if (result.getFeeds() != null) {
                    dynamics.addAll(result.getFeeds());
                }
                view.onRingedChanged(dynamics.isEmpty(), first ? -2 : -1);
                if (first) {
                    view.onRefresh();
                }
            }
        });
    }

    /**
     * A dynamic changed elsewhere (event 18): the item opened last is reloaded.
     */
    public void updateDynamics() {
        final Dynamic dynamic = viewedDynamic;
        if (dynamic == null) {
            return;
        }
        api.loadDynamicDetail(dynamic.getId(), new RequestDataCallback<Dynamic>() {
            @Override
            public void dataCallback(Dynamic result) {
                int position = dynamics.indexOf(dynamic);
                if (position >= 0 && handleResult(result, false) && result.getError() == 0) {
                    dynamics.set(position, result);
                    viewedDynamic = result;
                    view.onRingedChanged(dynamics.isEmpty(), position);
                }
            }
        });
    }

    @Override
    public void recordView(Dynamic dynamic) {
        viewedDynamic = dynamic;
    }

    @Override
    public void onLike(final int position) {
        FeedActions.like(this, api, getDynamic(position), () -> view.onLikeChanged(true, position));
    }

    @Override
    public void onAccost(final int position) {
        FeedActions.accost(this, api, getDynamic(position), () -> view.onWatchChanged(true, position));
    }

    @Override
    public void onMoreClick(int position) {
        Dynamic dynamic = getDynamic(position);
        if (dynamic != null && dynamic.getUser() != null) {
            view.onDynamicUpdated(dynamic);
        }
    }

    @Override
    public void onItemClick(int position, boolean showComment) {
        Dynamic dynamic = getDynamic(position);
        if (dynamic == null) {
            return;
        }
        recordView(dynamic);
        getRouter().openDynamicDetail(new UserForm(dynamic.getId(), showComment));
    }

    @Override
    public void onTopicClick() {
        if (topicSquare != null) {
            getRouter().openTopicSquare(topicSquare);
        }
    }

    @Override
    public void deleteDynamic(final String dynamicId, final int position) {
        api.submitBaseByValue(dynamicId, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (!handleResult(result, true)) {
                    return;
                }
                view.showToast(result.getError_reason());
                Dynamic dynamic = getDynamic(position);
                if (result.getError() == 0 && dynamic != null && dynamicId != null && dynamicId.equals(dynamic.getId())) {
                    dynamics.remove(position);
                    view.onRingedChanged(dynamics.isEmpty(), -1);
                }
            }
        });
    }

    public void toggleFollow(final User user) {
        FeedActions.changeFollow(this, api, user, () -> {
        });
    }

    public void toggleBlack(final User user) {
        FeedActions.changeBlack(this, api, user);
    }

    public void report(String dynamicId, String userId) {
        FeedActions.report(this, dynamicId, userId);
    }
}
