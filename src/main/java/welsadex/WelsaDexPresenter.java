/*
 * Holds the menu rows for the switch list and sends each toggle to the server as a single
 * key/value update. toggleMenu changes the local status first, so the switch reflects the tap at
 * once. When the response arrives, updateStatus writes the server's value back, or 1 on failure,
 * and asks the view to redraw that row.
 */
package welsadex;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.LiveRoomApi;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.GeneralMenu;
import com.app.model.protocol.bean.LiveUser;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.view.BaseView;

/**
 * 描述:PK设置器
 */
public class WelsaDexPresenter extends BasePresenter {
    /**
     * 接口
     */
    public LiveRoomApi requester;
    public WelsaDexView view;

    /**
     * 菜单列表
     */
    public List<GeneralMenu> menus;

    /**
     * 键值数据
     */
    public Hashtable<String, String> updateParams;

    /**
     * 用户
     */
    public LiveUser user;


    /**
     * 初始化构造函数
     */
    public WelsaDexPresenter(WelsaDexView view) {
        this.view = view;
        menus = new ArrayList<>();
        updateParams = new Hashtable<>();
        user = new LiveUser();
        requester = ApiFactory.liveRoomApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }

    /**
     * 添加菜单
     */
    public void addMenu(GeneralMenu menu) {
        menus.add(menu);
    }

    /**
     * 获取菜单数量
     */
    public int getCount(){
        return menus.size();
    }

    /**
     * 获取菜单
     */
    public GeneralMenu getMenu(int index){
        return index < 0 || index >= menus.size() ? null : menus.get(index);
    }

    /**
     * 切换状态
     */
    public void toggleMenu(final int index,final boolean isChecked) {
        final GeneralMenu menu = getMenu(index);
        if (menu == null) return;
        // Status 0 means on (checked) and 1 means off.
        menu.setStatus(isChecked ? 0 : 1);
        // The shared map is cleared so each request carries only this menu's key. A Hashtable
        // rejects a null key or value, so a menu without a key would throw here.
        updateParams.clear();
        updateParams.put(menu.getKey(), String.valueOf(menu.getStatus()));
        requester.loadLiveUserByParams(updateParams, new RequestDataCallback<LiveUser>() {
            @Override
            public void dataCallback(LiveUser object) {
                if (handleResult(object, true)) {
                    // The server's error reason is shown as a toast whenever present, even on
                    // success.
                    if (!TextUtils.isEmpty(object.getError_reason())) {
                        view.showToast(object.getError_reason());
                    }
                    if (object.isSuccess()) {
                        // The value for the menu's key is copied from the returned user. A key
                        // outside these three keeps its local status.
                        if (TextUtils.equals(menu.getKey(), "friend_fight_status")) {
                            updateStatus(index, object.getFriend_fight_status());
                        } else if (TextUtils.equals(menu.getKey(), "match_fight_status")) {
                            updateStatus(index, object.getMatch_fight_status());
                        } else if (TextUtils.equals(menu.getKey(), "recommend_fight_status")) {
                            updateStatus(index, object.getRecommend_fight_status());
                        }
                    }
                    else {
                        // Failure forces the switch off: a switch turned on, giving status 0, goes
                        // back to 1.
                        updateStatus(index, 1);
                    }
                }
                else {
                    updateStatus(index, 1);
                }
            }
        });
    }

    /**
     * 更新状态，通知视图刷新列表
     */
    public final void updateStatus(int index,int status){
        // The index is checked again because the response can arrive after the list has changed.
        if (getMenu(index) == null) return;
        getMenu(index).setStatus(status);
        view.refreshItem(index);
    }

    public LiveUser getUser() {
        return user;
    }
}
