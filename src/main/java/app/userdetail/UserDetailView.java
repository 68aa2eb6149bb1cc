/*
 * Callbacks the profile presenter drives, each receiving the outcome of one request, such as the
 * loaded user or a feed page with its total.
 */
package app.userdetail;

import com.app.model.protocol.AbilitiesP;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.User;

import java.util.List;

import app.view.BaseView;

public interface UserDetailView extends BaseView {

    void showGreet(String greet);

    void showUser(User user);

    void onFollowChanged(User user);

    /**
     * Receives -1 when the lookup fails.
     */
    void showDynamicStatus(int status);

    void onRemarkUpdated(User user);

    void showGifts();

    void showFeeds(List<Dynamic> list, int total);

    void showAudioLike(String audio_like_num);

    void showAbilities(AbilitiesP abilitiesP);

    void showRing();
}
