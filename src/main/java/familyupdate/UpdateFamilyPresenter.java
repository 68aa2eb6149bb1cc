package familyupdate;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.Family;

import app.api.ApiFactory;
import app.api.FamilyApi;
import app.base.BasePresenter;
import app.view.BaseView;
import c.y.l.m.family.R;

public class UpdateFamilyPresenter extends BasePresenter {
    public UpdateFamilyView view;
    public FamilyApi familyApi;
    public Family family;

    public UpdateFamilyPresenter(UpdateFamilyView view) {
        this.view = view;
        this.familyApi = ApiFactory.familyApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setFamily(Family family) {
        this.family = family;
    }

    public Family getFamily() {
        return family;
    }

    /**
     * Dissolves the family with the reason given.
     */
    public void dissolveFamily(int familyId, String reason) {
        view.showProgress(R.string.loading, false, true);
        familyApi.bindFamilyCode(String.valueOf(familyId), reason, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                view.requestDataFinish();
                if (handleResult(result, true)) {
                    if (result.isErrorNone()) {
                        view.onCommit();
                    } else {
                        view.showToast(result.getError_reason());
                    }
                }
            }
        });
    }
}
