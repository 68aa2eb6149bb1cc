/*
 * Loads the permission guide from the app config API and passes it to the view. A successful
 * result shows its images, and a failed one shows its error reason as a toast.
 */
package permissionguide;

import app.api.ApiFactory;
import app.api.AppConfigApi;
import app.view.BaseView;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.PurviewGuide;

public class PermissionGuidePresenter extends BasePresenter {

    public PermissionGuideView view;
    public AppConfigApi guideService;

    public PermissionGuidePresenter(PermissionGuideView view) {
        this.view = view;
        guideService = ApiFactory.appConfigApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadGuide(){
        guideService.loadPurviewGuide(new RequestDataCallback<PurviewGuide>() {
            @Override
            public void dataCallback(PurviewGuide data) {
                // The result is only read when the inherited handleResult returns true. Otherwise
                // neither images nor a toast appear.
                if(handleResult(data, true)){
                    if(data.isSuccess()){
                        view.showImages(data.getImages());
                    }else {
                        view.showToast(data.getError_reason());
                    }
                }
            }
        });
    }
}
