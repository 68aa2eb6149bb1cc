package p2phome;

import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.Banner;

import java.util.List;

import app.view.BaseView;

public interface P2pVideoView extends BaseView {
    /**
     * The tab answer; null when it could not be loaded, so the fixed tabs are used.
     */
    void showUserList(UserListP userListP);

    void showBanners(List<Banner> banners);
}
