package callrecord;

import app.view.BaseView;

/**
 * Screen callbacks the call-record presenter uses for navigation and empty state.
 */
public interface CallRecordView extends BaseView {

    void openUserDetail(int position);

    void openRecordDetail(int position);

    void updateEmptyState(boolean isEmpty);
}
