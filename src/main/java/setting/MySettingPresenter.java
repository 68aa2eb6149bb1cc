package setting;

import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Menu;
import com.app.model.protocol.bean.ThirdLogin;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * Settings page: the account binding rows, WeChat binding, beauty settings and logout.
 */
public class MySettingPresenter extends BasePresenter {
    public MySettingView view;
    public List<Menu> menus;

    public MySettingPresenter(MySettingView view) {
        this.view = view;
        this.menus = buildMenus();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public final List<Menu> buildMenus() {
        List<Menu> list = new ArrayList<>();
        list.add(newMenu("绑定手机号", "app://users/bind_mobile"));
        list.add(newMenu("绑定微信", "app://users/bind_weixin"));
        return list;
    }

    public final Menu newMenu(String title, String url) {
        Menu menu = new Menu();
        menu.setTitle(title);
        menu.setUrl(url);
        return menu;
    }

    public List<Menu> getMenus() {
        return menus;
    }

    public Menu getMenu(int position) {
        return menus.get(position);
    }

    /**
     * Row subtitle: whether the account is already bound.
     */
    public String getMenuState(Menu menu) {
        User user = getUser2();
        if (user == null) {
            return "";
        }
        if ("app://users/bind_mobile".equals(menu.getUrl())) {
            return user.isIs_bind_mobile() ? "已绑定" : "未绑定";
        }
        if ("app://users/bind_weixin".equals(menu.getUrl())) {
            return user.isIs_bind_weixin() ? "已绑定" : "未绑定";
        }
        return "";
    }

    public void openBeauty() {
        getDataModel().openBeautyProperties();
    }

    public void logout() {
        RuntimeData.getInstance().logout();
        getDataModel().logout();
    }

    public void bindWeChat(String accessToken, String appId, String openId) {
        ThirdLogin login = new ThirdLogin();
        login.setThird_type("weixin");
        login.setAccess_token(accessToken);
        login.setApp_id(appId);
        login.setOpenid(openId);
        view.showProgress();
        ApiFactory.dynamicUserApi().loginThirdParty(login, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User obj) {
                view.requestDataFinish();
                if (!handleResult(obj, true)) {
                    return;
                }
                if (obj.isSuccess()) {
                    User current = BaseRuntimeData.getInstance().getUser();
                    if (current != null) {
                        current.setIs_bind_weixin(true);
                    }
                    view.refreshMenus();
                }
                view.showToast(obj.getError_reason());
            }
        });
    }
}
