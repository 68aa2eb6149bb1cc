package commonwordsmvp;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * Saves a new common phrase to the user's list.
 */
public class CommonWordsPresenter extends BasePresenter {
    public CommonWordsView view;

    public CommonWordsPresenter(CommonWordsView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void saveCommonWord(String word) {
        view.showProgress();
        ApiFactory.dynamicUserApi().submitGeneralResultByText(word, new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP result) {
                view.requestDataFinish();
                if (!handleResult(result, true)) {
                    return;
                }
                view.showToast(result.getError_reason());
                if (result.isErrorNone()) {
                    view.finishView();
                }
            }
        });
    }
}
