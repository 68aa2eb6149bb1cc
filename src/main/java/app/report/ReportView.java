/*
 * Callbacks ReportPresenter drives: preview, item removal, empty state, and report success.
 */
package app.report;

import app.view.BaseView;

public interface ReportView extends BaseView {
    void showPreview(int position);
    void delete(int position);
    void updateEmptyState(boolean empty);
    void onReportSuccess();
}
