/*
 * Drives a user profile screen. loadUser fetches the profile and starts the first feed page, and
 * each later action (follow, block, remark, ring, gift, greet, abilities) sends one request and
 * reports the outcome to the UserDetailView. Each response callback first passes the result
 * through handleResult and stops when it is rejected. Several actions return early while the
 * cached user is null. Others (follow, unfollow, updateRemark, reactToDynamic, checkDynamicStatus,
 * blockUser, unblockUser, loadAudioLike) read the cached user directly, so they need a loaded
 * profile. Feed pages accumulate in feeds, and a round counter drops responses from before the
 * latest refresh.
 */
package app.userdetail;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;

import android.text.TextUtils;

import com.app.model.net.HTTPCaller;
import com.app.model.net.NameValuePair;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AbilitiesP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.form.UserForm;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.DialogButton;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.GreetCheck;
import com.app.model.protocol.bean.Like;
import com.app.model.protocol.bean.Ring;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.callback.UrlHandler;
import app.view.BaseView;

public class UserDetailPresenter extends BasePresenter {

    public UserDetailPresenter(UserDetailView view) {
        this.view = view;
        this.feedRequest = new DynamicListP();
        this.feeds = new ArrayList<>();
        api = ApiFactory.dynamicUserApi();
    }

    public UserDetailView view;

    public User user;

    public DynamicUserApi api;

    public int userId;

    public AbilitiesP abilities;

    /**
     * Doubles as the paging cursor. refreshFeeds clears its feed list so the next response counts
     * as a first page, and each successful response replaces it, so loadMoreFeeds sends the last
     * page's state back as the next request.
     */
    public DynamicListP feedRequest;
    public List<Dynamic> feeds;
    /**
     * Set by loadMoreFeeds and cleared when a feed response is handled, so a second load-more is
     * ignored while one is in flight.
     */
    public boolean loadingFeeds = false;
    // Bumped by each refresh; feed responses from an earlier round are ignored
    private int feedRound = 0;
    // Time of the first successful profile load, used for the visit report
    public long lastVisitTime = 0;

    /**
     * Keeps lastVisitTime at the first successful load, so later reloads, such as the one after a
     * remark update, do not reset the visit clock.
     */
    public boolean firstLoad = true;


    /**
     * Starts a fresh feed round before the profile request, so feeds and profile load in parallel.
     */
    public void loadUser(int userId) {
        this.userId = userId;
        this.feedRequest.setUserId(userId);
        refreshFeeds();
        api.loadUserByPair(String.valueOf(userId), "user_detail", new RequestDataCallback<User>(false, true, this) {
            @Override
            public void dataCallback(final User user) {
                view.requestDataFinish();
                if (!handleResult(user, true)) {
                    return;
                }
                // Error code 0 means success here. Any other code leaves the cached user unchanged
                // and shows the server's reason.
                if (user.getError() == 0) {
                    UserDetailPresenter.this.user = user;
                    if (firstLoad) {
                        lastVisitTime = System.currentTimeMillis();
                        firstLoad = false;
                    }
                    view.showUser(UserDetailPresenter.this.user);
                } else {
                    view.showToast(user.getError_reason());
                }
            }
        });
    }


    public void reactToDynamic(int status) {
        api.loadDynamicByPair(String.valueOf(user.getId()), String.valueOf(status), new RequestDataCallback<Dynamic>() {
            @Override
            public void dataCallback(Dynamic dynamic) {
                if (!handleResult(dynamic, true)) {
                    return;
                }
                view.showToast(dynamic.getError_reason());
            }
        });
    }


    /**
     * Returns the first dialog ability of the given type that carries a tip popup. Buttons without
     * a popup are skipped even when their type matches. Null comes back before abilities have
     * loaded or when nothing matches.
     */
    public DialogButton findDialogButton(String buttonType) {
        if (this.abilities == null) {
            return null;
        }
        List<DialogButton> buttons = abilities.getDialog();
        if (buttons != null && !buttons.isEmpty()) {
            for (DialogButton button : buttons) {
                if (button.getTip_popup() != null) {
                    if (TextUtils.equals(buttonType, button.getType())) {
                        return button;
                    }
                }
            }
        }
        return null;
    }


