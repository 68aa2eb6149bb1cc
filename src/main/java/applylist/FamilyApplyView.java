package applylist;

import app.view.BaseView;

public interface FamilyApplyView extends BaseView {

    /**
     * empty is true when the list has no rows after the load.
     */
    default void onDataLoaded(boolean empty) {
    }

    /**
     * Clears the select-all state after the rows changed.
     */
    default void resetSelection() {
    }
}
