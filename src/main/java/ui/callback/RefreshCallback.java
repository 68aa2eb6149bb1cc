/*
 * View callback with one no-argument refresh notification.
 */
package ui.callback;

import app.view.BaseView;

public interface RefreshCallback extends BaseView {
    void onRefresh();
}
