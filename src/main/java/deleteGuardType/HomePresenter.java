package deleteGuardType;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.bean.LoveStory;
import com.app.model.protocol.bean.TopicSquare;
import com.app.model.protocol.bean.TopicSquareP;

import java.util.ArrayList;
import java.util.List;

import dynamic.DynamicView;

/**
 * The feed tab's header and tabs: the love stories scrolling on top, the topic squares and the
 * feed's tab menus.
 */
public class HomePresenter extends BasePresenter {
    public DynamicView view;
    public DynamicUserApi dynamicApi;
    public TopicSquareP data = new TopicSquareP();
    public List<TopicSquare> topicSquares = new ArrayList<>();
    public List<LoveStory> loveStories = new ArrayList<>();

    public HomePresenter(DynamicView view) {
        this.view = view;
        dynamicApi = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public TopicSquareP getData() {
        return data;
    }

    public List<TopicSquare> getTopicSquares() {
        return topicSquares;
    }

    public TopicSquare getTopicSquare(int position) {
        return position < 0 || position >= topicSquares.size() ? null : topicSquares.get(position);
    }

    public int getLoveStoryCount() {
        return loveStories.size();
    }

    public LoveStory getLoveStory(int position) {
        return position < 0 || position >= loveStories.size() ? null : loveStories.get(position);
    }

    public void handleClickUrl(String url) {
        openUrl(url);
    }

    public void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            getRouter().openUrl(url);
        }
    }

    /**
     * A failed answer reaches the page as null, which then shows the default tabs.
     */
    public void loadTabs() {
        DynamicListP page = new DynamicListP();
        dynamicApi.loadDynamicListByKey("tabs", page, new RequestDataCallback<DynamicListP>() {
            @Override
            public void dataCallback(DynamicListP result) {
                if (result != null && handleResult(result, false) && result.getError() == 0) {
                    view.onTabsLoaded(result);
                } else {
                    view.onTabsLoaded(null);
                }
            }
        });
    }

    /**
     * Loads the topic squares and love stories of the header; the topics section hides when there
     * are none.
     */
    public void loadHeaderData() {
        dynamicApi.loadTopicSquare("", new RequestDataCallback<TopicSquareP>() {
            @Override
            public void dataCallback(TopicSquareP result) {
                view.requestDataFinish();
                if (!handleResult(result, false) || result.getError() != 0) {
                    return;
                }
                data = result;
                topicSquares.clear();
                if (result.getTalks() != null) {
                    topicSquares.addAll(result.getTalks());
                }
                loveStories.clear();
                if (result.getLove_stories() != null) {
                    loveStories.addAll(result.getLove_stories());
                }
                view.setTopicsHidden(topicSquares.isEmpty());
            }
        });
    }
}
