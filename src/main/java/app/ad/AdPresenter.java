/*
 * Fetches an ad configuration for the task scene, sends a usable one to the view, and reports ad
 * state changes back through the config API. loadConfig resets the clicked and status flags and
 * requests the config. configCallback then replaces the shared adBean and picks showAd or
 * showError. updateClicked and applyAdConfig change that same adBean before calling saveAdRecord,
 * which copies the returned history id back onto it. Any report sent after that one carries the
 * id. Call setShowEcpm before applyAdConfig so that its ecpm and code slot id are copied in.
 */
package app.ad;

import android.text.TextUtils;

import kotlin.text.StringsKt;

import adsdk.EcpmInfo;

import app.api.ApiFactory;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.AdBean;
import com.app.util.MLog;
import com.app.util.SceneFromConst;

import app.view.BaseView;

public final class AdPresenter extends BasePresenter {
    private final AdView view;

    public AdPresenter(AdView view) {
        this.view = view;
    }

    @Override
    public BaseView getPresenterView() {
        return view;
    }

    private AdBean adBean = new AdBean();
    private EcpmInfo showEcpm = new EcpmInfo();

    final RequestDataCallback<AdBean> configCallback = new RequestDataCallback<AdBean>(this) {
        @Override
        public void dataCallback(AdBean obj) {
            if (handleResult(obj, true)) {
                // Falling back to an empty bean keeps adBean non-null, so later setClicked,
                // setStatus and report calls have an object to work on.
                adBean = obj != null ? obj : new AdBean();
                MLog.d("devuser", "loadConfig:" + adBean);
                boolean canUse = false;
                if (obj != null) {
                    if (obj.isSuccess()) {
                        String slotId = obj.getAd_slot_id();
                        // a slot id is usable unless it is blank or the literal "null"
                        canUse = slotId != null && !StringsKt.equals(StringsKt.trim((CharSequence) slotId).toString(), "null", true) && StringsKt.trim((CharSequence) slotId).toString().length() > 0;
                    }
                    if (canUse) {
                        view.showAd(obj);
                        return;
                    } else if (!TextUtils.isEmpty(obj.getError_reason())) {
                        view.showError(obj.getError_reason());
                        return;
                    }
                }
            }
            // Reached when handleResult fails, when obj is null, or when the slot is unusable and
            // no error reason was sent.
            view.showError("广告位ID异常，请稍后再试");
        }
    };

    public AdBean getAdBean() {
        return adBean;
    }

    public void setAdBean(AdBean adBean) {
        this.adBean = adBean;
    }

    public void loadConfig() {
        adBean.setClicked(0);
        adBean.setStatus(0);
        view.showContent();
        ApiFactory.appConfigApi().loadAdByScene(SceneFromConst.TASK, configCallback);
    }


    public void saveAdRecord() {
        ApiFactory.appConfigApi().reportAd(adBean, new RequestDataCallback<AdBean>(this) {
            @Override
            public void dataCallback(AdBean obj) {
                if (obj != null) {
                    // Stores the server's history id on the shared bean so that the next report
                    // sends it.
                    adBean.setAd_history_id(obj.getAd_history_id());
                }
            }
        });
    }

    public void updateClicked(int clicked) {
        // Repeating the current value sends nothing; calling with 1 twice reports only once.
        if (adBean.getClicked() == clicked) return;
        adBean.setClicked(clicked);
        saveAdRecord();
    }

    public void setShowEcpm(EcpmInfo showEcpm) {
        this.showEcpm = showEcpm;
    }

    /**
     * Fields of showEcpm that are null leave the bean's current values unchanged.
     */
    public void applyAdConfig(int status) {
        if (showEcpm.getEcpm() != null) {
            adBean.setEcpm(showEcpm.getEcpm());
        }
        if (showEcpm.getCodeSlotId() != null) {
            adBean.setCode_slot_id(showEcpm.getCodeSlotId());
        }
        adBean.setStatus(status);
        MLog.d("devuser", "notifyAdConfig change:" + adBean);
        // An empty code slot id updates the bean locally without reporting it.
        if (adBean.getCode_slot_id().length() == 0) return;
        saveAdRecord();
    }

}
