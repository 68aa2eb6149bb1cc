package utils;

import app.base.BasePresenter2;

public class PresenterUtil {

    /**
     * True when the presenter has been destroyed, so the owner must make a new one.
     */
    public static boolean needsRecreate(BasePresenter2 presenter) {
        return presenter != null && presenter.isDestroyed();
    }
}
