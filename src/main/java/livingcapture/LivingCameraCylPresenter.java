package livingcapture;

import app.base.BasePresenter;
import app.view.BaseView;

/**
 * The living-photo camera keeps its photos in the shared cache for the result screen.
 */
public class LivingCameraCylPresenter extends BasePresenter {
    public LivingCameraCylView view;

    public LivingCameraCylPresenter(LivingCameraCylView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
