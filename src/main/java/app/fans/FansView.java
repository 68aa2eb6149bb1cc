/*
 * Fan list view contract; position is one changed row, or -1.
 */
package app.fans;

import app.view.BaseView;

public interface FansView extends BaseView {

    void updateEmptyState(boolean empty, int position);
}
