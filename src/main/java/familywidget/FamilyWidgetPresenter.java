package familywidget;

import app.base.BasePresenter;
import app.view.BaseView;

/**
 * The member page's tabs come from the family passed in; this presenter only answers the tourist
 * setting the tabs depend on.
 */
public class FamilyWidgetPresenter extends BasePresenter {
    public FamilyWidgetView view;

    public FamilyWidgetPresenter(FamilyWidgetView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
