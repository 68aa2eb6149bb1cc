package familydetail;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.api.FamilyApi;
import app.base.BasePresenter;
import app.data.ResponseData;
import app.upload.WeexCallback;
import app.view.BaseView;
import c.y.l.m.family.R;

/**
 * Family home page: loads the family, keeps its members and the current user's own member entry
 * (the nickname shown in the family), and sends the page's changes.
 */
public class FamilyDetailPresenter extends BasePresenter {
    public FamilyDetailView view;
    public FamilyApi familyApi;
    public String familyId;
    public Family family;
    public List<User> memberList = new ArrayList<>();
    public User vestUser;

    public FamilyDetailPresenter(FamilyDetailView view) {
        this.view = view;
        this.familyApi = ApiFactory.familyApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * The page parameter is the family id.
     */
    public void parseParam(String param) {
        familyId = param == null ? "" : param.trim();
    }

    public String getFamilyId() {
        return familyId;
    }

    public Family getFamily() {
        return family;
    }

    public void setFamily(Family family) {
        if (family != null) {
            this.family = family;
        }
    }

    public List<User> getMemberList() {
        return memberList;
    }

    public User getVestUser() {
        return vestUser;
    }

    public boolean canSeeTourist() {
        return isSupportFamilyTourist();
    }

    public void loadFamily(boolean showLoading) {
        if (TextUtils.isEmpty(familyId)) {
            view.requestDataFinish();
            return;
        }
        if (showLoading) {
            view.showProgress(R.string.loading, false, true);
        }
        familyApi.getFamilyDetail(familyId, "", new RequestDataCallback<Family>() {
            @Override
            public void dataCallback(Family result) {
                view.requestDataFinish();
                if (!handleResult(result, true)) {
                    return;
                }
                if (!result.isErrorNone()) {
                    view.showToast(result.getError_reason());
                    view.onFamilyError(result);
                    return;
                }
                family = result;
                memberList.clear();
                vestUser = null;
                if (result.getMembers() != null) {
                    memberList.addAll(result.getMembers());
                    for (User member : result.getMembers()) {
                        if (member.getId() == getUser2().getId()) {
                            vestUser = member;
                        }
                    }
                }
                view.bindFamily(result);
            }
        });
    }

    public void setTouristOpen(int open) {
        if (family == null) {
            return;
        }
        family.setOpen_tourist(open);
        familyApi.modifyFamily("open_tourist", familyId, family, new RequestDataCallback<Family>() {
            @Override
            public void dataCallback(Family result) {
                if (handleResult(result, true) && !result.isErrorNone()) {
                    view.showToast(result.getError_reason());
                }
            }
        });
    }

    public void uploadCover(String path) {
        if (family == null) {
            return;
        }
        view.showProgress(R.string.loading, false, true);
        ApiFactory.appConfigApi().uploadFile(path, "family", new WeexCallback() {
            @Override
            public void weexCallback(String url, ResponseData responseData) {
                if (TextUtils.isEmpty(url)) {
                    view.requestDataFinish();
                    view.showToast("上传失败");
                    return;
                }
                family.setAvatar_url(url);
                familyApi.modifyFamily("avatar_url", familyId, family, new RequestDataCallback<Family>() {
                    @Override
                    public void dataCallback(Family result) {
                        view.requestDataFinish();
                        if (handleResult(result, true)) {
                            if (result.isErrorNone()) {
                                view.postFamilyRefresh();
                            } else {
                                view.showToast(result.getError_reason());
                            }
                        }
                    }
                });
            }
        }, null);
    }

    /**
     * Changes the nickname the current user carries inside this family.
     */
    public void updateNickname(final String nickname) {
        familyApi.setFamilyRole(nickname, family == null ? 0 : family.getId(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (handleResult(result, true)) {
                    if (result.isErrorNone()) {
                        if (vestUser != null) {
                            vestUser.setNickname(nickname);
                        }
                        view.refreshVestNickname();
                    } else {
                        view.showToast(result.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * Claims the daily bonus; the answer carries the family's new stats.
     */
    public void onDailyBonusClicked() {
        if (family.isSign_in()) {
            return;
        }
        familyApi.fetchFamily(familyId, "sign_in", new RequestDataCallback<Family>() {
            @Override
            public void dataCallback(Family result) {
                if (handleResult(result, true)) {
                    if (result.isErrorNone()) {
                        family.setSign_in(true);
                        view.bindFamilyStats(result);
                    } else {
                        view.showToast(result.getError_reason());
                    }
                }
            }
        });
    }

    public void onApplyClicked() {
        familyApi.joinFamily(familyId, "family_detail", new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (handleResult(result, true)) {
                    view.showToast(result.getError_reason());
                    if (result.isErrorNone()) {
                        view.postFamilyRefresh();
                        loadFamily(false);
                    }
                }
            }
        });
    }

    public void openGuide(String url) {
        getDataModel().openUrl(url);
    }
}
