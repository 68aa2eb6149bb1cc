/*
 * Callbacks the family chat presenter makes after a successful update or dismissal.
 */
package app.family;

import app.view.BaseView;

public interface FamilyChatView extends BaseView {
    void onFamilyUpdated();

    void onFamilyDismissed();
}
