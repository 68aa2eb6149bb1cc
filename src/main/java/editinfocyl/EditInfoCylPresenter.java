package editinfocyl;

import com.app.model.protocol.bean.User;

import java.util.HashMap;

import editinfo.EditInfoPresenter;

/**
 * The edit-profile presenter under the names the cyl page calls; it also shows how complete the
 * profile is.
 */
public class EditInfoCylPresenter extends EditInfoPresenter {
    public EditInfoCylView cylView;

    public EditInfoCylPresenter(EditInfoCylView view) {
        super(view);
        this.cylView = view;
    }

    public void setOtherUser(User otherUser) {
        setUser(otherUser);
    }

    public HashMap<String, String> getChangedParams() {
        return getChangedValues();
    }

    @Override
    public void loadData() {
        super.loadData();
        cylView.setCompletePercentText(user.getGuide_complete_data_text());
    }

    public int getAutoScrollPosition() {
        return getScrollPosition();
    }

    public void onAvatarTipShown() {
        markAvatarTipShown();
    }

    public boolean hasChanges() {
        return canSave();
    }

    public boolean needsUpload() {
        return isFirstSave();
    }

    public void uploadAndSave() {
        saveFirst();
    }

    public void saveInfo() {
        saveUpdate();
    }
}
