/*
 * Receives the loaded medal list from MedalsPresenter after a successful request.
 */
package app.medal;

import com.app.model.protocol.MedalsListP;

import app.view.BaseView;

public interface MedalsView extends BaseView {
    void onMedalsLoaded(MedalsListP data);
}
