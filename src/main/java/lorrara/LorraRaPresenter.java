/*
 * Keeps the paged user list for the view and loads pages through DynamicUserApi, using one shared
 * callback that appends each result. refresh nulls the users held in protocol, which tells the
 * callback to empty the list before adding page one. loadMore reuses the current protocol to
 * request the next page. removeUser submits a user id and, on success, drops the matching user
 * from the local list.
 */
package lorrara;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;

import android.os.Handler;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class LorraRaPresenter extends BasePresenter{	
	public UserListP protocol;
	public List<User> userList;
	public LorraRaView view;
	public DynamicUserApi dataService;
	public RequestDataCallback<UserListP> userListCallback = new RequestDataCallback<UserListP>(false, true){

		@Override
		public void dataCallback(UserListP p){
			view.requestDataFinish();
			if(handleResult(p, true)){
				if(p.getError() == 0){
					// A null user list in the old protocol marks a refresh, so the list is cleared
					// before page one is added; otherwise pages accumulate.
					if(protocol.getUsers() == null){
						userList.clear();
					}
					// Keeping the response as protocol carries its paging state into the next
					// loadMore request.
					protocol = p;
					if(p.getUsers() != null) {
						userList.addAll(p.getUsers());
					}
					view.showEmpty(userList.isEmpty());
				}else
					view.showToast(p.getError_reason());
			}
		}
		
	};
	
	public LorraRaPresenter(LorraRaView view) {
		this.view = view;
		userList = new ArrayList<>();
		protocol = new UserListP();
		dataService = ApiFactory.dynamicUserApi();
	}

	/**
	 * 清空分页，重新加载用户列表
	 */
	public void refresh() {
		// Nulling users is the signal the callback uses to clear the list.
		protocol.setUsers(null);
		view.showProgress();
		dataService.loadUserListByPage(protocol, userListCallback);
	}

	@Override
	public BaseView getView(){
		return view;
	}

	/**
	 * 加载下一页用户，已是最后一页时只结束加载状态
	 */
	public void loadMore() {
		// On the last page, no request is sent; the loading state simply ends after 200 ms.
		if(protocol.isLastPaged())
			finishRefreshDelayed();
		else
			dataService.loadUserListByPage(protocol, userListCallback);
	}
	
	public List<User> getUsers() {
		return userList;
	}

	public User getUser(int position) {
		// Bounds-checked, so callers get null for any invalid position.
		if(userList != null && position >= 0 && position < userList.size()) {
			return userList.get(position);
		}
		return null;
	}

	public ChatListDM getChatByUserId(int userId) {
		return ChatListDM.findByUserId(userId);
	}

	public void removeUser(final int position) {
		final User u = getUser(position);
		if(u == null)
			return;
		// The user id is sent as a decimal string.
		dataService.submitBaseByValue(u.getId() + "", new RequestDataCallback<BaseProtocol>() {
			@Override
			public void dataCallback(final BaseProtocol p) {
                view.requestDataFinish();
				if(handleResult(p, true)){
					if(p.getError() == 0){
						try {
							for(int i = 0; i < userList.size(); i++){
								// The match is by id rather than position, so the right user is
								// still found if the list changed while the request was pending.
								if(userList.get(i).getId() == u.getId()){
									userList.remove(i);
									break;
								}
							}
						} catch(Exception e){}
						view.showEmpty(userList.isEmpty());
					}
					// The reason toast is shown whether or not the error code is 0.
					view.showToast(p.getError_reason());
				}
			}
		});
	}
	public void onItemLongPress(int position) {
		view.showItemMenu(position);
	}

	public UserListP getProtocol() {
		return protocol;
	}
	
	public void finishRefreshDelayed() {
		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
                view.requestDataFinish();
			}
		}, 200);
	}

}
