/*
 * View callback reporting a changed size, passing height first, then width.
 */
package ui.callback;

import app.view.BaseView;

public interface PositionCallback extends BaseView {
    void onPositionChanged(int height, int width);
}
