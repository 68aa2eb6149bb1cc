package presenter;

import com.app.model.protocol.bean.SignIn;

/**
 * The days of a sign-in calendar, for SignInAdapter.
 */
public interface SignInPresenter {

    SignIn getSignIn(int position);

    int getSignInCount();
}
