package guardType;

import app.user.profile.UserProfileView;

public interface PerfectInformationView extends UserProfileView {

    void fillNickname(String nickname);

    void goToMain();

    /**
     * The profile was saved, so the new user goes on to the main page.
     */
    @Override
    default void onAvatarUpdated() {
        goToMain();
    }

    @Override
    default void onNicknameUpdated(String nickname) {
        fillNickname(nickname);
    }
}
