package yuanfentab;

import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.Banner;

import java.util.List;

import app.view.BaseView;

public interface YuanFenTabView extends BaseView {

    /**
     * model is null when the tab list could not be loaded.
     */
    void onTabListLoaded(UserListP model);

    void showBanners(List<Banner> bannerList);

    void clearNewbieTaskGuide();

    /**
     * Asks to confirm the action named by key (close_throw_ball, close_video_speed,
     * close_voice_speed).
     */
    void showConfirmDialog(String content, String key);
}
