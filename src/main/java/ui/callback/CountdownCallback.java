/*
 * View callbacks receiving countdown time values and a separate boolean state change.
 */
package ui.callback;

import app.view.BaseView;

public interface CountdownCallback extends BaseView {
    void onCountdown(int time);

    void onStateChanged2(boolean state);
}
