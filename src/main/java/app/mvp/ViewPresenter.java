/*
 * Minimal BasePresenter that keeps the ViewContract passed in and returns it from getView.
 */
package app.mvp;

import app.base.BasePresenter;
import app.view.BaseView;

public class ViewPresenter extends BasePresenter {
    public ViewContract view;

    public ViewPresenter(ViewContract view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
