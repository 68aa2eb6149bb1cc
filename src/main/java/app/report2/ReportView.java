/*
 * Screen callbacks that ReportPresenter uses to reflect media changes and report success.
 */
package app.report2;

import app.view.BaseView;

public interface ReportView extends BaseView {

    void updateEmptyState(boolean empty);

    void showMediaPreview(int position);

    void delete(int position);

    void onReportSuccess();
}
