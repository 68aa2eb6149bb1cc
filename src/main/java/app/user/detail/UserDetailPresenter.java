/*
 * Drives a user profile screen. loadUser fetches the profile and the first page of that user's
 * feeds, and the request callbacks push the results into UserDetailView. Follow, blacklist and
 * remark actions work on the last loaded user and change its local state only after the server
 * reports success. Feed paging reuses feedsRequest as both the outgoing request and the last
 * response, and loadingFeeds keeps load-more requests from overlapping. reportVisit sends how long
 * the profile has been open since the first successful load.
 */
package app.user.detail;

import android.text.TextUtils;

import com.app.model.net.HTTPCaller;
import com.app.model.net.NameValuePair;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.callback.UrlHandler;
import app.view.BaseView;

public class UserDetailPresenter extends BasePresenter {
	public User user;
	public int userId;
	/**
	 * Set on the first successful profile load; while it is still 0, reportVisit leaves out the
	 * duration.
	 */
	public long visitStartTime = 0;
	/**
	 * Keeps later reloads, such as the one after a remark change, from restarting the visit timer.
	 */
	public boolean firstLoad = true;
	public UserDetailView view;
	public DynamicUserApi api;

    /**
     * Starts as an empty request and is replaced by each successful feed response, so the server's
     * paging state goes back out with the next page request.
     */
    public DynamicListP feedsRequest;
    public List<Dynamic> feeds;
	/**
	 * True while a feed request is in flight, and loadMoreFeeds does nothing while it is set.
	 */
	public boolean loadingFeeds = false;
	
	public UserDetailPresenter(UserDetailView view) {
		// Handler for app://gifts links; created but not kept
		new UrlHandler(){

			@Override
			public void onHandled(Object obj) {
			}

			@Override
			public boolean handle(Object obj) {
				String url = (String) obj;
				if(!TextUtils.isEmpty(url)){
					if(url.startsWith("app://gifts")){
						UserDetailPresenter.this.view.showGifts();
						return true;
					}
				}
				return false;
			}
			
		};
		this.view = view;
		feedsRequest = new DynamicListP();
		feeds = new ArrayList<Dynamic>();
		api = ApiFactory.dynamicUserApi();
	}

	@Override
	public BaseView getBaseView() {
		return view;
	}

	/**
	 * The feed request goes out before the profile request, so the two run in parallel, and each
	 * response calls requestDataFinish.
	 */
	public void loadUser(int userId) {
		this.userId = userId;
		feedsRequest.setUserId(userId);
		loadFeeds();

		api.loadUserByPair(String.valueOf(userId), "user_detail", 
				new RequestDataCallback<User>(false, true, this) {
					@Override
					public void dataCallback(User result) {
						view.requestDataFinish();
						if (handleResult(result, true)) {
							// Only a response with error 0 is stored, so actions that check for a
							// null user stay no-ops until then.
							if (result.getError() == 0) {
								user = result;
								if (firstLoad) {
									visitStartTime = System.currentTimeMillis();
									firstLoad = false;	
								}
								view.showUserDetail(user);
							} else {
								view.showToast(result.getError_reason());
							}
						}
					}
				});
	}

	public User getCurrentUser() {
		return user;
	}

	public void reportVisit() {
		if (user == null) {
			return;
		}
		
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		long now = System.currentTimeMillis();
		if (visitStartTime > 0) {
			// Integer division truncates to whole seconds: a start at 10000 ms and a report at
			// 75500 ms send 65.
			long seconds = (now - visitStartTime) / 1000;
			parameters.add(new NameValuePair("seconds", ""+seconds));
		}
		parameters.add(new NameValuePair("type", "visitor"));
		parameters.add(new NameValuePair("user_id", ""+user.getId()));
		HTTPCaller.Instance()
			.post(GeneralResultP.class, "/api/users/report", parameters, null);
	}
	
	/**
	 * The two request methods read user without checking it, so they rely on this null check when
	 * reached from here.
	 */
	public void toggleBlacklist() {
		if (user == null) {
			return;
		}
		if (user.isBlacking()) {
			unblacklistUser();
		} else {
			blacklistUser();	
		}
	}

	public void unblacklistUser() {
		api.loadGeneralResultById(user.getId(), 
				new RequestDataCallback<GeneralResultP>() {
					@Override
					public void dataCallback(GeneralResultP result) {
						if (!handleResult(result, true)) {
							return;
						}
						if (result.isSuccess()) {
							user.setBlacking(false);
							view.showToast(result.getError_reason());
						} else {
							view.showToast(result.getError_reason());
						}
					}
				});
	}

