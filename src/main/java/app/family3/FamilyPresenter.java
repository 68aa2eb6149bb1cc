/*
 * Presenter for the family screen: it sends family, banner, leave and kick requests through
 * services from ApiFactory and reports results to FamilyView. loadFamily stores the first returned
 * family in the `family` field and on the user from getUser2(), and getMembers and getMember read
 * that field, so the member adapter shows nothing until a load succeeds. Each callback runs
 * handleResult before touching the view, and the view is not updated when it returns false, apart
 * from the earlier requestDataFinish calls.
 */
package app.family3;

import app.api.ApiFactory;
import app.api.AppConfigApi;
import app.api.FamilyApi;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BannerListP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.FamilyListP;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.User;

import java.util.List;

import app.view.BaseView;

public class FamilyPresenter extends BasePresenter {

    public FamilyView view;
    public AppConfigApi commonApi;
    public FamilyApi familyApi;
    /**
     * Written only by loadFamily, and only when a non-empty family list arrives.
     */
    public Family family;

    public Family getFamily() {
        return family;
    }

    public FamilyPresenter(FamilyView view) {
        this.view = view;
        commonApi = ApiFactory.appConfigApi();
        familyApi = ApiFactory.familyApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * 加载家族信息
     */
    public void loadFamily() {
        familyApi.loadFamilyRanking(new RequestDataCallback<FamilyListP>(this) {
            @Override
            public void dataCallback(FamilyListP protocol) {
                // Runs before handleResult so the refresh indicator stops even when the result is
                // rejected.
                view.requestDataFinish();//刷新数据完成
                if (handleResult(protocol, false)) {
                    if (protocol.isSuccess()) {
                        List<Family> families = protocol.getFamilies();
                        if (families != null && !families.isEmpty()) {
                            // Only the first family in the response is used.
                            family = families.get(0);
                            getUser2().setFamily(family);
                            view.showFamily(family);
                            return;
                        }
                    } else {
                        view.showToast(protocol.getError_reason());
                    }
                    // Reached both on success with a null or empty list and on failure after the
                    // toast, so either way the user's family is cleared and the empty state is
                    // shown.
                    getUser2().setFamily(null);
                    view.showNoFamily();
                }
            }
        });
    }

    /**
     * 获取家族成员
     */
    public List<User> getMembers() {
        // Null until a family has been loaded, so callers must check.
        return family != null ? family.getMembers() : null;
    }

    /**
     * 刷新家族信息
     */
    public void refreshFamily() {
        view.showProgress();
        familyApi.syncFamilyList(null, new RequestDataCallback<FamilyListP>(this) {
            @Override
            public void dataCallback(FamilyListP protocol) {
                view.requestDataFinish();//刷新数据完成
                if (handleResult(protocol, false)) {
                    // The response goes straight to the view and is not stored, so a refresh
                    // leaves `family` and the member accessors unchanged.
                    view.onFamilyRefreshed(protocol);
                }
            }
        });
    }

    /**
     * 获取banner
     */
    public void loadBanners(final String adsPosition) {
        commonApi.loadBanners(adsPosition, new RequestDataCallback<BannerListP>(this) {
            @Override
            public void dataCallback(BannerListP protocol) {
                if (handleResult(protocol, true)) {
                    // Success here is judged by error code 0 rather than by isSuccess.
                    if (protocol.getError() == 0) {
                        // The requested position is passed back so the view can tell which slot
                        // the banners belong to.
                        view.showBanners(protocol.getBanners(), adsPosition);
                    } else {
                        view.showToast(protocol.getError_reason());
                    }
                }
            }
        });
    }

    public User getMember(int position) {
        // Returns null when there are no members or the position is out of range: with 3 members,
        // positions -1 and 3 both give null.
        return getMembers() != null && getMembers().size() > position && position >= 0 ? getMembers().get(position) : null;
    }

    /**
     * 退出家族
     */
    public void leaveFamily() {
        view.showProgress();
        familyApi.loadFamilies(new RequestDataCallback<Family>() {
            @Override
            public void dataCallback(Family protocol) {
                view.requestDataFinish();//刷新数据完成
                if (handleResult(protocol, true)) {
                    if (protocol.isSuccess()) {
                        view.onFamilyLeft();
                    } else {
                        view.showToast(protocol.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * 移除成员
     */
    public void removeMember(final String userId) {
        // No progress indicator is shown for a kick, unlike refresh and leave.
        familyApi.kickMember(userId, new RequestDataCallback<BaseProtocol>(this) {
            @Override
            public void dataCallback(BaseProtocol protocol) {
                if (handleResult(protocol, false)) {
                    if (protocol.isSuccess()) {
                        // The id captured as final is the one sent in the request, so the data
                        // model is told which member went.
                        getDataModel().onMemberRemoved(userId);
                    } else {
                        view.showToast(protocol.getError_reason());
                    }
                }
            }
        });
    }
}
