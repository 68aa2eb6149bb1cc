package app.mine.dynamic;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.feed.FeedActions;

import com.app.model.form.UserForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import dynamic.DynamicView;

/**
 * The current user's own dynamics, page by page, with like, accost and delete. The item opened
 * from the list is reloaded when the list shows again.
 */
public class MineDynamicPresenter extends BasePresenter implements DynamicDataSource {
    public DynamicView view;
    public DynamicUserApi api;
    public DynamicListP listData = new DynamicListP();
    public List<Dynamic> dynamics = new ArrayList<>();
    public int changedPosition = -1;

    public MineDynamicPresenter(DynamicView view) {
        this.view = view;
        api = ApiFactory.dynamicUserApi();
    }

    @Override
    public DynamicView getView() {
        return view;
    }

    public DynamicListP getListData() {
        return listData;
    }

    @Override
    public List<Dynamic> getDynamics() {
        return dynamics;
    }

    @Override
    public Dynamic getDynamic(int position) {
        return position < 0 || position >= dynamics.size() ? null : dynamics.get(position);
    }

    public int getChangedPosition() {
        return changedPosition;
    }

    public void loadFirstPage() {
        listData.setFeeds(null);
        load();
    }

    public void loadNextPage() {
        if (listData.isLastPaged()) {
            view.requestDataFinish();
            return;
        }
        load();
    }

    public void load() {
        User user = getUser2();
        if (user != null) {
            listData.setUserId(user.getId());
        }
        api.loadDynamicListByKey("/api/feeds/user", listData, new RequestDataCallback<DynamicListP>() {
            @Override
            public void dataCallback(DynamicListP result) {
                view.requestDataFinish();
                if (!handleResult(result, true)) {
                    return;
                }
                if (result.getError() != 0) {
                    view.showToast(result.getError_reason());
                    return;
                }
                if (listData.getFeeds() == null) {
                    dynamics.clear();
                }
                listData = result;
                if (result.getFeeds() != null) {
                    dynamics.addAll(result.getFeeds());
                }
                view.refreshList(dynamics.isEmpty(), -1);
            }
        });
    }

    /**
     * A dynamic was changed elsewhere (event 18): the list is drawn again from what it holds.
     */
    public void updateData() {
        view.refreshList(dynamics.isEmpty(), -1);
    }

    @Override
    public void selectDynamic(Dynamic dynamic) {
        changedPosition = dynamics.indexOf(dynamic);
    }

    /**
     * Reloads the item opened last and puts it back in place.
     */
    public void refreshChangedItem() {
        final int position = changedPosition;
        Dynamic dynamic = getDynamic(position);
        changedPosition = -1;
        if (dynamic == null) {
            return;
        }
        api.loadDynamicDetail(dynamic.getId(), new RequestDataCallback<Dynamic>() {
            @Override
            public void dataCallback(Dynamic result) {
                if (handleResult(result, false) && result.getError() == 0 && position < dynamics.size()) {
                    dynamics.set(position, result);
                    view.refreshList(dynamics.isEmpty(), position);
                }
            }
        });
    }

    @Override
    public void likeDynamic(final int position) {
        FeedActions.like(this, api, getDynamic(position), () -> view.playLikeEffect(true, position));
    }

    @Override
    public void accost(final int position) {
        FeedActions.accost(this, api, getDynamic(position), () -> view.refreshList(dynamics.isEmpty(), position));
    }

    @Override
    public void openDetail(int position, boolean showComment) {
        Dynamic dynamic = getDynamic(position);
        if (dynamic == null) {
            return;
        }
        selectDynamic(dynamic);
        getRouter().openDynamicDetail(new UserForm(dynamic.getId(), showComment));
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
                if (result.getError() != 0) {
                    return;
                }
                Dynamic dynamic = getDynamic(position);
                if (dynamic != null && dynamicId != null && dynamicId.equals(dynamic.getId())) {
                    dynamics.remove(position);
                }
                view.refreshList(dynamics.isEmpty(), -1);
            }
        });
    }

    /**
     * The page closes: the list of the next visit starts from its first page.
     */
    public void onFinish() {
        changedPosition = -1;
    }
}
