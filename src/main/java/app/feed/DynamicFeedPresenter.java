package app.feed;

import android.text.TextUtils;
import android.view.View;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.form.UserForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import feed.DynamicFeedListener;

/**
 * One feed list (all, follow, or a tab's url), page by page, with the actions of its rows: like,
 * accost, open, follow, block and report.
 */
public class DynamicFeedPresenter extends BasePresenter {
    public DynamicFeedListener view;
    public DynamicUserApi api;
    public String tabUrl = "";
    public DynamicListP dynamicListP = new DynamicListP();
    public List<Dynamic> dynamics = new ArrayList<>();
    public Dynamic selectedDynamic;

    public DynamicFeedPresenter(DynamicFeedListener view) {
        this.view = view;
        api = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setTabUrl(String tabUrl) {
        this.tabUrl = tabUrl == null ? "" : tabUrl;
    }

    public DynamicListP getDynamicListP() {
        return dynamicListP;
    }

    public List<Dynamic> getDynamics() {
        return dynamics;
    }

    public Dynamic getDynamic(int position) {
        return position < 0 || position >= dynamics.size() ? null : dynamics.get(position);
    }

    public User getCurrentUser() {
        return getUser2();
    }

    public void setSelectedDynamic(Dynamic dynamic) {
        selectedDynamic = dynamic;
    }

    /**
     * Shows a first page that was loaded with the tabs.
     */
    public void setData(DynamicListP page) {
        dynamicListP = page;
        dynamics.clear();
        if (page.getFeeds() != null) {
            dynamics.addAll(page.getFeeds());
        }
        setExpiredAt(System.currentTimeMillis() + 5 * 60 * 1000);
        view.onDataChanged(dynamics.isEmpty(), -2);
    }

    /**
     * Loads the first page; the tab's url wins over the page's default url.
     */
    public void refreshList(String defaultUrl) {
        dynamicListP.setFeeds(null);
        load(TextUtils.isEmpty(tabUrl) ? defaultUrl : tabUrl);
    }

    public void loadMoreList(String defaultUrl) {
        if (dynamicListP.isLastPaged()) {
            view.requestDataFinish(true);
            return;
        }
        load(TextUtils.isEmpty(tabUrl) ? defaultUrl : tabUrl);
    }

    public void load(String url) {
        final boolean first = dynamicListP.getFeeds() == null;
        api.loadDynamicListByKey(url, dynamicListP, new RequestDataCallback<DynamicListP>() {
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
                dynamicListP = result;
                if (result.getFeeds() != null) {
                    dynamics.addAll(result.getFeeds());
                }
                setExpiredAt(System.currentTimeMillis() + 5 * 60 * 1000);
                if (result.getTabs() != null) {
                    view.onTabsLoaded(result.getTabs());
                }
                view.onDataChanged(dynamics.isEmpty(), first ? -2 : -1);
            }
        });
    }

    /**
     * The item opened last may have changed (likes, comments): it is reloaded in place.
     */
    public void notifyDynamicChanged() {
        final Dynamic dynamic = selectedDynamic;
        selectedDynamic = null;
        if (dynamic == null) {
            return;
        }
        api.loadDynamicDetail(dynamic.getId(), new RequestDataCallback<Dynamic>() {
            @Override
            public void dataCallback(Dynamic result) {
                int position = dynamics.indexOf(dynamic);
                if (position >= 0 && handleResult(result, false) && result.getError() == 0) {
                    dynamics.set(position, result);
                    view.onDataChanged(dynamics.isEmpty(), position);
                }
            }
        });
    }

    public void clearCache() {
        selectedDynamic = null;
        setExpiredAt(0);
    }

    public void likeDynamic(final int position) {
        FeedActions.like(this, api, getDynamic(position), () -> view.showLikeAnimation(true, position));
    }

    public void accost(final int position) {
        FeedActions.accost(this, api, getDynamic(position), () -> view.showAccostAnimation(true, position));
    }

    public void openDetail(int position, boolean showComment) {
        Dynamic dynamic = getDynamic(position);
        if (dynamic == null) {
            return;
        }
        selectedDynamic = dynamic;
        getRouter().openDynamicDetail(new UserForm(dynamic.getId(), showComment));
    }

    public void showMoreMenu(View anchor, int position) {
        Dynamic dynamic = getDynamic(position);
        if (dynamic != null) {
            view.onMoreClick(anchor, dynamic);
        }
    }

    public void changeFollow(final User user) {
        FeedActions.changeFollow(this, api, user, () -> view.onDataChanged(dynamics.isEmpty(), -1));
    }

    public void changeBlack(final User user) {
        FeedActions.changeBlack(this, api, user);
    }

    /**
     * Opens the report page for a dynamic of the given user.
     */
    public void report(String dynamicId, String userId) {
        FeedActions.report(this, dynamicId, userId);
    }
}
