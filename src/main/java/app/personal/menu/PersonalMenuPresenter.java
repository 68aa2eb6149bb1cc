/*
 * Supplies the personal-page menus and user data to a PersonalMenuView. Top menus are a fixed list
 * of six entries built in the constructor. User menus come from the User fetched by loadUser and
 * stay empty until that request succeeds. Badge checks read SPManager keys made of a fixed prefix
 * plus the BaseRuntimeData user's id, the same keys MenuAdapter writes on click. Index getters
 * return null when data is missing, and list getters return empty lists.
 */
package app.personal.menu;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.view.BaseView;

import c.y.l.m.person.auth.R;

import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.AppMenu;
import com.app.model.protocol.bean.User;
import com.app.util.SPManager;
import com.app.util.Util;

import java.util.ArrayList;
import java.util.List;

public class PersonalMenuPresenter extends BasePresenter {
    public List<AppMenu> menus;
    public DynamicUserApi repository;
    public PersonalMenuView view;
    public User user;

    public PersonalMenuPresenter(PersonalMenuView personalMenuView) {
        this.view = personalMenuView;
        this.menus = buildMenus();
        this.repository = ApiFactory.dynamicUserApi();
        ApiFactory.appConfigApi();
    }

    /**
     * Replaces menus with a new list on each call and also returns it. These urls are the ones
     * MenuAdapter matches, and the first one triggers the recharge statistic.
     */
    public final List<AppMenu> buildMenus() {
        this.menus = new ArrayList();
        this.menus.add(new AppMenu("充值", "url://m/products/diamond", R.mipmap.icon_my_diamom_auth));
        this.menus.add(new AppMenu("我的关注", "app://firends/follow", R.mipmap.icon_my_follow_auth));
        this.menus.add(new AppMenu("我的相册", "app://albums", R.mipmap.icon_my_album_auth));
        this.menus.add(new AppMenu("在线客服", "app://online_service", R.mipmap.icon_my_serice_auth));
        this.menus.add(new AppMenu("实名认证", "app://users/idcard_auth", R.mipmap.icon_my_realname_auth));
        this.menus.add(new AppMenu("设置", "app://users/setting", R.mipmap.icon_my_setting_auth));
        return this.menus;
    }

    @Override
    public BaseView getView() {
        return this.view;
    }

    public boolean isInvitationClicked() {
        return SPManager.getInstance().getBoolean("invitation_hasclick" + getLoginUser().getId(), false);
    }

    /**
     * A stored time of 0 counts as no click. The badge stays hidden only if the stored click time
     * falls on today per Util.isToday, so a click from yesterday reads as false.
     */
    public boolean isTaskClickedToday() {
        long j = SPManager.getInstance().getLong("task_hasclick" + getLoginUser().getId());
        if (j == 0 || !Util.isToday(j)) {
            return false;
        }
        return true;
    }

    /**
     * When handleResult rejects the result, neither the user update nor the toast runs. A failed
     * request keeps the previous user. requestDataFinish is called on every callback path.
     */
    public void loadUser() {
        this.repository.loadUser(new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User user) {
                if (PersonalMenuPresenter.this.handleResult(user, false)) {
                    if (user.isSuccess()) {
                        PersonalMenuPresenter.this.user = user;
                        PersonalMenuPresenter.this.view.onUserLoaded(user);
                    } else {
                        PersonalMenuPresenter.this.view.showToast(user.getError_reason());
                    }
                }
                PersonalMenuPresenter.this.view.requestDataFinish();
            }
        });
    }

    /**
     * Returns null when there is no user or no menus. Otherwise this is a plain list get, which
     * throws for an index out of range.
     */
    public AppMenu getUserMenuAt(int i) {
        User user2 = this.user;
        if (user2 == null || user2.getMenus() == null) {
            return null;
        }
        return (AppMenu) this.user.getMenus().get(i);
    }

    /**
     * Never returns null, so callers can take size() directly.
     */
    public List<AppMenu> getTopMenus() {
        List<AppMenu> list = this.menus;
        return list == null ? new ArrayList() : list;
    }

    public AppMenu getTopMenuAt(int i) {
        List<AppMenu> list = this.menus;
        if (list == null) {
            return null;
        }
        return list.get(i);
    }

    public boolean isBillsClicked() {
        return SPManager.getInstance().getBoolean("m_products_bills_hasclick" + getLoginUser().getId(), false);
    }

    /**
     * Falls back to the runtime user until loadUser succeeds. getUser returns the same value.
     */
    public User getCurrentUser() {
        User user2 = this.user;
        return user2 == null ? BaseRuntimeData.getInstance().getUser() : user2;
    }

    public List<AppMenu> getUserMenus() {
        User user2 = this.user;
        return (user2 == null || user2.getMenus() == null) ? new ArrayList() : this.user.getMenus();
    }

    public User getUser() {
        return getCurrentUser();
    }

    public void openUrl(String url) {
        getDataModel().openUrl(url);
    }

    /**
     * The signed-in user, whose id keys the menu badges.
     */
    public User getLoginUser() {
        return BaseRuntimeData.getInstance().getUser();
    }
}
