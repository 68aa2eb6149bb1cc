package occupation;

import app.view.BaseView;

public interface OccupationView extends BaseView {
    void refreshMainList(int position);

    void refreshSubList();

    /**
     * position is the row of the sub list that was tapped.
     */
    void onOptionSelected(int position);
}