    public void checkDynamicStatus() {
        api.loadDynamicById(user.getId(), new RequestDataCallback<Dynamic>() {
            @Override
            public void dataCallback(Dynamic dynamic) {
                if (handleResult(dynamic, true)) {
                    if (dynamic.isSuccess()) {
                        view.showDynamicStatus(dynamic.getStatus());
                    } else {
                        // The view receives -1 when the server answers without success.
                        view.showDynamicStatus(-1);
                    }
                }
            }
        });
    }

    public void loadDefaultGreet() {
        if (user == null) {
            return;
        }
        view.showProgress();
        api.checkGreetByName(String.valueOf(user.getId()), new RequestDataCallback<GreetCheck>(this) {
            @Override
            public void dataCallback(GreetCheck greetCheck) {
                // Hidden before handleResult, so a rejected response still removes the progress
                // indicator.
                view.hideProgress();
                if (!handleResult(greetCheck, true)) {
                    return;
                }
                if (greetCheck.isSuccess()) {
                    view.showGreet(greetCheck.getDefault_greet());
                }
            }
        });
    }

    public void loadAbilities() {
        if (user == null) {
            return;
        }
        api.loadAbilities(user.getId(), "dialog", new RequestDataCallback<AbilitiesP>() {
            @Override
            public void dataCallback(AbilitiesP response) {
                if (!handleResult(response, true)) {
                    return;
                }
                // Abilities are cached only on success, so a failed load keeps the previous ones
                // for findDialogButton.
                if (response.isSuccess()) {
                    UserDetailPresenter.this.abilities = response;
                    view.showAbilities(response);
                }
            }
        });
    }

    /**
     * Incrementing feedRound before building the callback makes any response still pending from an
     * older round fail the round check, so stale pages are not appended to the fresh list.
     * Clearing the request's feeds marks the next response as page one for feedsCallback.
     */
    public void refreshFeeds() {
        feedRequest.setFeeds(null);
        feedRequest.setUserId(userId);
        this.view.showProgress();
        api.loadDynamicListByKey("/api/feeds/user", feedRequest, roundCallback(++feedRound));
    }

    /**
     * Captures the round at request time. For example, after two refreshes feedRound is 2, so a
     * late response from round 1 is dropped before it touches loadingFeeds or the list.
     */
    private RequestDataCallback<DynamicListP> roundCallback(final int round) {
        return new RequestDataCallback<DynamicListP>() {
            @Override
            public void dataCallback(DynamicListP list) {
                if (round == feedRound) {
                    feedsCallback.dataCallback(list);
                }
            }
        };
    }


    public void reportVisit() {
        if (user == null) {
            return;
        }
        List<NameValuePair> parameters = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Seconds are sent only once a profile load has stamped lastVisitTime. For example, loaded
        // at 10,000 ms and left at 55,500 ms gives 45 seconds, because integer division drops the
        // remainder.
        if (lastVisitTime > 0) {
            long second = (now - lastVisitTime) / 1000;
            parameters.add(new NameValuePair("seconds", second + ""));
        }
        parameters.add(new NameValuePair("type", "visitor"));
        parameters.add(new NameValuePair("user_id", user.getId() + ""));
        // The report is posted with no callback, so its result never reaches the view.
        HTTPCaller.Instance().post(GeneralResultP.class,
                "/api/users/report", parameters, null);

    }

