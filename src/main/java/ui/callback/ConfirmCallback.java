/*
 * View callbacks reporting a follow action's result and changes to its follow state.
 */
package ui.callback;

import app.view.BaseView;

public interface ConfirmCallback extends BaseView {
    void onFollowResult(String result, boolean isFollow, boolean isResult);

    void onFollowChanged(String value, boolean isFollow);
}
