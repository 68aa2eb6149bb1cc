package presenter;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.GreetCheck;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;
import ui.callback.RefreshCallback;

/**
 * Today's matches: all start picked, at least one stays picked, and one tap greets the picked
 * ones together.
 */
public class TodayFatePresenter extends BasePresenter implements IGreetSelectActivity {
    public RefreshCallback view;
    public List<User> users = new ArrayList<>();

    public TodayFatePresenter(RefreshCallback view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setUsers(List<User> users) {
        this.users.clear();
        if (users != null) {
            // Only the shown six can be greeted.
            for (int i = 0; i < users.size() && i < 6; i++) {
                User user = users.get(i);
                user.setSelect(true);
                this.users.add(user);
            }
        }
    }

    @Override
    public List<User> getUsers() {
        return users;
    }

    @Override
    public User getUser(int position) {
        return position >= 0 && position < users.size() ? users.get(position) : null;
    }

    @Override
    public boolean isOnlyOneSelected() {
        int count = 0;
        for (User user : users) {
            if (user.isSelect()) {
                count++;
            }
        }
        return count == 1;
    }

    @Override
    public void showToast(String message) {
        view.showToast(message);
    }

    /**
     * The settings behind the gear icon: the greeting settings page.
     */
    public TodayFatePresenter getSettings() {
        return this;
    }

    public void openSettings() {
        getDataModel().openRankingPage();
    }

    public void accost() {
        List<String> ids = new ArrayList<>();
        for (User user : users) {
            if (user.isSelect()) {
                ids.add(String.valueOf(user.getId()));
            }
        }
        if (ids.isEmpty()) {
            view.showToast("至少选择一个搭讪");
            return;
        }
        ApiFactory.dynamicUserApi().checkGreet(TextUtils.join(",", ids), "today_fate", new RequestDataCallback<GreetCheck>(this) {
            @Override
            public void dataCallback(GreetCheck result) {
                if (!handleResult(result, true)) {
                    return;
                }
                if (!TextUtils.isEmpty(result.getError_reason())) {
                    view.showToast(result.getError_reason());
                }
                if (result.isSuccess()) {
                    view.onRefresh();
                }
            }
        });
    }

    public void release() {
        users.clear();
    }
}
