package app.guard2;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.callback.UrlHandler;
import app.view.BaseView;

import android.os.Handler;
import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GuardListP;
import com.app.model.protocol.bean.GuardInfo;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

public class GuardListPresenter extends BasePresenter {

    public GuardListView view;
    public GuardInfo guardInfo;
    public GuardListP.ButtonInfo buttonInfo;
    /**
     * Holds the latest response and is also passed into each load call; it starts as an empty
     * GuardListP so refresh and loadMore never see null.
     */
    public GuardListP guardList;
    public List<User> users;
    public DynamicUserApi apiService;
    /**
     * Passed unchanged to every load; only setPage changes it.
     */
    public int page;
    public UrlHandler urlInterceptor = new UrlHandler() {
        @Override
        public boolean intercept(Object target) {
            // The target is cast to String, so a target of any other type throws
            // ClassCastException here.
            String url = (String) target;
            if (!TextUtils.isEmpty(url) && url.startsWith("app://gifts")) {
                view.openGifts();
                // Returning true marks the link as consumed once the gift screen has been opened.
                return true;
            }
            return false;
        }

        @Override
        public void onHandled(Object obj) {
        }
    };
    public RequestDataCallback<GuardListP> guardListCallback = new RequestDataCallback<GuardListP>(false, true, this) {
        @Override
        public void dataCallback(GuardListP guard) {
            // Loading ends first, so the view leaves its loading state even when the response is
            // rejected or carries an error.
            view.requestDataFinish();
            if (GuardListPresenter.this.handleResult(guard, true)) {
                if (guard.getError() == 0) {
                    // A refresh clears the users of the request, so the old list is dropped
                    if (guardList.getUsers() == null) {
                        users.clear();
                    }
                    // The next refresh or loadMore passes this response object back to
                    // loadGuardList.
                    guardList = guard;
                    guardInfo = guard.getGuard_info();
                    buttonInfo = guard.getButton_info();
                    if (guard.getUsers() != null) {
                        users.addAll(guard.getUsers());
                    }
                    // The empty check covers all accumulated users, not only this page, so an
                    // empty later page does not show the empty state.
                    view.showEmptyState(users.isEmpty());
                    return;
                }
                // On a non-zero error, only the reason is shown, and the list and saved info stay
                // unchanged.
                view.showToast(guard.getError_reason());
            }
        }
    };

    public GuardListPresenter(GuardListView view2) {
        view = view2;
        users = new ArrayList<>();
        guardList = new GuardListP();
        apiService = ApiFactory.dynamicUserApi();
    }

    public void setPage(int page2) {
        page = page2;
    }

    public void onMessage(String message) {
    }

    public void onStatusChanged(int status) {
    }

    public void registerUrlHandler(String pageTag) {
        super.requestWithCallback(pageTag, urlInterceptor);
    }

    public GuardInfo getGuardInfo() {
        return guardInfo;
    }

    public GuardListP.ButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public GuardListP getGuardList() {
        return guardList;
    }

    public List<User> getUsers() {
        return users;
    }

    public User getUser(int position) {
        try {
            // Any exception, such as position 3 with three users, gives null.
            return users.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    public void openUser(int position) {
        if (getUser(position) != null) {
            view.openUserProfile(getUser(position));
        }
    }

    public void refresh() {
        // Clearing users here is the signal the callback reads to drop the old list before adding
        // the new results.
        guardList.setUsers(null);
        view.showProgress();
        apiService.loadGuardList(page, guardList, guardListCallback);
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadMore() {
        if (guardList.isLastPaged()) {
            // On the last page no request is sent; only the loading state is closed.
            finishLoadingDelayed();
        } else {
            apiService.loadGuardList(page, guardList, guardListCallback);
        }
    }

    public void finishLoadingDelayed() {
        // A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestDataFinish();
            }
        }, 200);
    }
}
