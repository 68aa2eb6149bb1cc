package speedmatch;

import com.app.model.protocol.bean.SpeedDating;
import com.app.model.protocol.bean.TipPopup;

import app.view.BaseView;

public interface SpeedView extends BaseView {

    void onSpeedDatingLoaded(SpeedDating datingInfo);

    /**
     * Matching started: the waiting animation runs until a call comes in.
     */
    void onSpeedDatingSuccess(SpeedDating datingInfo);

    void onSpeedDatingMatched(SpeedDating datingInfo);

    void onSpeedDatingError(SpeedDating datingInfo);

    void showFastLimitPopup(TipPopup data);

    void showTipPopup(TipPopup data);

    void onUrlResult(Object result);

    void onDataResult(Object data);

    void onReady();
}
