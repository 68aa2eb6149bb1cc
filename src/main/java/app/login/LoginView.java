/*
 * Screen callbacks reporting whether the SMS code was sent.
 */
package app.login;

import view.BaseUiView;

public interface LoginView extends BaseUiView {
    void onSmsCodeFailed();

    void onSmsCodeSent();
}
