/*
 * Callbacks the presenter uses for row refreshes, clicks and finished operations.
 */
package app.family2;

import app.view.BaseView;

public interface FamilyMemberView extends BaseView {
    void updateItem(int index, boolean isEmptyList);

    void onItemClicked(int position);

    void onOperationSucceeded();
}
