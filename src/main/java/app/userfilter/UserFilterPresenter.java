/*
 * Loads the user filter options and saves the chosen age filter through the dynamic user API,
 * reporting results to a UserFilterView. loadFilters keeps the response in options and its video
 * examples in examples; saveAgeFilter only sends and reports.
 */
package app.userfilter;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.VideoExample;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class UserFilterPresenter extends BasePresenter {

    public DynamicUserApi userApi;
    public List<VideoExample> examples;
    public UserOptionP options;
    public UserFilterView view;

    public UserFilterPresenter(UserFilterView view) {
        this.view = view;
        userApi = ApiFactory.dynamicUserApi();
        examples = new ArrayList<>();
    }


    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Sends params as the user_filter_age value. requestDataFinish is called before the result is
     * checked, so it runs even when handleResult rejects the response; success calls
     * onFilterSaved, otherwise the server's error reason is shown as a toast.
     */
    public void saveAgeFilter(String params) {
        Hashtable<String, String> map = new Hashtable<>();
        map.put("user_filter_age", params);
        userApi.loadUserByParams(map, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User user) {
                view.requestDataFinish();
                if (handleResult(user, false)) {
                    if (user.isSuccess()) {
                        view.onFilterSaved();
                    } else {
                        view.showToast(user.getError_reason());
                    }
                }
            }
        });
    }

    public void loadFilters() {
        userApi.loadUserOption("user_filter", new RequestDataCallback<UserOptionP>() {
            @Override
            public void dataCallback(UserOptionP user) {
                if (handleResult(user, true)) {
                    if (user.isSuccess()) {
                        // Examples are replaced only when the response carries a list; a null list
                        // keeps the previous ones.
                        if (user.getExamples() != null) {
                            examples.clear();
                            examples.addAll(user.getExamples());
                        }
                        options = user;
                        view.onOptionsLoaded(user);
                    } else {
                        view.showToast(user.getError_reason());
                    }
                }
            }
        });
    }

}