	public void blacklistUser() {
		api.loadGeneralResultByIndex(user.getId(), 
				new RequestDataCallback<GeneralResultP>() {
					@Override
					public void dataCallback(GeneralResultP result) {
						if (!handleResult(result, true)) {
							return;
						}
						if (result.isSuccess()) {
							user.setBlacking(true);
							view.showToast(result.getError_reason());
						} else {
							view.showToast(result.getError_reason());
						}
					}
				});
	}

	public void call(String type) {
		if (user == null) {
			return;
		} 
		MLog.i("zhangsan", "拨打类型:video");
		ApiFactory.commonApi().call(user, type);
	}

	/**
	 * There is no null check here, so user must already be loaded. TextUtils.equals treats two
	 * nulls as equal, so an unchanged remark sends no request.
	 */
	public void updateRemark(final String remark) {
		if (TextUtils.equals(user.getRemark(), remark)) {
			return;
		}
		view.startRequestData();              										
		api.submitBaseByPairText(String.valueOf(user.getId()), 
				remark, 
				new RequestDataCallback<BaseProtocol>(this) {
					@Override
					public void dataCallback(BaseProtocol result) {
					    view.requestDataFinish();
					    if (handleResult(result, true)) {
					        // The local remark changes first so the view updates at once. loadUser
					        // then refetches the profile and restarts the feed list from the first
					        // page.
					        if (result.isSuccess()) {
					        	user.setRemark(remark);
					            view.onRemarkUpdated(user);
					            loadUser(user.getId());
					        }
					    	// The server's reason is shown whether or not the update succeeded.
					    	view.showToast(result.getError_reason());
					    }
					}
				});
	}

	public void toggleFollow() {
		if (user == null) {
			return;
		}
		if (user.isFollowing()) {
			unfollowUser();
		} else {
			followUser();	
		}
	}

	public void unfollowUser() {
		api.submitBaseById(user.getId(),
				new RequestDataCallback<BaseProtocol>() {
					@Override
					public void dataCallback(BaseProtocol result) {
						if (!handleResult(result, true)) {
							return;
						}
						if (result.isSuccess()) {
							user.setFollowing(false);
							// Posting the updated user on the default EventBus lets other
							// subscribers pick up the new follow state.
							EventBus.getDefault().post(user);
							view.onFollowChanged(user);
						}
						view.showToast(result.getError_reason());
					}
				});
	}

	public void followUser() {
		api.submitBaseByNumber(user.getId(),
				new RequestDataCallback<BaseProtocol>() {
					@Override
					public void dataCallback(BaseProtocol result) {
						if (!handleResult(result, true)) {
							return;
						}
						// Success here is judged by error code 0, while unfollowUser uses
						// isSuccess.
						if (result.getError() == 0) {
							user.setFollowing(true);
							EventBus.getDefault().post(user);
							view.onFollowChanged(user);
						}
						view.showToast(result.getError_reason());
					}
				});
	}

    public List<Dynamic> getFeedsList() {
		return feeds;
	}

    /**
     * Nulling the feeds on the request marks a fresh load, which makes feedsCallback empty the
     * list before adding the new page. This method does not check loadingFeeds.
     */
    public void loadFeeds() {
    	feedsRequest.setFeeds(null);
    	feedsRequest.setUserId(userId);
    	loadingFeeds = true;
		view.showProgress();
        api.loadDynamicListByKey("/api/feeds/user", feedsRequest, feedsCallback); 
    }

	public void loadMoreFeeds() {
        // On the last page no request is sent, and requestDataFinish only ends the loading
        // indicator.
        if (feedsRequest.isLastPaged()) {
            view.requestDataFinish();
        } else if (loadingFeeds) {
            return;
        } else {
        	loadingFeeds = true;
        	feedsRequest.setUserId(userId);
            api.loadDynamicListByKey("/api/feeds/user", feedsRequest, feedsCallback);
        }
    }

    public RequestDataCallback<DynamicListP> feedsCallback = new RequestDataCallback<DynamicListP>() {
        @Override
        public void dataCallback(DynamicListP result) {
            // Cleared before the result is checked, so a failed page can be requested again.
            loadingFeeds = false;
            view.requestDataFinish();
            if (handleResult(result, true)) {
                if (result.isSuccess()) {
                	// The list is cleared only when the request just sent carried no feeds. If a
                	// response itself carries no feeds, the next response is treated as fresh too.
                	if(feedsRequest!=null&&feedsRequest.getFeeds()==null){
                		feeds.clear();
                	}
                	feedsRequest = result;
                	   
                	if(result.getFeeds()!=null){
                		feeds.addAll(result.getFeeds());
                	}
                	// The whole accumulated list is passed on, together with the server's total
                	// entry count.
                	view.showFeeds(feeds,result.getTotal_entries());
                } else {
                    view.showToast(result.getError_reason());
                }
            }
        }
    };
	
}
