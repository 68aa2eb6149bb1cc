package medal;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.MedalsListP;
import com.app.model.protocol.bean.Medals;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * One medal category of one user, loaded page by page. The page answer is handed back to the
 * server for the next page.
 */
public class MedalPresenter extends BasePresenter {
    public MedalView view;
    public DynamicUserApi service;
    public String url;
    public String categoryId;
    public MedalsListP pageData = new MedalsListP();
    public List<Medals> medals = new ArrayList<>();

    public MedalPresenter(MedalView view) {
        this.view = view;
        this.service = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public MedalsListP getPageData() {
        return pageData;
    }

    public List<Medals> getMedals() {
        return medals;
    }

    public void loadFirstPage() {
        pageData.setMedals(null);
        service.loadMedalsList(categoryId, pageData, callback);
    }

    public void loadNextPage() {
        if (pageData.isLastPaged()) {
            view.requestDataFinish();
            return;
        }
        service.loadMedalsList(categoryId, pageData, callback);
    }

    public RequestDataCallback<MedalsListP> callback = new RequestDataCallback<MedalsListP>() {
        @Override
        public void dataCallback(MedalsListP result) {
            view.requestDataFinish();
            if (!handleResult(result, true)) {
                return;
            }
            if (!result.isSuccess()) {
                view.showToast(result.getError_reason());
                return;
            }
            if (result.isFirstPage()) {
                medals.clear();
            }
            if (result.getMedals() != null) {
                medals.addAll(result.getMedals());
            }
            pageData = result;
            view.onMedalsLoaded(result);
        }
    };
}
