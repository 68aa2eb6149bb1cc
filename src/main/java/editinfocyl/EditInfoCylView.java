package editinfocyl;

import editinfo.EditInfoView;

public interface EditInfoCylView extends EditInfoView {
    /**
     * Called after a save succeeded, so the caller reloads the profile.
     */
    void returnResult();

    @Override
    default void setResultOk() {
        returnResult();
    }

    void setCompletePercentText(String text);
}
