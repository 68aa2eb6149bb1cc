/*
 * Keeps the ordered setting menus and sends each change to the server as a single-key update, then
 * stores the returned user and writes the server's value back into the menu. Both change paths set
 * the menu's status at once, before the request, and settle it later through updateStatus. The
 * shared settings table is cleared before each request, so only the one changed key is sent.
 */
package app.setting.general;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.GeneralMenu;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class GeneralSettingPresenter extends BasePresenter{

    public GeneralSettingView view;
    public List<GeneralMenu> menus;
    public Hashtable<String,String> settings;

    public GeneralSettingPresenter(GeneralSettingView viewV) {
        view = viewV;
        menus = new ArrayList<>();
        settings = new Hashtable<>();
    }


    @Override
    public BaseView getView() {
        return view;
    }

    public int getMenuCount() {
        return menus.size();
    }

    public void addMenu(GeneralMenu menu) {
        menus.add(menu);
    }

    public GeneralMenu getMenu(int position) {
        // Out-of-range positions, negatives included, give null; callers use this to ignore stale
        // indexes.
        if(-1>=position||position>= menus.size()) return null;
        return menus.get(position);
    }

    public void toggleMenu(final int index, boolean isChecked){
        final GeneralMenu menu = getMenu(index);
        if (menu==null) {
            return;
        }
        // Checked maps to 0 and unchecked to 1, matching the adapter's rule that status 0 shows
        // the switch on.
        menu.setStatus(isChecked?0:1);
        settings.clear();
        settings.put(menu.getKey(), String.valueOf(menu.getStatus()));
        ApiFactory.dynamicUserApi().loadUserByParams(settings, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User result) {
                if(handleResult(result,true)){
                    // The reason is shown whenever one is present, even on a successful result.
                    if(!TextUtils.isEmpty(result.getError_reason())){
                        view.showToast(result.getError_reason());
                    }
                    if (result.isSuccess()) {
                        RuntimeData.getInstance().setUser(result);
                        // Each known key reads its own field back from the returned user; e.g.
                        // switching gift_svga_status on sends {gift_svga_status: "0"}, and the row
                        // then takes result.getGift_svga_status(). An unknown key keeps the status
                        // set before the request.
                        if (menu.getKey().equals("feed_notice_status")) {
                            updateStatus(index, result.getFeed_notice_status());
                        }else if (menu.getKey().equals("gift_svga_status")) {
                            updateStatus(index, result.getGift_svga_status());
                        }else if (menu.getKey().equals("mount_svga_status")) {//座驾动画开关
                            updateStatus(index, result.getMount_svga_status());
                        }else if (menu.getKey().equals("close_chat_matching")) {//关闭聊天匹配
                            updateStatus(index, result.getClose_chat_matching());
                        }else if (TextUtils.equals(menu.getKey(),"today_fate_status"))
                        {
                            updateStatus(index, result.getToday_fate_status());
                        }else if(TextUtils.equals(menu.getKey(),"hidden_chat_profit"))//关闭藏匿聊天盈利分成
                        {
                            updateStatus(index, result.getHidden_chat_profit());
                        }
                        return;
                    }
                }
                // Any result that fails handleResult or is not successful leaves the setting off
                // (1).
                updateStatus(index,1);
            }
        });
    }

    public void setSpecialEffect(final int index,String value){
        final GeneralMenu menu = getMenu(index);
        if (menu==null) {
            return;
        }
        // vivid becomes 0 and any other value 1, so the adapter selects the HD or smooth option at
        // once.
        menu.setStatus(TextUtils.equals(value,"vivid") ? 0 : 1);
        settings.clear();
        settings.put("special_effects_type", value);
        ApiFactory.dynamicUserApi().loadUserByParams(settings, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User result) {
                if(handleResult(result,true)){
                    if(handleResult(result,true)){
                        if(!TextUtils.isEmpty(result.getError_reason())){
                            view.showToast(result.getError_reason());
                        }
                        if (result.isSuccess()) {
                            RuntimeData.getInstance().setUser(result);
                            // The server's flag settles the final status: vivid gives 0, otherwise
                            // 1.
                            updateStatus(index,!result.isVivid()?1:0);
                            return;
                        }
                    }
                    updateStatus(index,1);
                }
            }
        });
    }


    /**
     * Ignores indexes no longer in the list; otherwise it sets the status and passes the index to
     * the view's onStatusChanged.
     */
    public final void updateStatus(int index,int value){
        if(getMenu(index)==null) return ;
        getMenu(index).setStatus(value);
        view.onStatusChanged(index);
    }
}
