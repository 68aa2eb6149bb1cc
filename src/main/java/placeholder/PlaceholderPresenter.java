/*
 * Minimal presenter that only binds its view, so the base class can reach it through getView.
 */
package placeholder;

import app.base.BasePresenter;

import app.view.BaseView;

public class PlaceholderPresenter extends BasePresenter {

    public PlaceholderView view;

    public PlaceholderPresenter(PlaceholderView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
