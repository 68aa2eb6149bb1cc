package callview;

import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.ReportHeart;

import app.view.BaseView;

/**
 * What CallDialogPresenter tells the call screen.
 */
public interface CallDialogView extends BaseView {
    void close();

    /**
     * The "in" report got no answer, so the channel cannot be joined.
     */
    void onJoinChannelFail();

    void onCommentFinished(boolean canComment);

    void onDurationTick(int elapsedSeconds);

    /**
     * The placed call was refused; the answer carries the tip to show before closing.
     */
    void onCallDataUpdated(AgoraDialog agoraDialog);

    /**
     * The call was placed; the answer fills in both parties.
     */
    void refreshCallParties(AgoraDialog dialog);

    /**
     * heart is null when a paid order asks for the recharge view without heartbeat data.
     */
    void onReportHeart(ReportHeart heart);

    void setRemind(String message);

    void updateConnectInfo(String hint);

    void showAcceptWait();

    void onCallConnecting(AgoraDialog dialog);

    void onReverseCall(AgoraDialog agoraDialog);

    void onCallAccepted(AgoraDialog agoraDialog);
}
