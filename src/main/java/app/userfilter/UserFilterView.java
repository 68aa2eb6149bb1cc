/*
 * Callbacks through which the user filter presenter reports a saved age filter and loaded options.
 */
package app.userfilter;

import app.view.BaseView;

import com.app.model.protocol.UserOptionP;

public interface UserFilterView extends BaseView {

    void onFilterSaved();

    void onOptionsLoaded(UserOptionP option);
}
