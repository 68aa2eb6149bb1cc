package speedmatch;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.SpeedDating;
import com.app.model.protocol.bean.User;
import com.app.util.SPManager;

import app.api.ApiFactory;
import app.api.DialogApi;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * Speed dating of one type ("video" or "audio"): its settings, the waiting state sent to the
 * server, and the match request.
 */
public class SpeedPresenter extends BasePresenter {
    public SpeedView view;
    public DialogApi speedDatingService;
    public String speedType = "";
    public SpeedDating speedDating;

    public SpeedPresenter(SpeedView view) {
        this.view = view;
        this.speedDatingService = ApiFactory.dialogApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void init(String speedType) {
        this.speedType = speedType;
    }

    public String getSpeedType() {
        return speedType;
    }

    public SpeedDating getSpeedDating() {
        return speedDating;
    }

    public void saveSpeedDating(SpeedDating speedDating) {
        this.speedDating = speedDating;
    }

    public User getSelfUser() {
        return getUser2();
    }

    public void requestSpeedDating() {
        speedDatingService.getSpeedDating(speedType, new RequestDataCallback<SpeedDating>(this) {
            @Override
            public void dataCallback(SpeedDating result) {
                if (!handleResult(result, false)) {
                    return;
                }
                if (result.isErrorNone()) {
                    speedDating = result;
                    view.onSpeedDatingLoaded(result);
                } else {
                    view.onSpeedDatingError(result);
                }
            }
        });
    }

    /**
     * Tells the server whether this user waits ("wait") or left ("close").
     */
    public void setState(String state) {
        speedDatingService.getSpeedDatingByPair(speedType, state, new RequestDataCallback<SpeedDating>(false, true) {
            @Override
            public void dataCallback(SpeedDating result) {
                handleResult(result, false);
            }
        });
    }

    public void matchUser() {
        speedDatingService.getSpeedDatingMatch(speedType, "match", new RequestDataCallback<SpeedDating>(this) {
            @Override
            public void dataCallback(SpeedDating result) {
                if (result == null) {
                    handleResult(result, true);
                    return;
                }
                if (result.getTip_popup() != null) {
                    if ("fast_dialog_limit".equals(result.getTip_popup().getStyle())) {
                        view.showFastLimitPopup(result.getTip_popup());
                    } else {
                        view.showTipPopup(result.getTip_popup());
                    }
                } else if (result.getRecharge() != null) {
                    getDataModel().showRecharge(result.getRecharge());
                } else if (result.isErrorNone()) {
                    view.onSpeedDatingSuccess(result);
                } else {
                    view.onSpeedDatingError(result);
                }
            }
        });
    }

    public String getBeautyTipKey() {
        return "speed_beauty_tip_" + getUser2().getId();
    }

    /**
     * True once the beauty tip was answered, so matching goes on without it.
     */
    public boolean hasBeautyInfo() {
        return SPManager.getInstance().getBoolean(getBeautyTipKey(), false);
    }

    public void dismissBeautyTip() {
        SPManager.getInstance().putBoolean(getBeautyTipKey(), true);
    }

    public void goBeautify() {
        getDataModel().openBeautyProperties();
    }
}
