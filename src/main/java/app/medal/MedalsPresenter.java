/*
 * Loads one user's medal list. setUserId picks the user, and loadMedals clears the held list,
 * shows progress and calls DynamicUserApi. medalsCallback then either replaces the held list and
 * passes it to MedalsView, or shows the error reason.
 */
package app.medal;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.MedalsListP;

import app.view.BaseView;

public class MedalsPresenter extends BasePresenter {

    public MedalsView view;
    public DynamicUserApi service;

    /**
     * Stays 0 until setUserId is called, and loadMedals sends it as a string.
     */
    public int userId;
    public MedalsListP medals;

    public MedalsPresenter(MedalsView view) {
        this.view = view;
        this.service = ApiFactory.dynamicUserApi();
        this.medals = new MedalsListP();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadMedals() {
        // Clears the medals of the held list object, which is then passed along with the request.
        medals.setMedals(null);
        view.showProgress();
        service.loadMedalsListByName(String.valueOf(userId), medals, medalsCallback);
    }

    /**
     * Kept as a field, so one callback instance serves every load. requestDataFinish comes first
     * so progress ends on every response.
     */
    public RequestDataCallback<MedalsListP> medalsCallback = new RequestDataCallback<MedalsListP>(false, true, this) {
        @Override
        public void dataCallback(MedalsListP result) {
            view.requestDataFinish();
            if (handleResult(result, true)) {
                if (result.isSuccess()) {
                    medals = result;
                    view.onMedalsLoaded(medals);
                } else {
                    view.showToast(result.getError_reason());
                }
            }
        }
    };

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return this.userId;
    }
}
