/*
 * View callbacks for a gift send: success carrying a string and an int, or a bare error.
 */
package ui.callback;

import app.view.BaseView;

public interface SendCallback extends BaseView {
    void onGiftSent(String str, int len);

    void onGiftError();
}
