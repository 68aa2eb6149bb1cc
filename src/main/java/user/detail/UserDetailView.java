/*
 * Screen callbacks for a user-detail page: follow, kick, forbidden-state and user-load results
 * from UserDetailPresenter.
 */
package user.detail;

import com.app.model.protocol.bean.Forbidden;
import com.app.model.protocol.bean.User;

import app.view.BaseView;

public interface UserDetailView extends BaseView {

    void onFollowChanged(boolean isLiked);

    void onKicked();

    void onForbiddenChanged(User user, Forbidden forbidden);

    void onUserLoaded(User user);
}
