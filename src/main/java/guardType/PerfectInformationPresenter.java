package guardType;

import app.user.profile.UserProfilePresenter;

/**
 * Profile completion for a new account: the same upload and save steps as the profile page, with a
 * fresh nickname on request.
 */
public class PerfectInformationPresenter extends UserProfilePresenter {

    public PerfectInformationPresenter(PerfectInformationView view) {
        super(view);
    }

    public void changeAnotherOne() {
        refreshNickname();
    }

    public Class getMainPage() {
        return getMainActivityClass();
    }
}
