/*
 * Loads quick-word pages through the API, gathers them into one list for the adapter, and reports
 * selection, emptiness and errors to FastWordView. reload starts over and loadMore fetches the
 * next page. Both share one callback, which reads the request object to decide whether to clear
 * the list before appending.
 */
package chat.quickwords;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.FastWordListP;
import com.app.model.protocol.bean.FastWord;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class FastWordPresenter extends BasePresenter {
    public FastWordView view;

    public DynamicUserApi api;

    /**
     * fastWords holds every row received since the last reload, and fastWordList holds the latest
     * page response, which is sent again as the next request.
     */
    public List<FastWord> fastWords;
    public FastWordListP fastWordList;

    public FastWordPresenter(FastWordView fastWordView) {
        view = fastWordView;
        api = ApiFactory.dynamicUserApi();
        fastWords = new ArrayList<>();
        fastWordList = new FastWordListP();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public List<FastWord> getFastWords() {
        return fastWords;
    }

    public void selectWord(int position) {
        FastWord word = getWord(position);
        if (word == null) return;
        view.onWordSelected(word);
    }

    /**
     * Any failure here, such as position 5 in a three-item list, yields null instead of throwing,
     * so callers only need a null check.
     */
    public FastWord getWord(int position) {
        try {
            return fastWords.get(position);
        } catch (Exception e) {
        }
        return null;
    }

    public void reload() {
        // A null word list marks the next response as a fresh load, so the callback clears
        // fastWords before appending.
        fastWordList.setFast_words(null);
        view.showProgress();
        api.saveFastWordList(fastWordList, fastWordCallback);
    }

    public void loadMore() {
        // The last response decides paging: after the final page no request is sent and the view
        // is only told that loading has finished.
        if (fastWordList.isLastPaged()) {
            view.requestDataFinish();
            return;
        }
        api.saveFastWordList(fastWordList, fastWordCallback);
    }

    public RequestDataCallback<FastWordListP> fastWordCallback = new RequestDataCallback<FastWordListP>(false, true, this) {
        @Override
        public void dataCallback(final FastWordListP result) {
            view.requestDataFinish();
            if (handleResult(result, false)) {
                if (result.isErrorNone()) {
                    if (fastWordList.getFast_words() == null) {
                        fastWords.clear();
                    }
                    // This replacement must come after the null check above, because that check
                    // reads the request state this assignment overwrites.
                    fastWordList = result;
                    if (result.getFast_words() != null) {
                        fastWords.addAll(result.getFast_words());
                    }
                    view.onListEmpty(fastWords.isEmpty());
                } else {
                    view.showToast(result.getError_reason());
                }
            }
        }
    };

}