    public RequestDataCallback<DynamicListP> feedsCallback = new RequestDataCallback<DynamicListP>() {
        @Override
        public void dataCallback(DynamicListP list) {
            // Cleared before handleResult, so a rejected page does not block later load-more
            // calls.
            loadingFeeds = false;
            view.requestDataFinish();
            if (!handleResult(list, true)) {
                return;
            }
            if (list.isSuccess()) {
                // feedRequest holding null feeds means this is the first page after a refresh, so
                // earlier items are discarded; otherwise the page is appended.
                if (feedRequest != null && feedRequest.getFeeds() == null) {
                    feeds.clear();
                }
                // The response becomes the next request and carries its paging state into
                // loadMoreFeeds.
                feedRequest = list;
                if (feedRequest.getFeeds() != null) {
                    feeds.addAll(feedRequest.getFeeds());
                }
                view.showFeeds(feeds, list.getTotal_entries());
            } else {
                view.showToast(list.getError_reason());
            }
        }
    };

    public Dynamic getFeedAt(int pos) {
        // Positions that are negative or past the end return null instead of throwing.
        if (pos < feeds.size() && pos >= 0) {
            return feeds.get(pos);
        }
        return null;
    }

    public List<Dynamic> getFeeds() {
        return feeds;
    }


    /**
     * When the last page was already fetched, only the view's loading state is finished. A new
     * page reuses the current round rather than starting one, so a page requested before a refresh
     * is dropped when it arrives.
     */
    public void loadMoreFeeds() {
        if (feedRequest.isLastPaged()) {
            view.requestDataFinish();
        } else if (loadingFeeds) {
            return;
        } else {
            loadingFeeds = true;
            feedRequest.setUserId(userId);
            api.loadDynamicListByKey("/api/feeds/user",
                    feedRequest, roundCallback(feedRound));
        }
    }


    /**
     * An unchanged remark skips the request. On success the local user is updated at once and then
     * reloaded from the server. The server's message is shown whether or not it succeeded.
     */
    public void updateRemark(final String text) {
        if (TextUtils.equals(user.getRemark(), text)) {
            return;
        }
        view.startRequestData();
        api.submitBaseByPairText(String.valueOf(user.getId()), text, new RequestDataCallback<BaseProtocol>(this) {
            @Override
            public void dataCallback(BaseProtocol protocol) {
                view.requestDataFinish();
                if (!handleResult(protocol, true)) {
                    return;
                }
                if (protocol.isSuccess()) {
                    user.setRemark(text);
                    view.onRemarkUpdated(user);
                    loadUser(user.getId());
                }
                view.showToast(protocol.getError_reason());
            }
        });
    }


