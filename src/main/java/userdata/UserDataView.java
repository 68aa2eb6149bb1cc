package userdata;

import com.app.model.form.UserForm;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.bean.User;

import app.api.ApiFactory;
import app.view.BaseView;

/**
 * The user data tab. Its page moves go through the app's router.
 */
public interface UserDataView extends BaseView {

    default void openLiveStatus() {
        ApiFactory.commonApi().openEditInfoForResult();
    }

    default void openPersonalInfo(User user) {
        ApiFactory.commonApi().openEditInfo(user);
    }

    default void openLiveRoom(LiveRoomP liveRoom) {
        ApiFactory.commonApi().enterLiveRoom(liveRoom);
    }

    default void openAuthentication() {
        ApiFactory.commonApi().openRealNameAuth();
    }

    default void openUrl(String url) {
        ApiFactory.commonApi().openUrl(url);
    }

    default void openFamily(String familyId) {
        ApiFactory.commonApi().openFamilyDetail(familyId);
    }

    /**
     * Opens the medal page of the user the form names.
     */
    default void saveUserForm(UserForm form) {
        ApiFactory.commonApi().openMedals(form);
    }
}
