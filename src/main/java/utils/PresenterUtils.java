package utils;

import app.base.BasePresenter2;

public class PresenterUtils {

    /**
     * True when the presenter has been destroyed and a new one must be made.
     */
    public static boolean isAlive(BasePresenter2 presenter) {
        return presenter != null && presenter.isDestroyed();
    }
}
