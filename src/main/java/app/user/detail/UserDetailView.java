/*
 * Callbacks the presenter uses to push the profile, feed pages, remark and follow changes, and
 * gift requests to the screen.
 */
package app.user.detail;

import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.User;

import java.util.List;

import app.view.BaseView;

public interface UserDetailView extends BaseView{
	
	public void showUserDetail(User user);

    public void showFeeds(List<Dynamic> dynamics,int totals);
	
    public void onRemarkUpdated(User user);

	public void onFollowChanged(User user);

	public void showGifts();
}
