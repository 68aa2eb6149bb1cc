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
     * The call was placed; the answer (its id, channel, tip) becomes the call's data.
     */
    void onCallDataUpdated(AgoraDialog agoraDialog);

    /**
     * The placed call was refused; the answer fills in both parties and carries the tip to show
     * before closing.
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
