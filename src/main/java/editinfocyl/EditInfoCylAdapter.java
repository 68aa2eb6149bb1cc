package editinfocyl;

import editinfo.EditInfoAdapter;

/**
 * Edit-profile rows of the cyl page.
 */
public class EditInfoCylAdapter extends EditInfoAdapter {

    public EditInfoCylAdapter(EditInfoCylPresenter presenter) {
        super(presenter);
    }

    public void onPause() {
        pauseAll();
    }
}
