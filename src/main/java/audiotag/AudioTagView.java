package audiotag;

import app.view.BaseView;

public interface AudioTagView extends BaseView {

    /**
     * The tag texts and the recording limits arrived.
     */
    void getOptionSuccess();

    /**
     * Shows the message and closes the page.
     */
    void onError(String message);
}
