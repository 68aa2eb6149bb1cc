/*
 * Callbacks the presenter uses for selection changes, invite success and the empty state.
 */
package app.chat.select;

import app.view.BaseView;

public interface ShareSelectView extends BaseView {
    
    void onSelectionChanged();
    
    void onActionSucceeded();//邀请成功
    
    void showEmpty(boolean isEmpty);
}
