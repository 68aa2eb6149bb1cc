package familyupdate;

import app.view.BaseView;

public interface UpdateFamilyView extends BaseView {

    /**
     * The change went through on the server.
     */
    void onCommit();
}
