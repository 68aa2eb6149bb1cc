package placeholder;

import app.view.BaseView;

/**
 * View contract with no methods beyond those of BaseView.
 */
public interface PlaceholderView extends BaseView {
}
