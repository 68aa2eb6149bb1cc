/*
 * Drives the goddess settings screen. It loads the current user, the menu list, price options and
 * plugin update status, and it sends price and do-not-disturb changes, reporting the results to
 * GoddessSettingView. The menus list is owned here and read by GoddessMenuAdapter through
 * getMenuList and getMenu. Every callback gates its work on handleResult.
 */
package app.goddess.setting;

import app.api.ApiFactory;
import app.api.AppConfigApi;
import app.api.DynamicUserApi;
import app.base.BasePresenter;

import android.text.TextUtils;

import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AppMenusP;
import com.app.model.protocol.PluginUpdateP;
import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.view.BaseView;

/**
 * 女神设置
 */
public class GoddessSettingPresenter extends BasePresenter {

    public GoddessSettingView view;
    public DynamicUserApi userApi;
    public AppConfigApi appApi;
    /**
     * Created empty in the constructor and never null. Each successful loadMenus appends to it,
     * and it is never cleared here.
     */
    public List<TabMenu> menus;//菜单
    /**
     * Request map reused across price updates; it is cleared first so each request carries only
     * one key.
     */
    public Hashtable<String, String> priceParams;

    public GoddessSettingPresenter(GoddessSettingView view) {
        this.view = view;
        this.userApi = ApiFactory.dynamicUserApi();
        this.appApi = ApiFactory.appConfigApi();
        menus = new ArrayList<>();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Kept in a field so every registerUserCallback call passes the same callback instance.
     */
    public RequestDataCallback<User> userCallback = new RequestDataCallback<User>(false, false) {
        @Override
        public void dataCallback(User protocol) {
            super.dataCallback(protocol);
            if (handleResult(protocol, true)) {
                view.showUser(protocol);
            }
        }
    };

    /**
     * 注册数据回调
     */
    public void registerUserCallback() {
        // Fetches a service from the factory instead of using the userApi field.
        ApiFactory.dynamicUserApi().loadUser(userCallback);
    }


    /**
     *
     * 加载女神设置菜单
     */
    public void loadMenus() {
        appApi.loadAppMenus("video_goddess_setting", new RequestDataCallback<AppMenusP>() {
            @Override
            public void dataCallback(AppMenusP protocol) {
                if (handleResult(protocol, true)) {
                    if (protocol.getError() == 0) {
                        MLog.d("videoWomanListitemArray:" + protocol.getApp_menus());
                        List<TabMenu> tabMenus = protocol.getApp_menus();
                        // Only a non-empty list is added and shown; an empty list leaves both
                        // menus and the view unchanged.
                        if(!tabMenus.isEmpty()){
                            menus.addAll(protocol.getApp_menus());
                            view.showMenus(protocol.getApp_menus());
                        }
                    } else {
                        view.showToast(protocol.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * 获取菜单列表
     */
    public List<TabMenu> getMenuList() {
        return menus;
    }

    /**
     * 获取菜单
     */
    public TabMenu getMenu(int position) {
        // Returns null for a position at or past the end: with 2 menus, position 2 gives null.
        return menus != null && menus.size() > position ? menus.get(position) : null;
    }

    /**
     * Menu 被点击
     */
    public void onMenuClick(TabMenu menu) {
        // Menus without a URL do nothing when clicked.
        if (!TextUtils.isEmpty(menu.getUrl())) {
            getDataModel().openUrl(menu.getUrl());
        }
    }

    /**
     * 加载价格设置
     */
    public void loadPriceOptions() {
        userApi.loadUserOption("video_dating_price", new RequestDataCallback<UserOptionP>() {
            @Override
            public void dataCallback(UserOptionP protocol) {
                if (handleResult(protocol, true)) {
                    if (protocol.isSuccess()) {
                        view.showPriceOptions(protocol.getPrice_options());
                    } else {
                        view.showToast(protocol.getError_reason());
                    }
                }
            }
        });
    }


    /**
     * 偏好设置
     */
    public void updatePrice(final String key, UserOptionP.Price price) {
        if (priceParams == null) {
            priceParams = new Hashtable<>();
        } else {
            priceParams.clear();
        }
        // The price becomes a string by concatenation, so a price of 30 is sent as "30" under the
        // given key.
        priceParams.put(key, "" + price.getPrice());
        userApi.loadUserByParams(priceParams, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User protocol) {
                if (handleResult(protocol, true)) {
                    if (protocol.isSuccess()) {
                        // The key is echoed so the view knows which field changed.
                        view.onPriceUpdated(key, protocol);
                    }
                    // The server's reason is shown as a toast after both success and failure.
                    view.showToast(protocol.getError_reason());
                }
            }
        });


    }

    /**
     * 检测插件更新
     */
    public void checkPluginUpdate() {
        userApi.loadPluginUpdate("", new RequestDataCallback<PluginUpdateP>(this) {
            @Override
            public void dataCallback(PluginUpdateP protocol) {
                super.dataCallback(protocol);
                if (handleResult(protocol, true)) {
                    // The toast appears only when the server returned a non-empty reason.
                    if (!TextUtils.isEmpty(protocol.getError_reason())) {
                        getDataModel().showToast(protocol.getError_reason());
                    }
                }
            }
        });
    }


    /**
     * 免打扰状态
     */
    public void setDisturb(boolean open) {
        userApi.loadUserByFlag(open, new RequestDataCallback<User>(this) {
            @Override
            public void dataCallback(User protocol) {
                if (handleResult(protocol, true) && protocol.isSuccess()) {
                    // The new status is written to the runtime user before the view is notified,
                    // so other readers of that user see it too.
                    BaseRuntimeData.getInstance().getUser().setDisturb_status(protocol.getDisturb_status());
                    view.onDisturbChanged(protocol.getDisturb_status());
                    view.showToast(protocol.getError_reason());
                } else {
                    // When the request is rejected or fails, the view receives the fixed status 2
                    // and no toast.
                    view.onDisturbChanged(2);
                }
            }
        });

    }

}
