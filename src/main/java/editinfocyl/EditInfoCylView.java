package editinfocyl;

import app.view.BaseView;

public interface EditInfoCylView extends BaseView {
    /**
     * Called after a save succeeded, so the caller reloads the profile.
     */
    void returnResult();

    void onItemClick(int position);

    void setCompletePercentText(String text);
}
