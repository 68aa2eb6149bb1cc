package applylist;

import exitnotify.ExitNotifyView;

public interface FamilyApplyView extends ExitNotifyView {

    /**
     * empty is true when the list has no rows after the load.
     */
    @Override
    default void onDataLoaded(boolean empty) {
    }

    /**
     * Clears the select-all state after the rows changed.
     */
    default void resetSelection() {
    }
}
