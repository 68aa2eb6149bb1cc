package app.person;

import android.text.TextUtils;

import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BannerListP;
import com.app.model.protocol.bean.Menu;
import com.app.model.protocol.bean.User;
import com.app.util.SPManager;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * Loads the current user and the "me" banners. Menus of type "top" go to the top grid, the
 * others to the list below it.
 */
public class PersonalPresenter extends BasePresenter {
    public PersonalView view;
    public User user;

    public PersonalPresenter(PersonalView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void fetchUser() {
        ApiFactory.dynamicUserApi().loadUser(new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User obj) {
                if (handleResult(obj, false)) {
                    if (obj.isSuccess()) {
                        user = obj;
                        view.onUserLoaded(obj);
                    } else {
                        view.showToast(obj.getError_reason());
                    }
                }
                view.requestDataFinish();
            }
        });
    }

    public void loadBanners() {
        ApiFactory.appConfigApi().loadBanners("mine", new RequestDataCallback<BannerListP>() {
            @Override
            public void dataCallback(BannerListP obj) {
                if (obj != null && obj.isSuccess()) {
                    view.onBannersLoaded(obj.getBanners());
                } else {
                    view.onBannersLoaded(null);
                }
            }
        });
    }

    /**
     * The profile completion guide is closed for this user for good.
     */
    public void closeGuide() {
        SPManager.getInstance().putBoolean("person_guide_closed" + getCurrentUser().getId(), true);
        if (user != null) {
            user.setGuide_complete_data_text("");
        }
    }

    public void openPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        getDataModel().openUrl(url);
    }

    /**
     * The user loaded by fetchUser, or the runtime user until then.
     */
    public User getUser() {
        return user == null ? BaseRuntimeData.getInstance().getUser() : user;
    }

    public User getCurrentUser() {
        return getUser();
    }

    public List<Menu> getMenus(boolean top) {
        List<Menu> result = new ArrayList<>();
        User current = getUser();
        if (current == null || current.getMenus() == null) {
            return result;
        }
        for (Menu menu : current.getMenus()) {
            if (menu != null && TextUtils.equals("top", menu.getType()) == top) {
                result.add(menu);
            }
        }
        return result;
    }
}
