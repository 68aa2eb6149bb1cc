package helper;

import app.base.BasePresenter2;

public class PresenterHelper {

    /**
     * True when the presenter has been destroyed and a new one must be made.
     */
    public static boolean isAlive(BasePresenter2 presenter) {
        return presenter != null && presenter.isDestroyed();
    }
}
