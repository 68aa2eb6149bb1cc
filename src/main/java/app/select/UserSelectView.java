/*
 * Callbacks that UserSelectPresenter uses to report selection changes, invite success and whether
 * the loaded list is empty.
 */
package app.select;

import app.view.BaseView;

public interface UserSelectView extends BaseView {

    void onSelectionChanged();

    void onInviteSuccess();
    /***
     * @param empty true：数据是空的；false：数据不是空
     */
    void updateEmptyState(boolean empty);
}
