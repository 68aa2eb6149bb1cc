/*
 * Holds a family's join limit and its fortune and charm level thresholds, then submits them
 * through FamilyApi.updateFamilySettings. setFamily seeds the fields from a Family, and the
 * setters change them. requestJoin sends all three, and on success writes them back into the
 * cached Family and notifies the view. setFamily must come before requestJoin, because requestJoin
 * reads the family id.
 */
package app.family4;

import app.api.ApiFactory;
import app.api.FamilyApi;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Family;

import app.view.BaseView;

public class FamilyLimitPresenter extends BasePresenter {

    int limitJoin;
    int limitFortuneLevel = 0;
    int limitCharmLevel = 0;
    FamilyJoinListener view;
    FamilyApi model;
    Family family;

    public FamilyLimitPresenter(FamilyJoinListener view) {
        this.view = view;
        this.model = ApiFactory.familyApi();
    }

    /**
     * The levels are sent as strings and the join limit as an int, so that they match the
     * updateFamilySettings parameters.
     */
    public void requestJoin() {
        model.updateFamilySettings(String.valueOf(family.getId()), limitJoin,
                String.valueOf(limitFortuneLevel), String.valueOf(limitCharmLevel),
                new RequestDataCallback<Family>() {
                    @Override
                    public void dataCallback(Family family) {
                        if (handleResult(family, true)) {
                            if (family.isSuccess()) {
                                // The join limit is copied from the local field, while the two
                                // levels come from the server's response, so the server's values
                                // win for those.
                                getFamily().setLimit_join(getLimitJoin());
                                getFamily().setLimit_fortune_level(family.getLimit_fortune_level());
                                getFamily().setLimit_charm_level(family.getLimit_charm_level());
                                // The server's message is shown as a toast on success as well as
                                // on failure.
                                view.showToast(family.getError_reason());
                                view.onJoinSuccess(family);
                            } else {
                                view.showToast(family.getError_reason());
                            }
                        }
                    }
                });

    }

    @Override
    public BaseView getView() {
        return view;
    }

    public Family getFamily() {
        return family;
    }

    public void setFamily(Family family) {
        this.family = family;
        // Overwrites any values set earlier with the setters, so call setFamily first and adjust
        // afterwards.
        this.limitJoin = family.getLimit_join();
        this.limitFortuneLevel = family.getLimit_fortune_level();
        this.limitCharmLevel = family.getLimit_charm_level();
    }

    public int getLimitJoin() {
        return limitJoin;
    }

    public void setLimitJoin(int limitJoin) {
        this.limitJoin = limitJoin;
    }

    public void setLimitFortuneLevel(int limitFortuneLevel) {
        this.limitFortuneLevel = limitFortuneLevel;
    }

    public void setLimitCharmLevel(int limitCharmLevel) {
        this.limitCharmLevel = limitCharmLevel;
    }
}
