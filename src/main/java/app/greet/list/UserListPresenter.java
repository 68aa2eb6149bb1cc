/*
 * Loads a paged list of users into a list shared with the adapter and drives greeting them. Each
 * request passes the current page object to the list API. userListCallback replaces that object
 * with each reply and appends the reply's users, so loadNextPage grows the list and refresh
 * restarts it. sayHello asks the greeting API whether a user may be greeted, then either shows the
 * default greeting or reports the error, dropping the user when the reply says so.
 */
package app.greet.list;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.api.UserListApi;
import app.base.BasePresenter;

import android.os.Handler;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.GreetCheck;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class UserListPresenter extends BasePresenter {
    public UserListView view;
    /**
     * Holds the last page reply. It is also the paging argument for the next request, and its
     * users field doubles as the refresh signal.
     */
    public UserListP pageData;
    /**
     * Holds the users accumulated across all pages; the adapter reads this same list instance.
     */
    public List<User> users;
    public UserListApi userLoader;

    public UserListPresenter(UserListView view) {
        this.view = view;
        this.pageData = new UserListP();
        this.users = new ArrayList<>();
        userLoader = ApiFactory.userListApi();
        greetService = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public RequestDataCallback<UserListP> userListCallback = new RequestDataCallback<UserListP>(false, true, this) {
        @Override
        public void dataCallback(UserListP result) {
            // This runs before any check, so the loading indicator ends whatever the outcome.
            view.requestDataFinish();
            if (!handleResult(result, true)) return;
            if (result.isSuccess()) {
                // refresh nulls the page's users, so a reply to a refresh first clears the old
                // rows, while replies to loadNextPage keep them. Example: after two pages of 20
                // users, a refresh answered with 20 users leaves 20 in the list, not 60.
                if (pageData.getUsers() == null) {
                    users.clear();
                }
                // The page object is replaced even when the reply has no users, so the next
                // request pages from this reply.
                pageData = result;
                if (result.getUsers() != null) {
                    users.addAll(result.getUsers());
                }

                view.setEmpty(users.isEmpty());
            } else {
                view.showToast(result.getError_reason());
            }
        }
    };

    public List<User> getUsers() {
        return users;
    }

    public void loadNextPage() {
        // At the last page no request is sent, but the view still gets requestDataFinish after 200
        // ms.
        if (pageData.isLastPaged()) {
            finishLoadingDelayed();
        } else {
            userLoader.getBlackList(pageData, userListCallback);
        }
    }

    public void finishLoadingDelayed() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestDataFinish();
            }

        }, 200);
    }

    public User getUser(int pos) {
        // Valid indexes are 0 to size-1; any other index yields null instead of an exception.
        if (pos >= 0 && pos < users.size()) {
            return users.get(pos);
        }
        return null;
    }

    public void refresh() {
        // Nulling the page's users makes userListCallback treat the next reply as a fresh first
        // page.
        pageData.setUsers(null);
        view.showProgress();
        userLoader.getBlackList(pageData, userListCallback);
    }


    public DynamicUserApi greetService;
    //发送招呼
    public void sayHello(int pos) {
        view.showProgress();
        greet(pos);
    }

    /**
     * The success branch reuses pos, so it must still index the same user when the reply arrives.
     */
    public void greet(final int pos) {
        final User user = getUser(pos);
        if (user == null) {
            return;
        }
        // The user's id is sent as a string.
        greetService.checkGreetByName(user.getId() + "", new RequestDataCallback<GreetCheck>() {
            @Override
            public void dataCallback(GreetCheck result) {
                view.requestDataFinish();
                if (!handleResult(result, true)) return;
                if (result.isSuccess()) {
                    view.showGreetDefault(pos, result.getDefault_greet());
                } else {
                    // When is_clear is set on a failed check, this user is dropped from the list.
                    if(result.isIs_clear()){
                        // This removes the user object captured when the request started, not the
                        // index, so the right entry goes even if the list shifted meanwhile.
                        users.remove(user);
                        view.setEmpty(users.isEmpty() );
                    }
                    view.showToast(result.getError_reason());
                }
            }
        });
    }



    public UserListP getPageData() {
        return pageData;
    }
}
