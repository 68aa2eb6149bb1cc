package commonwordsmvp;

import app.view.BaseView;

public interface CommonWordsView extends BaseView {

    /**
     * The phrase was saved; the add page closes.
     */
    void finishView();
}
