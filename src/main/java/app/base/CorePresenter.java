package app.base;

import app.view.BaseView;

/**
 * Root of the presenters: one per screen part, alive until onDestroy.
 */
public abstract class CorePresenter {

    public boolean destroyed = false;

    /**
     * The screen this presenter drives.
     */
    public BaseView getView() {
        return getBaseView();
    }

    /**
     * Same as getView, for presenters that name it this way.
     */
    public BaseView getBaseView() {
        return getIView();
    }

    public BaseView getIView() {
        return getPresenterView();
    }

    public BaseView getPresenterView() {
        return getCallbackView();
    }

    public BaseView getCallbackView() {
        return _BaseView_();
    }

    public BaseView _BaseView_() {
        return view();
    }

    public BaseView view() {
        return null;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onDestroy() {
        destroyed = true;
    }
}
