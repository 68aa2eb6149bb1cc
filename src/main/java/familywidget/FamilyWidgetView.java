package familywidget;

import app.view.BaseView;

public interface FamilyWidgetView extends BaseView {
}
