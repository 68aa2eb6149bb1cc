package placeholder;

import mvp.BaseView;

/**
 * View contract that adds nothing to BaseView.
 */
public interface PlaceholderView extends BaseView {
}
