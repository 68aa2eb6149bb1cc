/*
 * View callback with one no-argument reload notification.
 */
package ui.callback;

import app.view.BaseView;

public interface ReloadCallback extends BaseView {
    void onReload();
}