    public void follow() {
        api.submitBaseByNumber(user.getId(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (!handleResult(result, true)) {
                    return;
                }
                if (result.getError() == 0) {
                    user.setFollowing(true);
                    // Posting the updated user on the default EventBus lets other subscribers see
                    // the new following state.
                    EventBus.getDefault().post(user);
                    view.onFollowChanged(user);
                }
                view.showToast(result.getError_reason());
            }
        });
    }


    public void unfollow() {
        api.submitBaseById(user.getId(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (!handleResult(result, true)) {
                    return;
                }
                // Unlike follow, success here is judged with isSuccess rather than error code 0.
                if (result.isSuccess()) {
                    user.setFollowing(false);
                    EventBus.getDefault().post(user);
                    view.onFollowChanged(user);
                }
                view.showToast(result.getError_reason());
            }
        });
    }

    /**
     * Leaving the profile: the time spent on it is reported.
     */
    public void releaseAll() {
        reportVisit();
    }

    /**
     * True until the profile has loaded.
     */
    public boolean isEmpty() {
        return getUserInfo() == null;
    }

    /**
     * Opens the chat with this user, where a free chat card is used.
     */
    public void openFreeChat() {
        if (user != null) {
            getDataModel().openChat(new UserForm(user.getId(), user.getAvatar_url(), "user_detail"));
        }
    }

    /**
     * A dialog button that carries a tip popup shows the tip instead of acting.
     */
    public void handleDialogButton(DialogButton button, boolean hint) {
        if (button != null && button.getTip_popup() != null) {
            ApiFactory.commonApi().showTip(button.getTip_popup());
        } else if (hint) {
            view.showToast("暂时无法使用");
        }
    }

    /**
     * 1 stops this user from seeing my feeds, 0 lets them again.
     */
    public void setFeedRequestPrivacy(int status) {
        // Uses userId rather than the cached user, so it does not depend on the profile having
        // loaded. Only the server's message is shown.
        ApiFactory.dynamicUserApi().submitBaseWithIndex(String.valueOf(userId), "feed_forbidden", status, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol obj) {
                if (handleResult(obj, true)) {
                    view.showToast(obj.getError_reason());
                }
            }
        });
    }

    public User getUserInfo() {
        return user;
    }


    public void blockUser() {
        api.loadGeneralResultByIndex(user.getId(), new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP result) {
                if (!handleResult(result, true)) {
                    return;
                }
                if (result.isSuccess()) {
                    // The local blacking flag flips only on success; toggleBlock reads this flag
                    // to choose the next request.
                    user.setBlacking(true);
                    view.showToast(result.getError_reason());
                } else {
                    view.showToast(result.getError_reason());
                }
            }
        });
    }

    public void unblockUser() {
        api.loadGeneralResultById(user.getId(), new RequestDataCallback<GeneralResultP>() {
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

    public void loadAudioLike() {
        api.loadLikeByPair(String.valueOf(user.getId()), "audio", new RequestDataCallback<Like>() {
            @Override
            public void dataCallback(Like like) {
                if (!handleResult(like, true)) {
                    return;
                }
                if (like.isSuccess()) {
                    view.showAudioLike(like.getAudio_like_num());
                } else {
                    view.showToast(like.getError_reason());
                }
            }
        });
    }

    public void toggleBlock() {
        if (user == null) {
            return;
        }
        // The request is chosen from the cached flag, so the flag must match the server for the
        // toggle to send the right one.
        if (user.isBlacking()) {
            unblockUser();
        } else {
            blockUser();
        }
    }

    public void toggleFollow() {
        if (user == null) {
            return;
        }
        if (user.isFollowing()) {
            unfollow();
        } else {
            follow();
        }
    }

    public void sendRing() {
        if (user == null) {
            return;
        }
        api.loadRing("profile", user.getId(), new RequestDataCallback<Ring>() {
            @Override
            public void dataCallback(Ring data) {
                if (!handleResult(data, true)) {
                    return;
                }
                if (data.isSuccess()) {
                    // showRing runs only on success, while the server's message is shown either
                    // way.
                    view.showRing();
                }
                view.showToast(data.getError_reason());
            }

        });
    }


    public UrlHandler urlHandler = new UrlHandler() {
        @Override
        public boolean handleUrl(Object obj) {
            String url = (String) obj;
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("app://gifts")) {
                    //送礼物
                    view.showGifts();
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onHandled(Object obj) {

        }
    };


    public void openUrl(String url) {
        super.requestWithCallback(url, urlHandler);
    }

    public void sendGift(Gift gift, Integer count) {
        String id = String.valueOf(userId);
        // Sends to userId, not the cached user, and does nothing when gift is null. The result
        // goes to the shared giftCallback.
        if (TextUtils.isEmpty(id) || gift == null) {
            return;
        }
        ApiFactory.giftApi().sendGift("user_detail", id, gift.getId(), count, giftCallback);
    }

    public final RequestDataCallback<Gift> giftCallback = new RequestDataCallback<Gift>(this) {
        @Override
        public void dataCallback(Gift gift) {
            // handleResult is called with false here, unlike the other callbacks, and only a
            // failure reaches the view, as a toast.
            if (!handleResult(gift, false)) {
                return;
            }
            if (gift.isSuccess()) {

            } else {
                view.showToast(gift.getError_reason());
            }
        }
    };

    public void call(String callType) {
        if (user == null) {
            return;
        }
        MLog.i("xiaoming", "拨打类型:" + "video");
        // The whole User object is handed to the common API along with the requested call type.
        ApiFactory.commonApi().call(user, callType);
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }
}
