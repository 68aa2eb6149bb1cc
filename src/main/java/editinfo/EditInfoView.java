package editinfo;

import app.view.BaseView;

public interface EditInfoView extends BaseView {
    /**
     * Called after a save succeeded.
     */
    void setResultOk();

    void onItemClick(int position);
}
