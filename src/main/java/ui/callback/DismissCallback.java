/*
 * View callback with a single no-argument notification for a dismissal.
 */
package ui.callback;

import app.view.BaseView;

public interface DismissCallback extends BaseView {
    void onDismiss();
}
