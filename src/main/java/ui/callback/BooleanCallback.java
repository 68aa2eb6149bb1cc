/*
 * View callback reporting a single on/off state change through onToggle.
 */
package ui.callback;

import app.view.BaseView;

public interface BooleanCallback extends BaseView {
    void onToggle(boolean state);
}
