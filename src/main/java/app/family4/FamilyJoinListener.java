/*
 * View callback that receives the Family returned after FamilyLimitPresenter saves its settings.
 */
package app.family4;

import com.app.model.protocol.bean.Family;

import app.view.BaseView;

public interface FamilyJoinListener extends BaseView {
    void onJoinSuccess(Family family);
}
