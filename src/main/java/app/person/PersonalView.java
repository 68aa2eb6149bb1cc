package app.person;

import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.User;

import java.util.List;

import app.view.BaseView;

/**
 * The "me" tab: the loaded user and the banners above the menus.
 */
public interface PersonalView extends BaseView {
    void onUserLoaded(User user);

    void onBannersLoaded(List<Banner> banners);
}
