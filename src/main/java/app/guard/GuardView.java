/*
 * Screen contract for the guard list: empty state, opening a user, and confirming a guard removal.
 */
package app.guard;

import com.app.model.protocol.bean.GuardRemove;
import com.app.model.protocol.bean.User;

import app.view.BaseView;

public interface GuardView extends BaseView
{
    void setEmptyState(boolean emptyState);

    void showUser(User mUser);
    void showRemoveConfirm(GuardRemove guardRemove, String message);
}
