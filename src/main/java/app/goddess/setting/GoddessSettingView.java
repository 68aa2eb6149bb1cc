/*
 * Callbacks GoddessSettingPresenter uses to deliver the user, menus, price options and the results
 * of price and do-not-disturb changes.
 */
package app.goddess.setting;

import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.User;

import java.util.List;

import app.view.BaseView;

/**
 * 女神设置
 */
public interface GoddessSettingView extends BaseView {

    void onDisturbChanged(int status); // 免打扰状态改变

    /**
     * fieldName is the key that was passed to updatePrice.
     */
    void onPriceUpdated(String fieldName, User user);

    void showMenus(List<TabMenu> menuList);

    void showUser(User user);

    void showPriceOptions(List<UserOptionP.Price> priceOptions);

}
