package presenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.AgoraDialog;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;
import ui.callback.DismissCallback;
import videocall.VideoCallManager;

/**
 * A call thrown to several users: the first to grab it gets the call.
 */
public class GrabBallPresenter extends BasePresenter {
    public DismissCallback view;

    public GrabBallPresenter(DismissCallback view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Answers the call with status; on success the call screen opens and this dialog closes.
     */
    public void respond(int dialogId, String status) {
        ApiFactory.dialogApi().respond(String.valueOf(dialogId), status, new RequestDataCallback<AgoraDialog>() {
            @Override
            public void dataCallback(AgoraDialog obj) {
                if (!handleResult(obj, true)) {
                    view.onDismiss();
                    return;
                }
                if (obj.isSuccess()) {
                    VideoCallManager.getInstance().showDialog(obj);
                } else {
                    view.showToast(obj.getError_reason());
                }
                view.onDismiss();
            }
        });
    }
}
