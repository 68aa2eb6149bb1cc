package livingcapture;

import app.view.BaseView;

public interface LivingCameraCylView extends BaseView {
}
