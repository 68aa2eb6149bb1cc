/*
 * View contract that also receives the user once the presenter loads it.
 */
package app.personal.menu;

import com.app.model.protocol.bean.User;

import app.view.BaseView;

public interface PersonalMenuView extends BaseView {
    void onUserLoaded(User user);
}
