/*
 * View callbacks that receive either a single sign-in record or a sign-in list to display.
 */
package ui.callback;

import app.view.BaseView;

import com.app.model.protocol.SignInListP;
import com.app.model.protocol.bean.SignIn;

public interface SignInCallback extends BaseView {
    void showSignIn(SignIn signIn);

    void showSignInList(SignInListP signInList);
}
