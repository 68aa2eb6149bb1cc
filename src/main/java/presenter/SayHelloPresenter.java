package presenter;

import app.base.BasePresenter;
import app.view.BaseView;
import ui.callback.ViewCallback;

/**
 * Presenter of the say-hello input dialog; the dialog sends nothing through it yet.
 */
public class SayHelloPresenter extends BasePresenter {
    public ViewCallback view;

    public SayHelloPresenter(ViewCallback view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
